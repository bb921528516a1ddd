/*
 * Sets the system brightness to manual mode and reads its current level. Each press of the
 * brightness button then steps this window's own brightness up by 0.2, wrapping back to 0.1 once
 * it passes full brightness.
 */
package org.seldevel.javafiles;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import org.seldevel.videoplayer.R;

public class BrightnessController implements View.OnClickListener{
	float BRIGHTNESS = 0f;
	float CURRENT_BRIGHTNESS =0f;
	int INCREASE_FACTOR = 10;
	Activity act;
	WindowManager.LayoutParams lp;
	public BrightnessController( Activity activity) {
		this.act = activity;
		this.lp = act.getWindow().getAttributes();
		try{
			Settings.System
					.putInt(activity.getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS_MODE,
							Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			CURRENT_BRIGHTNESS = Settings.System.getInt(
					act.getContentResolver()
					, Settings.System.SCREEN_BRIGHTNESS);
			// System brightness runs from 0 to 255 while window brightness runs from 0 to 1, so a
			// reading of 127 becomes about 0.5.
			BRIGHTNESS = CURRENT_BRIGHTNESS/ 255.0f;	
		}catch (Exception e) {
			Log.e("Error", "Cannot access system brightness");
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnBrightness){
			// If reading the setting failed or returned 0, CURRENT_BRIGHTNESS stays 0 and presses
			// do nothing.
			if(CURRENT_BRIGHTNESS != 0){
				BRIGHTNESS += 0.2f; 
				if(BRIGHTNESS > 1f){
					// For example, from 0.9 a press gives 1.1, which is above 1, so the level
					// wraps to 0.1.
					BRIGHTNESS= 0.1f;
					lp.screenBrightness = BRIGHTNESS;
					act.getWindow().setAttributes(lp);
				}else{ 
					lp.screenBrightness = BRIGHTNESS;
					act.getWindow().setAttributes(lp);
				}
			}
		}
	}
}
