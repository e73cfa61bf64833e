/*
 * Drives DetailActivity, the one-riddle screen, through its intent extras: type 0 with an index
 * walks the whole list, and type 1 picks riddles at random. Each test loads the riddles with
 * Utils.init first. It then checks titles, answer reveal, swipes, the result returned on back,
 * favourites and sharing against the loaded data and the saved preferences.
 */
package com.obletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solleNex.b.AdBanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailActivityTest extends AppTest {
	@Before
	public void loadRiddles() {
		Utils.init(app);
	}

	private DetailActivity open(int type, int index) throws InterruptedException {
		return start(DetailActivity.class, intent(DetailActivity.class, type, index));
	}

	private static void swipeLeft(DetailActivity d) {
		// The finger moves from x 300 to 150, a leftward swipe, which these tests expect to go to
		// the next riddle.
		swipe(d.findViewById(R.id.mainScrollView), 300, 150);
	}

	private static void swipeRight(DetailActivity d) {
		swipe(d.findViewById(R.id.mainScrollView), 150, 300);
	}

	private static void back(DetailActivity d) {
		// Only a key-down is sent, and the tests expect that alone to finish the activity.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void listModeShowsAnswersSwipesAndReturnsSavedIndex() throws Exception {
		DetailActivity d = open(0, 2);
		assertTrue(((ViewGroup) d.findViewById(R.id.detailAdContainer)).getChildAt(0) instanceof AdBanner);
		// Titles are 1-based: index 2 shows 第3题.
		assertEquals("第3题", text(d, R.id.detailTitleView));
		assertEquals(question(2), text(d, R.id.dMainTextView));
		assertEquals("", text(d, R.id.answerView));
		d.findViewById(R.id.answerBtn).performClick();
		assertEquals(answer(2), text(d, R.id.answerView));

		swipeLeft(d);
		assertEquals("第4题", text(d, R.id.detailTitleView));
		assertEquals("", text(d, R.id.answerView));
		// From index 3, two right swipes go back to index 1, and back then returns that index.
		swipeRight(d);
		swipeRight(d);
		assertEquals(question(1), text(d, R.id.dMainTextView));

		back(d);
		assertTrue(d.isFinishing());
		// Back returns result code 20 with the current index and saves the same index under
		// "index" in the preferences.
		assertEquals(20, shadowOf(d).getResultCode());
		assertEquals(1, shadowOf(d).getResultIntent().getIntExtra("index", -1));
		assertEquals(1, prefs().getInt("index", -1));
	}

	@Test
	public void swipingPastEitherEndToastsAndStays() throws Exception {
		DetailActivity d = open(0, 0);
		swipeRight(d);
		assertEquals("已经是第一道啦!", ShadowToast.getTextOfLatestToast());
		assertEquals("第1题", text(d, R.id.detailTitleView));
		// Index 11 is the last of the 12 shipped riddles, so a left swipe there has nowhere to go.
		d = open(0, 11);
		swipeLeft(d);
		assertEquals("已是最后一道啦!", ShadowToast.getTextOfLatestToast());
		assertEquals("第12题", text(d, R.id.detailTitleView));
	}

	@Test
	public void coldStartResumesAtSavedIndex() throws Exception {
		prefs().edit().putInt("index", 4).commit();
		// dataList is cleared, so the activity must load the riddles itself; with type 1 and saved
		// index 4 it is expected to open the 5th riddle with the favourite view shown, unlike a
		// random start after Utils.init.
		Utils.dataList = null;
		DetailActivity d = open(1, 0);
		assertEquals("第5题", text(d, R.id.detailTitleView));
		assertEquals(View.VISIBLE, d.findViewById(R.id.detailFavView).getVisibility());
	}

	@Test
	public void randomModeAnswersTheRiddleOnScreenAndSavesNothing() throws Exception {
		DetailActivity d = open(1, 0);
		assertEquals(View.GONE, d.findViewById(R.id.detailFavView).getVisibility());
		for (int i = 0; i < 3; i++) {
			d.findViewById(R.id.answerBtn).performClick();
			// The title's digits give the shown riddle, e.g. 第7题 gives 7 - 1 = index 6, so the
			// checks follow whichever riddle random mode picked.
			int shown = Integer.parseInt(text(d, R.id.detailTitleView).replaceAll("\\D", "")) - 1;
			assertEquals(question(shown), text(d, R.id.dMainTextView));
			assertEquals(answer(shown), text(d, R.id.answerView));
			swipeLeft(d);
			assertEquals("", text(d, R.id.answerView));
		}
		back(d);
		// Random mode never writes the saved index, even on back.
		assertFalse(prefs().contains("index"));
	}

	@Test
	public void favouriteIsAddedOnceAndKeptAfterLeaving() throws Exception {
		DetailActivity d = open(0, 6);
		d.findViewById(R.id.detailFavView).performClick();
		assertEquals("成功添加到收藏夹", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.detailFavView).performClick();
		assertEquals("已经添加到收藏夹", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.detailReturnView).performClick();
		// Leaving saves the favourites as a comma-joined string, here just "6", because the second
		// tap did not add a duplicate.
		assertEquals("6", prefs().getString("collect", null));
	}

	@Test
	public void shareSendsQuestionAndShownAnswerAndSavesPosition() throws Exception {
		DetailActivity d = open(0, 3);
		d.findViewById(R.id.answerBtn).performClick();
		d.findViewById(R.id.shareBtn).performClick();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text puts the question and the revealed answer under fixed labels on two
		// lines; sharing also saves index 3.
		assertEquals("题目：" + question(3) + "\n答案：" + answer(3), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(3, prefs().getInt("index", -1));
	}
}
