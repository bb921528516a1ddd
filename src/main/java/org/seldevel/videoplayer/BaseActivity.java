/*
 * Loads two fonts from the assets into static fields each time a subclass activity is created, so
 * other code can read them once any activity has started.
 */
package org.seldevel.videoplayer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity{
	/* Font or TypeFaces */
	public static Typeface cartoonTypeFace, listTypeFace; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each onCreate overwrites these static fields; reading them before any activity is
		// created gives null.
		cartoonTypeFace = Typeface.createFromAsset(getAssets(), "font/BADABB__.TTF");
		listTypeFace = Typeface.createFromAsset(getAssets(), "font/Incognitype.ttf");
	}
	
}
