/*
 * Holds a link's title, URL and timestamp and converts it to and from a Bundle under the keys
 * "name", "link" and "time". fromBundle returns null when "link" is absent and otherwise fills a
 * missing name with "" and a missing time with 0. The two-argument constructor leaves timestamp at
 * 0.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;

public class RecentLink {

	public String title;
	public String url;
	public long timestamp;

	public RecentLink(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public RecentLink(String title, String url, long timestamp) {
		this.title = title;
		this.url = url;
		this.timestamp = timestamp;
	}

	public static RecentLink fromBundle(Bundle b) {
		if (b.getString("link", null) == null) return null;

		return new RecentLink(b.getString("name",""), b.getString("link",""), b.getLong("time",0));
	}

	public Bundle toBundle() {
		Bundle b = new Bundle();
		b.putString("name", title);
		b.putString("link", url);
		b.putLong("time", timestamp);
		return b;
	}
}
