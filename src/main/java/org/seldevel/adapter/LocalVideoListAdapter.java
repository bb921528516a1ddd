/*
 * Backs a list view of device videos. getView reuses rows through a ViewHolder tag, sets the title
 * and hands the video's id and poster view to an ImageLoader, which fills the thumbnail. A
 * position-to-Boolean map records selected rows. The selection methods change that map and call
 * notifyDataSetChanged, so visible rows are rebound with or without the highlight color.
 * getThumbnail and the LoadThumbnail task give a direct MediaStore thumbnail lookup, and the task
 * runs it off the UI thread.
 */
package org.seldevel.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.seldevel.javafiles.Video;
import org.seldevel.lazy.ImageLoader;
import org.seldevel.videoplayer.R;

public class LocalVideoListAdapter extends BaseAdapter {

	Activity act;
	List<Video> songList;
	LayoutInflater inflater;
	ImageLoader loader;
	private HashMap<Integer,Boolean> mSelection=new HashMap<Integer,Boolean>();
		
	public LocalVideoListAdapter(Activity a,List<Video> list) {
		
		this.act = a;
		this.songList = list;
		this.inflater = LayoutInflater.from(a);
		this.loader = new ImageLoader(act, 50,false);
		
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
		
		
		// The null check skips the image load for a row layout that has no poster view.
		if(holder.poster != null){
		  loader.DisplayImage(songList.get(position).getId(), holder.poster);
		}
	 
		convertView.setBackgroundResource(R.drawable.foreground_list_selector);
	    // Any entry counts whatever its value, so setNewSelection(p, false) still highlights row
	    // p; only removeSelection or clearSelection removes the highlight.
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

	
	
	
	
	/**
	 * The stored id must parse as a long MediaStore id, or NumberFormatException is thrown. The
	 * lookup asks for the MINI_KIND thumbnail and can return null when none is available.
	 */
	public Bitmap getThumbnail(int position){
		
		Bitmap bitmap;
		long id = Long.parseLong(songList.get(position).getId());
		bitmap = MediaStore.Video.Thumbnails.getThumbnail(act.getContentResolver(), id,MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options());

		return bitmap;
	}
	
	/**
	 * Fetches the thumbnail for one position in doInBackground and sets it on the given view in
	 * onPostExecute on the UI thread. When the lookup yields null, it falls back to a bundled
	 * drawable.
	 */
	class LoadThumbnail extends AsyncTask<Void,Void,Bitmap>
	{
		int position;
		ImageView thumbnailContainer;

		public LoadThumbnail(int p,ImageView imgView) {
			position = p;
			thumbnailContainer = imgView;
		}
		@Override
		protected Bitmap doInBackground(Void... params) {
			
			return getThumbnail(position);

		}
		@Override
		protected void onPostExecute(Bitmap result) {
			
			if(result == null){

				thumbnailContainer.setImageDrawable(act.getResources().getDrawable(R.drawable.adele));

			}else{

				thumbnailContainer.setImageBitmap(result);

			}
			
			super.onPostExecute(result);
		}

	}

	public void setNewSelection(int position, boolean value) {

		mSelection.put(position, value);
		notifyDataSetChanged();

	}

	/**
	 * A position with no entry reads as false instead of failing when the null is unboxed.
	 */
	public boolean isPositionChecked(int position) {

		Boolean result = mSelection.get(position);  
		return result == null ? false : result;  

	}

	public Set<Integer> getCurrentCheckedPosition() {

		// Returns the map's live key view, not a copy. After clearSelection swaps in a new map, a
		// set obtained earlier still reflects the old selection.
		return mSelection.keySet();

	}

	public void  removeSelection(int position) {

		mSelection.remove(position);
		notifyDataSetChanged();

	}

	public void clearSelection( ){

		mSelection= new HashMap<Integer,Boolean>();
		notifyDataSetChanged();
	}

}
