/*
 * Keeps video bookmarks in one SQLite table of four text columns. The table has no key to stop
 * duplicates, so bookMarkVideo checks isPresent before inserting. The two list readers each scan
 * every row and split local from online bookmarks by whether the id parses as an int. isPresent
 * and both list readers close the database before returning. saveCacheImage writes a bitmap to the
 * app cache directory and does not touch the table.
 */
package org.seldevel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.seldevel.javafiles.Video;

public class LocalDatabaseHandler extends SQLiteOpenHelper {


	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "video";
	private static final String TABLE_BOOKMARK = "bookmark";
	private static final String TABLE_QUIZ_SCOREBORAD = "quiz_scoreboard";

	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	public static final String KEY_URI = "uri";
	public static final String KEY_THUMB ="thumb";
	
	public LocalDatabaseHandler(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// The list readers read columns by index 0 to 3, so they rely on this column order: id,
		// title, uri, thumb.
		String CREATE_BOOKMARK_TABLE = " CREATE TABLE " + TABLE_BOOKMARK +
				"("+ KEY_ID  + " TEXT, " + KEY_TITLE + " TEXT, " + KEY_URI + " TEXT, " 
				+ KEY_THUMB + " TEXT "+ ")";
		

		db.execSQL(CREATE_BOOKMARK_TABLE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Raising DATABASE_VERSION runs this on existing installs: every stored bookmark is
		// discarded and the table is created anew.
		db.execSQL("DROP TABLE IF EXISTS " +TABLE_BOOKMARK);
		// IF EXISTS keeps this from failing for a table that onCreate never creates.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_QUIZ_SCOREBORAD);
		onCreate(db);
		
		
	}
	/*
	 * Bookmarking of Videos (local or Youtube)
	 */
	public void bookMarkVideo(Video video){

		// isPresent opens and closes its own connection before the writable one is taken below. An
		// id that is already stored leaves the existing row unchanged.
		if(!isPresent(video.getId())){

			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues cv = new ContentValues();

			cv.put(KEY_ID,video.getId());
			cv.put(KEY_TITLE,video.getTitle());
			cv.put(KEY_URI,video.getPath());
			cv.put(KEY_THUMB,video.getThumb());

			db.insert(TABLE_BOOKMARK, null, cv);

			db.close();

		}
	}

	public String saveCacheImage(Bitmap bmp,Context c){

		// The file goes in the app cache directory and is named by milliseconds since boot.
		String uri = c.getCacheDir().getAbsolutePath() + "/Img_" + SystemClock.elapsedRealtime() + ".png";

		try{

			FileOutputStream out = new FileOutputStream(uri);
			// PNG is lossless, so the encoder ignores the quality value 90.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();

		}catch(Exception e){

			e.printStackTrace();
		}

		// The path is logged and returned whether or not the write succeeded.
		Log.i("Save cache file", uri);

		return uri;

	}

	public boolean isPresent(String videoID){
		
		SQLiteDatabase db = this.getReadableDatabase();
		// A null id becomes the text "null" here, so it is matched as that literal.
		String[] selectionArgs = {String.valueOf(videoID)};
		
		// All columns are selected only to test moveToFirst, which is true when at least one row
		// has this id.
		Cursor cursor = db.query(TABLE_BOOKMARK, null, KEY_ID + " =?",selectionArgs, null, null, null);
		
		if(cursor.moveToFirst()){

			db.close();
			cursor.close();
			
			return true;
			
		}else{

			db.close();
			cursor.close();
			
			return false;

		}
	}
	public void deleteVideo(String videoID){

		SQLiteDatabase db = this.getWritableDatabase();

		String[] selectionArgs = { String.valueOf(videoID) };

		db.delete(TABLE_BOOKMARK, KEY_ID + " =?", selectionArgs);

	}
	
	public List<Video> getAllBookmarkVideo(){
		
		Video video;
		List<Video> bookmarkVideos = new ArrayList<Video>();
		
		/*Select All Query*/
		
		String selectQuery = "SELECT * FROM "+TABLE_BOOKMARK;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(selectQuery,null);

		
		if (cursor.moveToFirst()) {
			
			do {
				
				video = new Video();
				
				 String id = cursor.getString(0);
				 video.setId(id);
				 video.setTitle(cursor.getString(1));
				 video.setPath(cursor.getString(2));
				 video.setThumb(cursor.getString(3));
				 
				 // Only numeric ids are kept here; getAllYoutubeBookmarkVideo keeps the rest from
				 // the same kind of scan.
				 if(isLocalVideo(id)){
				   bookmarkVideos.add(video);
				 }
				 
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		db.close();
	
		
		return bookmarkVideos;
		
	}
	
	public List<Video> getAllYoutubeBookmarkVideo(){
		
		Video video;
		List<Video> bookmarkVideos = new ArrayList<Video>();
		
		/*Select All Query*/
		
		String selectQuery = "SELECT * FROM "+TABLE_BOOKMARK;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(selectQuery,null);

		
		if (cursor.moveToFirst()) {
			
			do {
				
				video = new Video();
				
				 String id = cursor.getString(0);
				 video.setId(id);
				 video.setTitle(cursor.getString(1));
				 video.setPath(cursor.getString(2));
				 video.setThumb(cursor.getString(3));
				 
				 if(!isLocalVideo(id)){
				   bookmarkVideos.add(video);
				 }
				 
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		db.close();
	
		
		return bookmarkVideos;
		
	}
	
	/**
	 * An id counts as local when Integer.parseInt accepts it: "42" is local and "abc" is not.
	 * Null, or a number beyond int range such as "3000000000", also counts as not local.
	 */
	private boolean isLocalVideo(String id){
		
		boolean isLocal = false;
		
		try{

			Integer.parseInt(id);

			isLocal = true;
		}catch(Exception e){
			
		}
		
		return isLocal;
	}
}
