/*
 * Tests Utils' static state directly: init reads progress, favourites and the first-run flag from
 * preferences, save writes them back, and loadData parses riddles from a GBK raw resource.
 * withRawData lets loadData read any given text by swapping the context's Resources for one whose
 * openRawResource returns those bytes for every id.
 */
package com.obletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public class UtilsTest extends AppTest {

	@Test
	public void saveAndInitKeepProgressAndFavourites() {
		Utils.init(app);
		assertTrue(Utils.isFirst);
		Utils.index = 3;
		Utils.addCollect(3);
		Utils.addCollect(7);
		// A duplicate id gives false and is not added, so collect stays 3 then 7.
		assertFalse(Utils.addCollect(3));
		Utils.save(app);
		assertEquals("3,7", prefs().getString("collect", null));

		// Clearing the statics and calling init again shows what a fresh start reads back; isFirst
		// is now false.
		resetUtils();
		Utils.init(app);
		assertEquals(3, Utils.index);
		assertFalse(Utils.isFirst);
		assertEquals(Arrays.asList("3", "7"), Utils.collect);
	}

	@Test
	public void loadDataReadsTheShippedRiddlesNumberedAcrossLines() {
		Utils.loadData(app);
		assertEquals(12, Utils.dataList.size());
		assertEquals("电灯", answer(0));
		assertTrue(question(0).startsWith("白天闭着眼"));
		assertEquals(12, Utils.dataList.get(11).get("ItemIndex"));
	}

	@Test
	public void loadDataStopsAtABlankLineOrAPartWithoutBar() {
		// Entries are split on ';' and newlines, with '|' between question and answer; the line
		// holding only a space ends parsing, so 四 is never read and ItemIndex runs 1 to 3 across
		// lines.
		Utils.loadData(withRawData("一|1;二|2\n三|3\n \n四|4\n"));
		assertEquals(3, Utils.dataList.size());
		assertEquals("三", question(2));
		assertEquals(3, Utils.dataList.get(2).get("ItemIndex"));

		// The part 二 has no bar, so parsing stops there and 三|3 after it is dropped too.
		Utils.loadData(withRawData("一|1\n二;三|3\n"));
		assertEquals(1, Utils.dataList.size());
		assertEquals("1", answer(0));
	}

	@Test
	public void versionCodeIsTheManifests() {
		assertEquals(1, Utils.getVersionCode(app));
	}

	/** A context whose raw resource reads the given text, encoded as GBK like res/raw/question. */
	private Context withRawData(String text) {
		// The text is encoded as GBK so that the bytes match what loadData decodes from the
		// shipped file.
		final byte[] data = text.getBytes(Charset.forName("GBK"));
		Resources real = app.getResources();
		final Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(),
				real.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				return new ByteArrayInputStream(data);
			}
		};
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return resources;
			}
		};
	}
}
