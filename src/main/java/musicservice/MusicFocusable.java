/*
 * Callbacks a player implements to react to gaining or losing audio focus.
 */
package musicservice;

public interface MusicFocusable {
	public void onLostAudioFocus(boolean canDuck);
	public void onGainedAudioFocus();
	
}
