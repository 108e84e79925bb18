/*
 * Adds screens to and removes screens from the launcher's screens table through the content
 * resolver. New screens take ids from idAllocator and consecutive ranks after the current highest
 * rank. Removing drops the highest-ranked screens together with every item placed on them.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.launcher3.hr;
import com.android.launcher3.hx;
import com.android.launcher3.hy;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds and removes screens from the launcher database.
 *
 */
public class ScreenManager {

	/**
	 * Created on the first allocateId call and reused afterwards.
	 */
	hr idAllocator;

	final Uri screensUri = hy.a;

	final Uri itemsUri = hx.a;

	final Context context;

	final ContentResolver resolver;
	
	public ScreenManager(Context ctx) {
		this.context = ctx;
		this.resolver = this.context.getContentResolver();
	}

	private long allocateId() {
		if (idAllocator == null) {
			idAllocator = new hr(context);
		}
		// The returned value becomes the new screen's _id.
		return idAllocator.b();
	}

	private int getNextScreenRank() {
		// Starting at 0 means an empty table, or one with only negative ranks, yields 1. Ranks {0,
		// 2, 1} yield 3.
		int max = 0;
		Cursor c = resolver.query(screensUri, null, null, null, null);
		while(c.moveToNext()) {
			final int rank = c.getInt(1);
			if(rank > max) {
				max = rank;
			}
		}
		c.close();
		return max+1;
	}

	public int getScreenCount() {
		Cursor c = resolver.query(screensUri, null, null, null, null);
		int count = c.getCount();
		c.close();
		return count;
	}
	
	public void addScreens(int count) {
		final ContentValues[] values = new ContentValues[count];
		int nextRank = getNextScreenRank();
		for(int i = 0; i < count; i++) {
			final ContentValues screenValues = new ContentValues();
			long id = allocateId();
			screenValues.put("_id", id);
			// Ranks run consecutively from nextRank: three screens after a highest rank of 2 get
			// 3, 4 and 5.
			screenValues.put("screenRank", nextRank+i);
			values[i] = screenValues;
		}
		resolver.bulkInsert(screensUri, values);
	}
	
	public void removeScreens(int count) {
		Cursor c = resolver.query(screensUri, null, null, null, "screenRank");
		List<Long> screenIds = new ArrayList<Long>();
		while(c.moveToNext()) {
			long id = c.getLong(0);
			screenIds.add(id);
		}
		c.close();
		// Screens are sorted by rank, so the last count ids are the highest ranks. With 5 screens
		// and a count of 2, indices 3 and 4 go. count must not exceed the screen count, or the
		// start index is negative and get throws.
		int removeAt = screenIds.size() - count;
		for(int i = removeAt; i < screenIds.size(); i++) {
			String screenId = screenIds.get(i).toString();
			resolver.delete(screensUri, "_id=?", new String[] { screenId });
			// Items whose screen column matches the removed id are deleted too.
			resolver.delete(itemsUri, "screen=?", new String[] { screenId });
		}
	}
}
