/*
 * Queries MediaStore for audio on external storage and returns one SongItem per row, ordered by
 * title ascending. Only the id, duration and title columns are requested. Any exception during the
 * query or while reading rows leaves the list as built so far, so the caller may get a partial or
 * empty list but never null.
 */
package com.vp.speedalert;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

class SongLoader {
	public List<SongItem> loadSongs(Context context) {
		ArrayList<SongItem> songList = new ArrayList<>();
		Uri uri;
		// From API 29 the external-volume URI comes from getContentUri; older releases use the
		// fixed EXTERNAL_CONTENT_URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			uri =  MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
		} else {
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		}

		String[] projection = new String[]{
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.TITLE
		};

		String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";

		try {
			Cursor cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);

			if (cursor != null) {
				int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
				int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
				int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);

				while (cursor.moveToNext()) {
					long id = cursor.getLong(idColumn);

					// On every API level, the item's URI is EXTERNAL_CONTENT_URI with the row id
					// appended; for example, id 42 gives that URI ending in /42.
					Uri contentUri = ContentUris.withAppendedId(
							MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

					songList.add(
							new SongItem(
									contentUri,
									cursor.getString(titleColumn),
									cursor.getInt(durationColumn)
							)
					);
				}

				cursor.close();
			}
		} catch (Exception ignored) { }
		return songList;
	}
}
