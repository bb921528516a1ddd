package org.seldevel.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.seldevel.videoplayer.MainActivity;
import org.seldevel.videoplayer.R;

/**
 * The app's start, not a test: launches MainActivity under Robolectric, the host of this Android
 * code, with the media-store and feed stand-ins running, and prints each row its list shows.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		FeedServer feeds = FeedServer.startAsProxy(System.getProperty("stubs.feeds", "stubs/feeds"));
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.lcVideoTitle)).getText());
		}
		feeds.stop();
	}
}
