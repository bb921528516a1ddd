/*
 * Wires the volume, brightness and touch handlers, then sets the intent's path and starts
 * playback. The aspect-ratio button gets no listener until onPrepared, because its handler needs
 * the MediaPlayer that knows the video's size.
 */
package org.seldevel.videoplayer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.seldevel.javafiles.AspectRatioHandler;
import org.seldevel.javafiles.BrightnessController;
import org.seldevel.javafiles.MediaController;
import org.seldevel.javafiles.MyVideoView;
import org.seldevel.javafiles.PlayerVolumeHandler;

/**
 * Plays the video whose path the intent carries, with the aspect ratio, brightness and volume
 * buttons; a touch on the video shows or hides them.
 */
public class PlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener {
	private MyVideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		videoView = (MyVideoView) findViewById(R.id.videoView);
		PlayerVolumeHandler volumeHandler = new PlayerVolumeHandler(this);
		findViewById(R.id.btnVolumeMinus).setOnClickListener(volumeHandler);
		findViewById(R.id.btnVolumePlus).setOnClickListener(volumeHandler);
		findViewById(R.id.btnBrightness).setOnClickListener(new BrightnessController(this));
		// MediaController receives every touch on the video and shows or hides the controller
		// layout.
		videoView.setOnTouchListener(new MediaController(this, (LinearLayout) findViewById(R.id.controller)));
		videoView.setOnPreparedListener(this);
		videoView.setVideoPath(getIntent().getStringExtra("path"));
		videoView.start();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Each preparation builds a new handler around that player, replacing the previous
		// listener.
		findViewById(R.id.btnAspectRatio).setOnClickListener(new AspectRatioHandler(this, videoView, mp));
	}
}
