/*
 * Launches MainActivity over MediaStoreProvider, which serves the files of stubs/videos as the
 * media store. It checks the listed titles and that a tap starts PlayerActivity with the file's
 * path. It checks that checked rows are highlighted, bookmarked and then cleared, and that the
 * YouTube item opens HomeActivity with the playlist extras.
 */
package org.seldevel.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.seldevel.stubs.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ListView list;

	@Before
	public void launch() {
		// Registered before the activity is built, because onCreate queries the media store at
		// once.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.list_view);
		// Idling lets the ListView lay out its rows, so getChildAt has views to return.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> titles() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.lcVideoTitle)).getText().toString());
		}
		return titles;
	}

	/** Which rows show the selection colour. */
	private List<Boolean> highlighted() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Boolean> highlighted = new ArrayList<Boolean>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// A selected row's background is a ColorDrawable.
			highlighted.add(list.getChildAt(i).getBackground() instanceof ColorDrawable);
		}
		return highlighted;
	}

	@Test
	public void listsTheDevicesVideos() {
		// Titles are the file names without extension, in file-name order.
		assertEquals(Arrays.asList("Beach Walk", "City Lights", "Mountain Trail"), titles());
	}

	@Test
	public void tappedRowPlaysItsFile() {
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		// The provider returns absolute paths, and the tap must pass that path unchanged.
		assertEquals(new File("stubs/videos/City Lights.3gp").getAbsolutePath(), started.getStringExtra("path"));
	}

	@Test
	public void checkedRowsAreHighlightedAndBookmarked() {
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		list.setItemChecked(2, true);
		// Unchecking row 1 must remove it from the adapter's selection, leaving rows 0 and 2.
		list.setItemChecked(1, false);
		assertEquals(Arrays.asList(true, false, true), highlighted());

		// The list keeps its action mode in a private field. Reading it lets the test press the
		// bookmark item as a user would.
		ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
		mode.getMenu().performIdentifierAction(R.id.bookmark, 0);
		// Bookmarking ends the mode, and that must clear every highlight.
		assertEquals(Arrays.asList(false, false, false), highlighted());

		shadowOf(activity).clickMenuItem(R.id.bookmarks);
		// The bookmarks list shows exactly the two saved videos.
		assertEquals(Arrays.asList("Beach Walk", "Mountain Trail"), titles());
		shadowOf(activity).clickMenuItem(R.id.videos);
		// Switching back rebuilds the full media list.
		assertEquals(3, titles().size());
	}

	@Test
	public void youTubeOpensThePlaylist() {
		shadowOf(activity).clickMenuItem(R.id.youtube);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(activity.getString(R.string.playlist_title), started.getStringExtra("title"));
		assertEquals(activity.getString(R.string.playlist_id), started.getStringExtra("ID"));
	}
}
