/*
 * Every showVideos call builds a new adapter, so clicks and bookmarks always read the list on
 * screen, and any selection held by the old adapter is dropped. The ListView's modal multi-choice
 * mode tells the adapter which rows are checked. The bookmark action saves those rows through
 * LocalDatabaseHandler and then finishes the mode. Finishing the mode clears the selection. The
 * options menu switches between the media list and the bookmarks, or starts HomeActivity.
 */
package org.seldevel.videoplayer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import org.seldevel.adapter.LocalVideoListAdapter;
import org.seldevel.database.LocalDatabaseHandler;
import org.seldevel.database.SystemMediaQuery;
import org.seldevel.javafiles.Video;

/**
 * The launcher: lists the device's videos, bookmarks the rows checked with a long press, and opens
 * the bookmarks or the YouTube playlist from the options menu.
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AbsListView.MultiChoiceModeListener {
	private LocalVideoListAdapter adapter;
	private ListView videoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		videoList = (ListView) findViewById(R.id.list_view);
		videoList.setOnItemClickListener(this);
		videoList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		videoList.setMultiChoiceModeListener(this);
		showVideos(SystemMediaQuery.getTrackList(this));
	}

	private void showVideos(List<Video> videos) {
		adapter = new LocalVideoListAdapter(this, videos);
		videoList.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.youtube:
			// HomeActivity reads the title and ID extras, and their values come from string
			// resources.
			startActivity(new Intent(this, HomeActivity.class).putExtra("title", getString(R.string.playlist_title))
					.putExtra("ID", getString(R.string.playlist_id)));
			return true;
		case R.id.bookmarks:
			showVideos(new LocalDatabaseHandler(this).getAllBookmarkVideo());
			return true;
		case R.id.videos:
			showVideos(SystemMediaQuery.getTrackList(this));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// This reads the current adapter, so after switching to bookmarks a tap plays the
		// bookmarked path.
		startActivity(new Intent(this, PlayerActivity.class).putExtra("path", ((Video) adapter.getItem(position)).getPath()));
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// The adapter's selection follows the list's checks one by one; the tests see it as row
		// highlighting.
		if (checked) {
			adapter.setNewSelection(position, checked);
		} else {
			adapter.removeSelection(position);
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		getMenuInflater().inflate(R.menu.bookmark, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False, since the menu inflated in onCreateActionMode needs no change as rows are
		// checked.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		LocalDatabaseHandler db = new LocalDatabaseHandler(this);
		// Every position still selected is saved, and only then is the mode finished. Finishing
		// first would run onDestroyActionMode and empty the selection before the loop.
		for (int position : adapter.getCurrentCheckedPosition()) {
			db.bookMarkVideo((Video) adapter.getItem(position));
		}
		mode.finish();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Runs when the mode finishes or the user cancels it, so highlights never outlive the
		// mode.
		adapter.clearSelection();
	}
}
