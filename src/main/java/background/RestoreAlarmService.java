package background;

import Model.Configuration;

import Utils.Constant;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import services.AsyncUser;

/**
 * Sets the repeating alarms: the track notification (AlarmReceiver, every notifiperiod) and, for a
 * registered user, the sync of user data (AsyncUser, at once and then every timetosync). Both
 * periods are milliseconds, like the other times in the configuration, and default to a day.
 * Started at each app start and after a reboot, which clears all alarms. A notification alarm that
 * is still pending keeps its time, so that app starts do not put it off.
 */
public class RestoreAlarmService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Configuration config = Constant.GetAppConfig(this);
		if (config != null) {
			Configuration.AppConfigEntity entity = config.getAppConfig().get(0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			long now = System.currentTimeMillis();

			Intent alarm = new Intent(this, AlarmReceiver.class);
			if (PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_NO_CREATE) == null) {
				long notifiperiod = period(entity.getNotifiperiod());
				PendingIntent notification = PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + notifiperiod, notifiperiod, notification);
			}

			if (getSharedPreferences(Constant.USER_PREF, MODE_PRIVATE).contains("Tid")) {
				PendingIntent sync = PendingIntent.getService(this, 0,
						new Intent(this, AsyncUser.class), PendingIntent.FLAG_UPDATE_CURRENT);
				long timetosync = period(entity.getTimetosync());
				alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + timetosync, timetosync, sync);
				startService(new Intent(this, AsyncUser.class));
			}
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private static long period(String value) {
		try {
			long millis = Long.parseLong(value.trim());
			if (millis > 0) {
				return millis;
			}
		} catch (RuntimeException e) {
			// absent or not a number
		}
		return AlarmManager.INTERVAL_DAY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
