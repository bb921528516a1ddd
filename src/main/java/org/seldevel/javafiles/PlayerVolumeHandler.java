/*
 * Raises or lowers the volume by one step when the volume plus or minus button is pressed, showing
 * the system volume UI.
 */
package org.seldevel.javafiles;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import org.seldevel.videoplayer.R;

public class PlayerVolumeHandler implements View.OnClickListener{
	private AudioManager audio;
	public PlayerVolumeHandler(Context context) {
		audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnVolumeMinus:
			// adjustVolume acts on the stream the system judges most relevant, not on a fixed
			// stream.
			audio.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		case R.id.btnVolumePlus:
			audio.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			break;
		}
	}

}
