/*
 * Turns system media broadcasts into service commands for this app's own package. An
 * unplugged-headphones broadcast sends a pause command and switches the play button to the play
 * icon in whichever player screens the PlayerConstants flags mark as showing. Media-button
 * broadcasts map each listed key to a toggle, play, pause, stop, skip or rewind action.
 */
package musicservice;

import Fragments.QuickControlsFragment;

import Utils.PlayerConstants;

import activities.Player_Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import com.fenterex.R;

public class MusicIntentReceiver extends BroadcastReceiver {

	@Override

	public void onReceive(Context ctx, Intent intent) {

		if (intent.getAction().equals(
				android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {

			// headphones were unplugged: pause playback
			Intent i = new Intent("com.fenterex.action.PAUSE");
			// An intent with only an action is implicit, and naming the package keeps it delivered
			// to this app alone.
			i.setPackage("com.fenterex");
			ctx.startService(i);

			/* we handle pause when headphone is unplugged */
			/* making changes in UI */
			if (PlayerConstants.quickplayer) {
				QuickControlsFragment.imageView_player_play
						.setImageResource(R.drawable.drawable_icon_play);
				QuickControlsFragment.play_flag = false;
				QuickControlsFragment.pause_flag = true;
			}
			if (PlayerConstants.playeractivity) {
				Drawable new_image = ctx.getResources().getDrawable(R.drawable.drawable_icon_play);
				// The source image is cleared and the play icon set as the background, so the icon
				// comes from the background alone.
				Player_Activity.imageView_player_button
						.setImageResource(android.R.color.transparent);
				Player_Activity.imageView_player_button
						.setBackgroundDrawable(new_image);
			}

		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
			KeyEvent event = (KeyEvent) intent
					.getExtras().get(Intent.EXTRA_KEY_EVENT);
			// Each button press arrives as a down and an up event, and acting only on down runs
			// each command once per press.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
				return;

			switch (event.getKeyCode()) {
			// The headset hook button has no separate play or pause, so it shares the toggle
			// action with the play/pause key.
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				Intent i = new Intent(
						"com.fenterex.action.TOGGLE_PLAYBACK");
				i.setPackage("com.fenterex");
				ctx.startService(i);
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY:
				i = new Intent("com.fenterex.action.PLAY");
				i.setPackage("com.fenterex");
				ctx.startService(i);
				break;
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
				i = new Intent("com.fenterex.action.PAUSE");
				i.setPackage("com.fenterex");
				ctx.startService(i);
				break;
			case KeyEvent.KEYCODE_MEDIA_STOP:
				i = new Intent("com.fenterex.action.STOP");
				i.setPackage("com.fenterex");
				ctx.startService(i);
				break;
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				i = new Intent("com.fenterex.action.SKIP");
				i.setPackage("com.fenterex");
				ctx.startService(i);
				break;
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				i = new Intent("com.fenterex.action.REWIND");
				i.setPackage("com.fenterex");
				ctx.startService(i);
				break;
			}
		}

	}

}
