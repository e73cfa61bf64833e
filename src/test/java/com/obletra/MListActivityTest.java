/*
 * Tests MListActivity, the list screen, in list mode (type 0, all riddles) and favourites mode
 * (type 2, only Utils.collect). Rows are read by asking the adapter for a view. A tapped row is
 * checked through the intent it starts for a result, and that intent is then launched as a
 * DetailActivity with start. Results go back to the list by hand through receiveResult.
 */
package com.obletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solleNex.b.AdBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MListActivityTest extends AppTest {
	private static String row(ListView rows, int position) {
		// getView with a null convertView inflates a fresh row, so rows that are off screen can be
		// read too.
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.contentView))
				.getText().toString();
	}

	/** Opens the detail screen that a tap on the row starts. */
	private DetailActivity tapRow(MListActivity list, ListView rows, int position, int type) throws Exception {
		// The view is null and the id equals the position, so the listener is expected to use the
		// position only.
		rows.performItemClick(null, position, position);
		Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(type, next.getIntExtra("type", -1));
		assertEquals(position, next.getIntExtra("index", -1));
		return start(DetailActivity.class, next);
	}

	@Test
	public void listShowsQuestionsAtSavedIndexAndReselectsReturnedRow() throws Exception {
		prefs().edit().putInt("index", 5).commit();
		Utils.init(app);
		MListActivity list = start(MListActivity.class, intent(MListActivity.class, 0, 0));
		assertEquals("列表模式", text(list, R.id.msgTitleView));
		assertTrue(((ViewGroup) list.findViewById(R.id.listAdContainer)).getChildAt(0) instanceof AdBanner);
		ListView rows = (ListView) list.findViewById(R.id.mainListView);
		assertEquals(12, rows.getAdapter().getCount());
		assertEquals(question(0), row(rows, 0));
		// Saved index 5 makes the list open scrolled so that row 5 is the first visible one.
		assertEquals(5, rows.getFirstVisiblePosition());

		DetailActivity detail = tapRow(list, rows, 3, 0);
		assertEquals("第4题", text(detail, R.id.detailTitleView));
		swipe(detail.findViewById(R.id.mainScrollView), 300, 150);
		detail.findViewById(R.id.detailReturnView).performClick();
		ShadowActivity result = shadowOf(detail);
		// Hands the detail's result (code 20, index 4 after one left swipe from 3) back to the
		// list, which is expected to select row 4.
		shadowOf(list).receiveResult(detail.getIntent(), result.getResultCode(), result.getResultIntent());
		assertEquals(4, rows.getSelectedItemPosition());
	}

	@Test
	public void favouritesOpenWithinFavouritesAndLongPressDeletesTheRow() throws Exception {
		prefs().edit().putString("collect", "3,7").commit();
		Utils.init(app);
		MListActivity list = start(MListActivity.class, intent(MListActivity.class, 2, 0));
		assertEquals("我的收藏", text(list, R.id.msgTitleView));
		ListView rows = (ListView) list.findViewById(R.id.mainListView);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals(question(7), row(rows, 1));

		// In favourites, position 1 is riddle 7 from "3,7", so the title is 第8题, and swipes move
		// only among favourites: left hits the end, right goes back to riddle 3.
		DetailActivity detail = tapRow(list, rows, 1, 2);
		assertEquals("第8题", text(detail, R.id.detailTitleView));
		swipe(detail.findViewById(R.id.mainScrollView), 300, 150);
		assertEquals("已是最后一道啦!", ShadowToast.getTextOfLatestToast());
		swipe(detail.findViewById(R.id.mainScrollView), 150, 300);
		assertEquals("第4题", text(detail, R.id.detailTitleView));
		detail.findViewById(R.id.answerBtn).performClick();
		assertEquals(answer(3), text(detail, R.id.answerView));

		// A long press on row 0 deletes favourite "3" at once, with no confirmation step; only "7"
		// is left, and leaving through the return view saves it.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		assertEquals("成功删除条目!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(question(7), row(rows, 0));
		list.findViewById(R.id.listReturnView).performClick();
		assertTrue(list.isFinishing());
		assertEquals("7", prefs().getString("collect", null));
	}

	@Test
	public void emptyFavouritesSayEmptyAlsoAfterDeletingTheLast() throws Exception {
		Utils.init(app);
		MListActivity list = start(MListActivity.class, intent(MListActivity.class, 2, 0));
		assertEquals("您的收藏夹为空!", text(list, R.id.listEmptyView));

		// Adding straight to Utils.collect and opening a new list gives one row; deleting it must
		// bring the empty message back without reopening.
		Utils.collect.add("2");
		list = start(MListActivity.class, intent(MListActivity.class, 2, 0));
		assertEquals("", text(list, R.id.listEmptyView));
		ListView rows = (ListView) list.findViewById(R.id.mainListView);
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		assertEquals("您的收藏夹为空!", text(list, R.id.listEmptyView));
	}

	/**
	 * Fresh preferences make Utils.init set isFirst; each screen's hint toast shows once, so
	 * opening both screens again adds no toast and the count stays 2.
	 */
	@Test
	public void firstRunHintsShowOnce() throws Exception {
		Utils.init(app);
		start(MListActivity.class, intent(MListActivity.class, 2, 0));
		assertEquals("长按删除题目!", ShadowToast.getTextOfLatestToast());
		start(DetailActivity.class, intent(DetailActivity.class, 0, 0));
		assertEquals("左右滑动可切换题目!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		start(DetailActivity.class, intent(DetailActivity.class, 0, 0));
		start(MListActivity.class, intent(MListActivity.class, 2, 0));
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
