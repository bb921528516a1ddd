/*
 * Runs LocalDatabaseHandler on Robolectric's SQLite in the test application. It checks that
 * bookmarking twice keeps one row, that bookmarks are split into a local list and a YouTube list,
 * and that deleteVideo removes them by id. It also checks bookmarking after onUpgrade and writing
 * a cached bitmap to a file.
 */
package org.seldevel.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.seldevel.javafiles.Video;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseHandlerTest {
	private final LocalDatabaseHandler db = new LocalDatabaseHandler(RuntimeEnvironment.getApplication());

	private static Video video(String id, String thumb) {
		Video video = new Video();
		video.setId(id);
		video.setTitle("Video " + id);
		video.setPath("/videos/" + id);
		video.setThumb(thumb);
		return video;
	}

	@Test
	public void bookmarksAreStoredOnceAndListedByKind() {
		db.bookMarkVideo(video("42", null));
		db.bookMarkVideo(video("42", null));
		// This video has a non-numeric id and a thumb, and the assertions show it appears only in
		// the YouTube list.
		db.bookMarkVideo(video("Hb7dQw1xKpA", "http://i.ytimg.com/vi/Hb7dQw1xKpA/default.jpg"));

		List<Video> local = db.getAllBookmarkVideo();
		assertEquals(1, local.size());
		assertEquals("/videos/42", local.get(0).getPath());
		List<Video> youtube = db.getAllYoutubeBookmarkVideo();
		assertEquals(1, youtube.size());
		assertEquals("http://i.ytimg.com/vi/Hb7dQw1xKpA/default.jpg", youtube.get(0).getThumb());
		// Duration was never set and must come back null, not filled in.
		assertNull(youtube.get(0).getDuration());

		db.deleteVideo("42");
		assertFalse(db.isPresent("42"));
		// Deleting one id must leave the other bookmark in place.
		assertTrue(db.isPresent("Hb7dQw1xKpA"));
	}

	@Test
	public void upgradeKeepsBookmarkingWorking() {
		// Upgrades the open database from version 1 to 2, then checks that bookmarking still
		// works.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		db.bookMarkVideo(video("7", null));
		assertTrue(db.isPresent("7"));
	}

	@Test
	public void cachedImageIsWrittenToItsPath() {
		String path = db.saveCacheImage(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), RuntimeEnvironment.getApplication());
		// Decoding the returned path back to a bitmap 20 wide shows that the file holds the image.
		assertEquals(20, BitmapFactory.decodeFile(path).getWidth());
	}
}
