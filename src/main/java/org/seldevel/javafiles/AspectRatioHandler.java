/*
 * Cycles the video display mode each time the aspect ratio button is pressed. After each change it
 * asks the video view to resize itself using the player's current video width and height.
 */
package org.seldevel.javafiles;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import org.seldevel.videoplayer.R;

public class AspectRatioHandler implements View.OnClickListener{
	MyVideoView videoView;
	MediaPlayer mp;
	int CLICK_TIME = 1;
	Context context;
	MyVideoView.DisplayMode DEFAULT = MyVideoView.DisplayMode.FULL_SCREEN; 
	public AspectRatioHandler(Context ctx, MyVideoView view, MediaPlayer mediaPlayer) {
		this.videoView = view;
		this.mp = mediaPlayer;
		this.context = ctx;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnAspectRatio){
			CLICK_TIME++;
			// CLICK_TIME starts at 1 and is incremented before the test, so presses give 2 ZOOM, 3
			// ORIGINAL, 4 FULL_SCREEN, and then the cycle repeats.
			if(CLICK_TIME % 3 == 0){
				videoView.screenMode = MyVideoView.DisplayMode.ORIGINAL;
				Log.i("MODE", "ORIGINAL");
			}else if (CLICK_TIME % 3 == 1){
				videoView.screenMode = MyVideoView.DisplayMode.FULL_SCREEN;
				Log.i("MODE", "FULLSCREEN");
			}else if (CLICK_TIME % 3 == 2){
				videoView.screenMode = MyVideoView.DisplayMode.ZOOM;
				Log.i("MODE", "ZOOM");
			}
			// This runs after every press of the button, so the new screenMode takes effect at
			// once with the current video size.
			videoView.changeVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
		}
	}
}
