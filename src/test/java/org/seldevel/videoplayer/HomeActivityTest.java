/*
 * Opens HomeActivity with a title and playlist ID, the way MainActivity does. Its network traffic
 * goes through FeedServer as the HTTP proxy. A paused executor holds every AsyncTask until open()
 * releases them, so the feed download and poster loads run at known points. The tests cover
 * titles, durations and posters, an unknown playlist, a Wi-Fi-only device, no network, the up
 * button and a tapped row.
 */
package org.seldevel.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.seldevel.stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private final PausedExecutorService executor = new PausedExecutorService();
	private FeedServer feeds;

	@Before
	public void startFeeds() throws Exception {
		// Set before any activity exists, so every AsyncTask it starts queues here.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// The proxy properties set here are cleared in stopFeeds, so later tests are not routed
		// through this server.
		feeds = FeedServer.startAsProxy("stubs/feeds");
	}

	@After
	public void stopFeeds() {
		feeds.stop();
	}

	/** Opens the playlist as MainActivity does, and runs the feed and thumbnail loads. */
	private HomeActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
				.putExtra("title", "Featured Videos").putExtra("ID", id);
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		// Two rounds: the first runs the feed load and delivers it; the second runs what that
		// delivery queued, such as the posters, and delivers their bitmaps.
		for (int i = 0; i < 2; i++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsThePlaylistsVideos() {
		ListView list = (ListView) open("PL5D7A9F2C41E0B3A8").findViewById(R.id.list_view);
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals("Harbour at Dawn", text(row, R.id.movie_title));
		// Durations appear unpadded: 1 hour, 2 minutes and 5 seconds show as 1hh :2mm :5ss.
		assertEquals("1hh :2mm :5ss", text(row, R.id.movie_duration));
		// A width of 120 means the poster came from the server and is not the placeholder.
		assertEquals(120, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.movie_poster)).getDrawable()).getBitmap().getWidth());
		assertEquals("Street Market", text(list.getChildAt(1), R.id.movie_title));
		assertEquals("0hh :1mm :35ss", text(list.getChildAt(1), R.id.movie_duration));
	}

	@Test
	public void unknownPlaylistLeavesTheListEmpty() {
		// The folder has no file for this id, so the server answers 404.
		HomeActivity activity = open("PLunknown");
		assertEquals(0, ((ListView) activity.findViewById(R.id.list_view)).getChildCount());
		// getLatestDialog would be null if no dialog had been shown, so this also requires that
		// one was opened and then dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static ShadowConnectivityManager network() {
		return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	@Test
	public void loadsOnWifiOnlyDevice() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Mobile is removed and Wi-Fi made active, so loading must accept any connected network,
		// not mobile only.
		network().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		network().setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		network().setActiveNetworkInfo(wifi);
		HomeActivity activity = open("PL5D7A9F2C41E0B3A8");
		assertFalse(activity.isFinishing());
		assertEquals(2, ((ListView) activity.findViewById(R.id.list_view)).getChildCount());
	}

	@Test
	public void closesWithoutNetwork() {
		network().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// With no active network, the activity must show the toast and finish. open() still runs
		// the executor.
		network().setActiveNetworkInfo(null);
		HomeActivity activity = open("PL5D7A9F2C41E0B3A8");
		assertEquals("Check Your Network Connection", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void upButtonCloses() {
		HomeActivity activity = open("PL5D7A9F2C41E0B3A8");
		// android.R.id.home is the item id of the action bar's up button.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappedRowPlaysItsVideo() {
		HomeActivity activity = open("PL5D7A9F2C41E0B3A8");
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// The second row's stream URL from the feed must reach PlayerActivity as path.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("rtsp://v2.cache.googlevideo.com/Sm3kLp9ZrTe/0/0/0/video.3gp", started.getStringExtra("path"));
	}
}
