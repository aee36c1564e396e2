/*
 * Handles the actions fired by the playback notification's buttons. Play, pause, next and previous
 * go to a Controls instance built from the receiving context. Delete stops MusicService, clears
 * the app's notifications and ends the process.
 */
package receiver;

import Utils.Controls;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import musicservice.MusicService;

public class NotificationBroadcast extends BroadcastReceiver
{
	Controls controls;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		controls = new Controls(context);
		if (intent.getAction().equals("com.fenterex.play"))
		{
			controls.Play_After_PauseControl();
		} else if (intent.getAction().equals("com.fenterex.pause"))
		{
			controls.pauseControl();
		} else if (intent.getAction().equals("com.fenterex.next"))
		{
			// Next and previous both set the static MusicService.notification flag before
			// skipping, while play and pause leave it unchanged.
			MusicService.notification = true;
			controls.nextControl(context);
		} else if (intent.getAction().equals("com.fenterex.delete"))
		{
			// stopping MusicService and killing the process
			Intent i = new Intent(context, MusicService.class);
			context.stopService(i);
			try
			{
				String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager notifManager = (NotificationManager) context
						.getSystemService(ns);
				// cancelAll removes every notification this app posted, so none stays visible
				// after the process ends.
				notifManager.cancelAll();

				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
				System.exit(0);
			} catch (Exception e)
			{
				e.getStackTrace();
			}

		} else if (intent.getAction().equals("com.fenterex.previous"))
		{
			MusicService.notification = true;
			controls.previousControl();
		}
	}

}
