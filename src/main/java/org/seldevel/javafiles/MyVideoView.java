/*
 * Sizes itself by a display mode that callers set in screenMode before calling changeVideoSize.
 * That method writes layout params from the video size it is given and from the parent's size at
 * that moment. onMeasure then keeps exactly those params.
 */
package org.seldevel.javafiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
	public enum DisplayMode {
		ORIGINAL, FULL_SCREEN, ZOOM
	}

	/**
	 * FULL_SCREEN is the starting mode, so the first change of mode starts from it.
	 */
	public DisplayMode screenMode = DisplayMode.FULL_SCREEN;

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sizes the view for screenMode from the video's size: ORIGINAL the video's own size,
	 * FULL_SCREEN the parent's, ZOOM the video scaled with its ratio kept until it covers the parent.
	 */
	public void changeVideoSize(int width, int height) {
		// The parent must already be laid out; before that its size is 0, and FULL_SCREEN or ZOOM
		// then give 0.
		View parent = (View) getParent();
		ViewGroup.LayoutParams params = getLayoutParams();
		if (screenMode == DisplayMode.ORIGINAL) {
			params.width = width;
			params.height = height;
		} else if (screenMode == DisplayMode.FULL_SCREEN) {
			params.width = parent.getWidth();
			params.height = parent.getHeight();
		} else {
			// Worked example: a 160x90 video in a 1080x1920 parent gives max(6.75, 21.33) = 21.33
			// and a size of 3413x1920, so one side overflows the parent.
			float scale = Math.max((float) parent.getWidth() / width, (float) parent.getHeight() / height);
			params.width = Math.round(width * scale);
			params.height = Math.round(height * scale);
		}
		setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size given by the layout as it is, where VideoView would keep the video's ratio.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
