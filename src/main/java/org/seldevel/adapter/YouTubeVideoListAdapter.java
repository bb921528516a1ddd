/*
 * Backs a list view of videos showing title, thumbnail and duration. getView reuses the inflated
 * row but looks up its child views on every bind. It fills them inside one try block and gives the
 * indicator view a fresh random color. convertTime turns a count of seconds into hour, minute and
 * second text.
 */
package org.seldevel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import org.seldevel.javafiles.Video;
import org.seldevel.lazy.ImageLoader;
import org.seldevel.videoplayer.BaseActivity;
import org.seldevel.videoplayer.R;

public class YouTubeVideoListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Activity act;
	public List<Video> itemsList;
	ImageLoader loader;
	Paint paint = new Paint();
	Random color;

	public YouTubeVideoListAdapter(Activity activity, List<Video> movieInfoList) {

		this.act = activity;
		this.itemsList = movieInfoList;
		inflater = LayoutInflater.from(activity);
		loader = new ImageLoader(activity,85,true);

	}

	@Override
	public int getCount() {
		return itemsList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// No holder is cached, so the findViewById calls below run on every bind, whether or not
		// the row is reused.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.movie_listview_item,parent, false);

		}

		View colorIndicator = convertView.findViewById(R.id.listindicator);
		TextView movieTitle = (TextView) convertView.findViewById(R.id.movie_title);
		TextView duration = (TextView) convertView.findViewById(R.id.movie_duration);
		ImageView movieThumb = (ImageView) convertView.findViewById(R.id.movie_poster);

		// A non-numeric duration fails last, after the title, typeface and thumbnail are set; the
		// duration text already there stays.
		try {
			
			// A null title throws here, which skips the typeface, thumbnail and duration for this
			// bind.
			movieTitle.setText(itemsList.get(position).getTitle().trim());
			movieTitle.setTypeface(BaseActivity.listTypeFace);
			loader.DisplayImage(itemsList.get(position).getThumb(), movieThumb);
			duration.setText(convertTime(Integer.parseInt(itemsList.get(position).getDuration())));

		}catch(Exception e) {

			e.printStackTrace();

		}
		// A new generator is made on each bind, so a row's indicator color changes every time it
		// is rebound. nextInt(255) gives 0 to 254 per channel.
		color = new Random();
		paint.setARGB(255,color.nextInt(255),color.nextInt(255),color.nextInt(255));
		colorIndicator.setBackgroundColor(Color.rgb(color.nextInt(255),color.nextInt(255),color.nextInt(255)));

		return convertView;
	}

	/**
	 * For 3725 seconds: 3725/3600 gives 1 hour, and the remainder of 125 gives 2 minutes and 5
	 * seconds, so the result is "1hh :2mm :5ss". No zero padding is added.
	 */
	public String convertTime(int secs) {
		
		int hours = secs / 3600;
		
		secs = secs % 3600;
		
		int mins = secs / 60;
		secs = secs % 60;		
		
		return (hours + "hh :" + mins +"mm :" + secs + "ss");
	}
}
