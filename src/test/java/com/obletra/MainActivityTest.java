/*
 * Launches MainActivity from the package's launcher intent and checks that it loads all 12
 * riddles. It then taps each of the four tiles and checks which screen each one starts and with
 * which type and index extras. A missing extra reads as -1, so only the top-left tile, which
 * resumes saved index 4, passes an index.
 */
package com.obletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.my.ui.Win8ImageView;

import org.junit.Test;

/** The start menu, launched as a device would. Run alone, this is the app's start command. */
public class MainActivityTest extends AppTest {

	@Test
	public void launcherOpensMenuLoadsRiddlesAndTilesStartTheirScreens() throws Exception {
		prefs().edit().putInt("index", 4).commit();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity menu = start(MainActivity.class, launch);
		assertEquals(12, Utils.dataList.size());

		Win8ImageView leftTop = (Win8ImageView) menu.findViewById(R.id.leftTop);
		long t = SystemClock.uptimeMillis();
		// A real down and up on the tile makes the view call setPressed, so the scale drops below
		// 1 while down and is back at 1 after up; idling the looper runs the click that the view
		// posts.
		leftTop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(leftTop.getScaleX() < 1f);
		leftTop.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1f, leftTop.getScaleX(), 0f);
		assertStarted(menu, DetailActivity.class, 0, 4);

		menu.findViewById(R.id.leftBottom).performClick();
		assertStarted(menu, MListActivity.class, 0, -1);
		menu.findViewById(R.id.right).performClick();
		assertStarted(menu, MListActivity.class, 2, -1);
		menu.findViewById(R.id.bottom).performClick();
		assertStarted(menu, DetailActivity.class, 1, -1);
	}

	private void assertStarted(MainActivity menu, Class<?> cls, int type, int index) {
		// getNextStartedActivity hands out the started intents oldest first, so the checks must
		// follow the order of the taps.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		assertEquals(type, next.getIntExtra("type", -1));
		assertEquals(index, next.getIntExtra("index", -1));
	}
}
