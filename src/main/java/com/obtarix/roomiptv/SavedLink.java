/*
 * Stores a title, URL and timestamp and round-trips them through a Bundle keyed "name", "link" and
 * "time". fromBundle yields null without a "link" entry, defaulting a missing name to "" and a
 * missing time to 0. Without a timestamp argument, timestamp stays 0.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;

public class SavedLink {

	public String title;
	public String url;
	public long timestamp;

	public SavedLink(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public SavedLink(String title, String url, long timestamp) {
		this.title = title;
		this.url = url;
		this.timestamp = timestamp;
	}

	public static SavedLink fromBundle(Bundle b) {
		if (b.getString("link", null) == null) return null;

		return new SavedLink(b.getString("name",""), b.getString("link",""), b.getLong("time",0));
	}

	public Bundle toBundle() {
		Bundle b = new Bundle();
		b.putString("name", title);
		b.putString("link", url);
		b.putLong("time", timestamp);
		return b;
	}
}
