/*
 * Base for the app's Robolectric tests. Before each test it takes the application and clears
 * Utils' static state, so no test sees another's riddles, favourites, index or first-run flag.
 * start builds an activity through setup, joins the plain worker threads that appeared meanwhile,
 * then drains the main looper so that whatever those threads posted is applied before assertions
 * run. The helpers build intents with type and index extras, open the app's preferences, send a
 * three-step horizontal swipe, and read text views or entries of the loaded riddle list.
 */
package com.obletra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Shared set-up of the app's tests: fresh Utils state, workers waited for, touches sent. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application app;

	@Before
	public void resetUtils() {
		app = RuntimeEnvironment.getApplication();
		Utils.dataList = null;
		Utils.collect = null;
		Utils.index = 0;
		Utils.isFirst = false;
	}

	/** Builds the activity, waits for the worker threads it starts, then runs the main looper. */
	protected <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
		// Snapshot of the live threads, so only threads created while the activity was built are
		// joined.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only threads with default "Thread-N" names are waited on, each for at most 10
			// seconds; a thread still running after that is left alone and the test goes on.
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The app's preferences, opened only when a test reads or seeds them. */
	protected SharedPreferences prefs() {
		return app.getSharedPreferences(Utils.PREF, Context.MODE_PRIVATE);
	}

	protected Intent intent(Class<?> cls, int type, int index) {
		return new Intent(app, cls).putExtra("type", type).putExtra("index", index);
	}

	/** A horizontal swipe across the view, from fromX to toX. */
	protected static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// All three events share one downTime so they form one gesture; y stays at 100 and only x
		// moves, e.g. 300, 225, 150 for a leftward swipe.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String question(int i) {
		return (String) Utils.dataList.get(i).get("ItemTitle");
	}

	protected static String answer(int i) {
		return (String) Utils.dataList.get(i).get("ItemAnswer");
	}
}
