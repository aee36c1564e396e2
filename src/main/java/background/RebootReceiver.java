/*
 * Starts RestoreAlarmService for every broadcast it receives, without checking the intent's
 * action.
 */
package background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RebootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent restoreIntent = new Intent(context, RestoreAlarmService.class);
		context.startService(restoreIntent);
	}
}
