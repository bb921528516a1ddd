package org.seldevel.database;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.seldevel.javafiles.Video;

/**
 * 
 * This class is to retrieve the system video info from user Mobile devices
 *
 */

public class SystemMediaQuery {
	
	
	public static List<Video> getTrackList(Context c){

		/*Container to hold all the videos */
		
		List<Video>  songList = new ArrayList<Video>();
		
		/*Columns to be read from the system media*/
		
		String[] proj = {	MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
							MediaStore.Video.Media.DATA,MediaStore.Video.Media.TITLE,
							MediaStore.Video.Media.MINI_THUMB_MAGIC};
		
		/*Query all the videos from the external storage*/
		
		Cursor cursor = c.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,proj,null,null, 
		"null ASC");
		
		// On an empty result the cursor is already past the last row, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();
		
		/*Assign each field to the variables of video object*/
		
		while(!cursor.isAfterLast()){
			
			Video song = new Video();
		
			// getColumnIndexOrThrow throws IllegalArgumentException for any column left out of
			// proj, so fields read here must stay in the projection.
			song.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
			song.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
			song.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
			
			songList.add(song);
			
			cursor.moveToNext();
			
				}
		cursor.close();
		
		/*returns all the videos in form of Arraylist*/
	
	 return songList;
		
	}

}
