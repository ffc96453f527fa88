/*
 * An immutable holder for one audio track's content URI, title and duration, as SongLoader builds
 * them.
 */
package com.vp.speedalert;

import android.net.Uri;

class SongItem {
	public final Uri uri;
	public final String title;
	public final int duration;

	public SongItem(Uri uri, String title, int duration) {
		this.uri = uri;
		this.title = title;
		this.duration = duration;
	}
}
