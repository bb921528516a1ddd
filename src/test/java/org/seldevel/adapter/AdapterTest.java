/*
 * Robolectric tests of the list adapters' rows. RssfeedAdapter must bind a recycled row to the
 * newest position even when an older load finishes later. AppVideoAdapter must draw a frame of a
 * bundled video. A paused executor holds AsyncTasks until the test runs them. Feed requests go to
 * FeedServer through the JVM's HTTP proxy, whose image answers are 120 pixels wide.
 */
package org.seldevel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.seldevel.javafiles.Video;
import org.seldevel.stubs.FeedServer;
import org.seldevel.videoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ListView parent = new ListView(activity);

	private static Video video(String title, String path, int resourceId) {
		Video video = new Video();
		video.setTitle(title);
		video.setPath(path);
		video.setVideoResourceId(resourceId);
		return video;
	}

	private static Bitmap poster(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.lcVideoImage)).getDrawable()).getBitmap();
	}

	@Test
	public void feedRowGetsThePosterOfItsOwnPath() throws Exception {
		PausedExecutorService executor = new PausedExecutorService();
		// Set before any getView, since each load queues on the executor set when it starts.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		FeedServer feeds = FeedServer.startAsProxy("stubs/feeds");
		try {
			RssfeedAdapter adapter = new RssfeedAdapter(activity, Arrays.asList(
					video("Harbour", "http://i.ytimg.com/vi/Hb7dQw1xKpA/hqdefault.jpg", 0),
					video("Missing", "http://gdata.youtube.com/feeds/api/playlists/none", 0)));
			View row = adapter.getView(0, null, parent);
			// Recycled for a row whose poster never comes, before the first poster arrived.
			adapter.getView(1, row, parent);
			// Runs both loads, then idles the main looper to deliver them. The first bitmap must
			// be dropped, because the row now belongs to Missing.
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Missing", ((TextView) row.findViewById(R.id.lcVideoTitle)).getText());
			// So the row still shows the placeholder and not the 120-wide thumbnail.
			assertNotEquals(120, poster(row).getWidth());

			// Rebinding the row to position 0 starts a new load, and this one wins.
			adapter.getView(0, row, parent);
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(120, poster(row).getWidth());
		} finally {
			feeds.stop();
		}
	}

	@Test
	public void bundledRowShowsAFrameOfItsVideo() {
		Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
		// The frame is registered at time 100000 for resource id 7's URI. A width of 32 shows that
		// the adapter drew this frame and not a placeholder.
		ShadowMediaMetadataRetriever.addFrame(activity, Uri.parse("android.resource://org.seldevel.videoplayer/7"), 100000, frame);
		View row = new AppVideoAdapter(activity, Arrays.asList(video("Intro", null, 7))).getView(0, null, parent);
		assertEquals("Intro", ((TextView) row.findViewById(R.id.lcVideoTitle)).getText());
		assertEquals(32, poster(row).getWidth());
	}
}
