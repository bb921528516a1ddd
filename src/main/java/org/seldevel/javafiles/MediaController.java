/*
 * Shows or hides the controller layout on every touch event that reaches the view this listener is
 * attached to.
 */
package org.seldevel.javafiles;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class MediaController implements View.OnTouchListener {
	private Context context;
	private LinearLayout controller; 
	float xDown,xUp,yDown,yUp;
	public MediaController(Context c, LinearLayout mController) {
		this.context = c;
		this.controller = mController;
	}
	
	private void toggleController(){
		if(controller.getVisibility() == View.VISIBLE){
			controller.setVisibility(View.GONE);
		}else{
			controller.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		toggleController();
		// Returning false leaves the event unconsumed, so the touched view's own handling still
		// runs.
		return false;
	}

}
