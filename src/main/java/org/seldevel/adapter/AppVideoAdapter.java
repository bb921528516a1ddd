/*
 * Backs a list view of videos that ship as app resources. getView inflates or reuses a row and
 * caches its child views in a ViewHolder tag. It then sets the title, blanks the second text line
 * and shows a poster frame that getImage pulls from the video resource. Each bind resets the row
 * background, and the row takes a fixed highlight color when mSelection holds an entry for its
 * position.
 */
package org.seldevel.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.seldevel.javafiles.Video;
import org.seldevel.videoplayer.R;

public class AppVideoAdapter extends BaseAdapter {

	Activity act;
	List<Video> songList;
	LayoutInflater inflater;
	
	private HashMap<Integer,Boolean> mSelection=new HashMap<Integer,Boolean>();
		
	public AppVideoAdapter(Activity a,List<Video> list) {
		this.act = a;
		this.songList = list;
		this.inflater = LayoutInflater.from(a);
	}

	@Override
	public int getCount() {

		return songList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return songList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must tell rows apart by position or through getItem.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.local_video_listview_items,parent, false);
			
			holder = new ViewHolder();
			holder.title =	(TextView) convertView.findViewById(R.id.lcVideoTitle);
			holder.artist =	(TextView) convertView.findViewById(R.id.lcVideoArtist);
			holder.poster =	(ImageView)convertView.findViewById(R.id.lcVideoImage);
			
			convertView.setTag(holder);
			
		}else{

			holder = (ViewHolder) convertView.getTag();
		}

		holder.artist.setText("");
		holder.title.setText((songList.get(position)).getTitle());
		
		int id = songList.get(position).getVideoResourceId();

		holder.poster.setImageBitmap(getImage(id));

		// Rows are recycled, so the selector is reset first; otherwise a reused view would keep
		// the highlight of the position it showed before.
		convertView.setBackgroundResource(R.drawable.foreground_list_selector);
	    if(mSelection.get(position) != null){
	    	convertView.setBackgroundColor(Color.parseColor("#f8d58f"));
	    }

		return convertView;
	}
	
	
	static class ViewHolder {
		
		TextView title;
		TextView artist;
		ImageView poster;
		
		
	}

	public Bitmap getImage(int videoResourceID){
		
		Bitmap image;
		
		Uri videoURI = Uri.parse("android.resource://"+ act.getPackageName()+ "/"+ videoResourceID);
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		
		retriever.setDataSource(act, videoURI);
		// The time is in microseconds, so 100000 asks for 0.1 s into the video.
		// OPTION_PREVIOUS_SYNC takes the sync frame at or before that point, and the result can be
		// null when no frame is found.
		image = retriever.getFrameAtTime(100000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
		try {
			retriever.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return image;
	}
	
}
