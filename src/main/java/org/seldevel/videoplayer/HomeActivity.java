/*
 * Shows a YouTube playlist as a list. onCreate builds the feed URL from the intent's ID extra and
 * starts a background load if a network is available; otherwise it shows a toast and finishes. The
 * load task turns each feed entry into a Video and publishes them one at a time to the UI thread,
 * where they are appended to the list that backs the adapter. Tapping a row opens the player with
 * that video's path, and the action bar home button closes the activity.
 */
package org.seldevel.videoplayer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.seldevel.adapter.YouTubeVideoListAdapter;
import org.seldevel.javafiles.InternetConnection;
import org.seldevel.javafiles.RssFeedParser;
import org.seldevel.javafiles.UrlFormatter;
import org.seldevel.javafiles.Video;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	public static final String PROCESS_DIALOG_MSG = "Loading...";
	private YouTubeVideoListAdapter adapter;
	List<Video> list;
	private ListView movieList;
	public String URL;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is given this same list instance, so items added to it later appear after
		// notifyDataSetChanged.
		list = new ArrayList<Video>();
		adapter = new YouTubeVideoListAdapter(this, list);
		setContentView(R.layout.listview);
		movieList = (ListView) findViewById(R.id.list_view);
		movieList.setAdapter(adapter);
		movieList.setOnItemClickListener(this);
		setTitle(getIntent().getStringExtra("title"));
		/* Start loading the youtube playlist at this point */
		URL = UrlFormatter.buildUrlForYoutubePlaylistFeed(getIntent().getStringExtra("ID"));
		startLoading(URL);
		// getActionBar exists only from API 11, which the NewApi suppression above covers; these
		// calls still run after startLoading has called finish.
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	}

	/**
	 * The progress type is Video, so each parsed entry reaches the UI thread as soon as it is
	 * built rather than after the whole feed.
	 */
	class LoadMoviesAsync extends AsyncTask<String, Video, Void> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(HomeActivity.this);
			dialog.setMessage(PROCESS_DIALOG_MSG);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// Only the first URL passed to execute is used.
			String url = params[0];
			Log.i("url", url);
			RssFeedParser rssFeedParser = new RssFeedParser();
			NodeList movieContentLst = rssFeedParser.getResponceNodeList(url);
			if(movieContentLst !=null ){
				for(int i =0; i< movieContentLst.getLength(); i++){
					Element entry = (Element) movieContentLst.item(i);
					Video video = new Video();
					// Each entry is expected to hold videoid, title, duration and thumbnail
					// elements; if one is absent, item(0) is null and the call throws inside the
					// background task.
					video.setId(entry.getElementsByTagName("yt:videoid").item(0).getTextContent());
					video.setTitle(entry.getElementsByTagName("title").item(0).getTextContent());
					video.setDuration(((Element) entry.getElementsByTagName("yt:duration").item(0)).getAttribute("seconds"));
					video.setThumb(((Element) entry.getElementsByTagName("media:thumbnail").item(0)).getAttribute("url"));
					NodeList contents = entry.getElementsByTagName("media:content");
					for(int j = 0; j < contents.getLength(); j++){
						Element content = (Element) contents.item(j);
						// When several contents have the type video/3gpp, the last one wins; when
						// none has it, setPath is never called for this video.
						if(content.getAttribute("type").equals("video/3gpp")){
							video.setPath(content.getAttribute("url"));
						}
					}
					publishProgress(video);
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Video... values) {
			super.onProgressUpdate(values);
			// This runs on the UI thread, so the list is only changed there, in step with the
			// adapter's notification.
			addItem(values);
			adapter.notifyDataSetChanged();
		}
		
		public void addItem(Video... videos){
			for(Video video: videos){
				list.add(video);	
			}
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// This runs after doInBackground returns, including when the feed gave a null NodeList
			// and no items were added.
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}

	public void startLoading(final String url) {
		// The network is checked before the task starts, so an offline device never shows the
		// progress dialog and the activity closes instead.
		if (InternetConnection.checkNetworkConnection(getBaseContext())) {
			new LoadMoviesAsync().execute(url);
		} else {
			Toast.makeText(getBaseContext(),
					"Check Your Network Connection",
					Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// position indexes the same list the adapter shows, so each row maps directly to its Video
		// and that video's path.
		startActivity(new Intent(this, PlayerActivity.class).putExtra("path", list.get(position).getPath()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// The home item is not reported as consumed; the superclass result is returned in every
		// case.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
