/*
 * Opens PlayerActivity on a fixed path and checks that the path reaches the video view. It checks
 * that the aspect-ratio button cycles ZOOM, ORIGINAL and FULL_SCREEN with the sizes MyVideoView
 * computes. It checks that brightness steps up from the system level and wraps, or stays put when
 * no level is stored. It checks that touches toggle the controller.
 */
package org.seldevel.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.seldevel.javafiles.MyVideoView;
import org.seldevel.javafiles.MyVideoView.DisplayMode;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	private PlayerActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("path", "/videos/clip.mp4");
		PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void assertMode(MyVideoView view, DisplayMode mode, int width, int height) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(mode, view.screenMode);
		assertEquals(width, view.getWidth());
		assertEquals(height, view.getHeight());
	}

	@Test
	public void playsThePathAndCyclesTheAspectRatio() {
		PlayerActivity activity = open();
		MyVideoView view = (MyVideoView) activity.findViewById(R.id.videoView);
		assertEquals("/videos/clip.mp4", shadowOf(view).getVideoPath());
		// The device prepares the video; here a player of a 160x90 video stands for it.
		shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
			@Override
			public int getVideoWidth() {
				return 160;
			}

			@Override
			public int getVideoHeight() {
				return 90;
			}
		});
		View parent = (View) view.getParent();
		int width = parent.getWidth(), height = parent.getHeight();
		// This is the same cover scale as ZOOM, taken from the parent's measured size, so the test
		// holds for whatever screen size Robolectric gives.
		float scale = Math.max(width / 160f, height / 90f);
		View button = activity.findViewById(R.id.btnAspectRatio);
		// The mode starts at FULL_SCREEN, so the first click gives ZOOM and the third comes back
		// to FULL_SCREEN.
		button.performClick();
		assertMode(view, DisplayMode.ZOOM, Math.round(160 * scale), Math.round(90 * scale));
		button.performClick();
		assertMode(view, DisplayMode.ORIGINAL, 160, 90);
		button.performClick();
		assertMode(view, DisplayMode.FULL_SCREEN, width, height);
	}

	@Test
	public void brightnessStepsFromTheSystemLevel() {
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		PlayerActivity activity = open();
		// 128 of 255 is about 0.502. Each click adds 0.2, giving 0.702 and 0.902, and the step
		// that would pass 1 lands on 0.1.
		for (float expected : new float[] {0.702f, 0.902f, 0.1f}) {
			activity.findViewById(R.id.btnBrightness).performClick();
			assertEquals(expected, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		}
	}

	@Test
	public void brightnessStaysWhenTheLevelIsUnknown() {
		PlayerActivity activity = open();
		// No SCREEN_BRIGHTNESS is stored here, so the window's brightness must stay as it was.
		float before = activity.getWindow().getAttributes().screenBrightness;
		activity.findViewById(R.id.btnBrightness).performClick();
		assertEquals(before, activity.getWindow().getAttributes().screenBrightness, 0f);
	}

	@Test
	public void touchTogglesTheController() {
		PlayerActivity activity = open();
		View controller = activity.findViewById(R.id.controller);
		// One ACTION_DOWN at (10, 10) is sent twice. The controller starts visible, the first
		// touch hides it and the second shows it again.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		activity.findViewById(R.id.videoView).dispatchTouchEvent(touch);
		assertEquals(View.GONE, controller.getVisibility());
		activity.findViewById(R.id.videoView).dispatchTouchEvent(touch);
		assertEquals(View.VISIBLE, controller.getVisibility());
	}
}
