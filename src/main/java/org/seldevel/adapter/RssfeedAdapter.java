/*
 * Backs a list view of feed videos using the same row layout as the local lists. getView reuses
 * rows through a ViewHolder tag, shows the title, blanks the second text line and asks an
 * OnlineImageLoader to fill the poster from the video's path. The background is reset on each bind
 * and highlighted when mSelection has an entry for the position.
 */
package org.seldevel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.seldevel.javafiles.Video;
import org.seldevel.lazy.OnlineImageLoader;
import org.seldevel.videoplayer.R;

public class RssfeedAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	List<Video> feedList;
	OnlineImageLoader loader;
	private HashMap<Integer,Boolean> mSelection=new HashMap<Integer,Boolean>();
	

	public RssfeedAdapter(Activity act, List<Video> list) {
		inflater = LayoutInflater.from(act);
		this.feedList = list;
		this.activity = act; 
		loader = new OnlineImageLoader(act,70,true);
		
	}
	@Override
	public int getCount() {

		return feedList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return feedList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows must be identified by position.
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
		holder.title.setText(feedList.get(position).getTitle());
		
		if(holder.poster != null){

			// The video's path itself is the image address handed to the loader.
			loader.DisplayImage(feedList.get(position).getPath(), holder.poster);
			
		}
		// The background is reset before the highlight check so that a recycled row does not carry
		// over the color of its previous position.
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

}
