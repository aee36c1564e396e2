package musicservice;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
	AudioManager mAM;
	MusicFocusable mFocusable; // Interface –provided to clients.
	
	/** Initialize with a context and the client to notify. */
	public AudioFocusHelper(Context ctx, MusicFocusable focusable) {
		mAM = (AudioManager) ctx
				.getSystemService(Context.AUDIO_SERVICE);
		mFocusable = focusable;
	}

	/** Requests audio focus. Returns whether request was successful or not. */
	public boolean requestFocus() {
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAM.requestAudioFocus(this,
				// use music–stream.
				AudioManager.STREAM_MUSIC, // Request permanent focus.
				AudioManager.AUDIOFOCUS_GAIN);
	}

	/** Abandons audio focus. Returns whether request was successful or not. */
	public boolean abandonFocus()
	{
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAM.abandonAudioFocus(this);
	}

	/** Called by AudioManager on audio focus changes; forwards them to the
		MusicFocusable, telling it whether it may duck instead of pausing. */
	public void onAudioFocusChange(int focusChange) {
		if ( this.mFocusable != null	) 
		{
			switch (focusChange)
			{
				case AudioManager.AUDIOFOCUS_GAIN:
					mFocusable.onGainedAudioFocus();
					break;
				
				case AudioManager.AUDIOFOCUS_LOSS:
					mFocusable.onLostAudioFocus(false);
					break;
				
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					mFocusable.onLostAudioFocus(false);
					break;
				
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					mFocusable.onLostAudioFocus(true);
					break;
				
				default:
			}
		}
	}
}
