/*
 * The query ignores selection, its arguments and sortOrder and always sorts by file name. Insert,
 * delete and update store nothing, unlike Android's media store.
 */
package org.seldevel.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

/**
 * Stand-in for the device's media store, registered under the authority "media": it lists each file
 * of a folder (system property stubs.videos, else stubs/videos) as a video, numbered from 1, titled
 * by its name less the extension.
 */
public class MediaStoreProvider extends ContentProvider {
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		File[] files = new File(System.getProperty("stubs.videos", "stubs/videos")).listFiles(File::isFile);
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			MatrixCursor.RowBuilder row = cursor.newRow();
			row.add(MediaStore.Video.Media._ID, i + 1);
			row.add(MediaStore.Video.Media.DISPLAY_NAME, name);
			row.add(MediaStore.Video.Media.DATA, files[i].getAbsolutePath());
			row.add(MediaStore.Video.Media.TITLE, name.replaceFirst("\\.[^.]*$", ""));
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
