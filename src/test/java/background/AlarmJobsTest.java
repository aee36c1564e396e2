/*
 * Robolectric tests of the daily notification alarm against Backend, with the splash screen run in
 * setUp. RestoreAlarmService is run by hand through runStarted, and notificationAlarm finds the
 * alarm aimed at AlarmReceiver. One test checks that the alarm repeats daily, that a later start
 * keeps its trigger time, and that a boot broadcast sets it again. The other fires the alarm,
 * reads the notification, and opens the player from its tap intent on the named track.
 */
package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenterex.R;
import com.fenterex.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import activities.Player_Activity;
import activities.SplashScreen;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    private Backend b;
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        b = Backend.start();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Robolectric.buildActivity(SplashScreen.class).setup();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** Runs the next started service of that class, as the system would. */
    public static void runStarted(Application app, Class<? extends Service> type) {
        Intent intent;
        do {
            // Pops queued services until one of the wanted class; one must be queued, because an
            // empty queue yields null and the loop then fails.
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        // Creates the service and delivers the start intent, as the system would.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private ShadowAlarmManager.ScheduledAlarm notificationAlarm() {
        // Returns the first scheduled alarm whose pending intent targets AlarmReceiver, or null
        // when none does.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()
                    .equals(AlarmReceiver.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void alarmIsSetAtStartKeptByALaterStartAndSetAgainAfterReboot() throws Exception {
        runStarted(app, RestoreAlarmService.class);
        ShadowAlarmManager.ScheduledAlarm alarm = notificationAlarm();
        // 86400000 ms is 24 hours, a daily repeat.
        assertEquals(86400000L, alarm.getIntervalMs());

        // The pause means a newly set alarm would get a later trigger time, so an equal time below
        // shows the alarm was kept.
        Thread.sleep(20);
        // Pops the start from setUp so the wait below sees the new splash start.
        shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(SplashScreen.class).setup();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        runStarted(app, RestoreAlarmService.class);
        assertEquals(alarm.getTriggerAtMs(), notificationAlarm().getTriggerAtMs());

        // A reboot clears every alarm and pending intent.
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        alarm.operation.cancel();
        // After the cancels, no alarm aimed at AlarmReceiver remains.
        assertNull(notificationAlarm());
        // The system hands boot completed to the receiver that the manifest declares.
        new RebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        runStarted(app, RestoreAlarmService.class);
        // The service run after boot sets the daily alarm again.
        assertEquals(86400000L, notificationAlarm().getIntervalMs());
    }

    @Test
    public void firedAlarmNotifiesATrackAndTheTapOpensThePlayerOnIt() {
        runStarted(app, RestoreAlarmService.class);
        // A firing alarm hands its intent to the receiver that it names.
        new AlarmReceiver().onReceive(app, shadowOf(notificationAlarm().operation).getSavedIntent());
        // The notification is read back by the id it is posted under.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(9515);
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();

        // The notification's tap intent is used to build the player directly.
        Player_Activity player = Robolectric.buildActivity(Player_Activity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        String shown = ((TextView) player.findViewById(R.id.textView_SongName)).getText().toString();
        // The notification text ends with two spaces and the shown track name in single quotes.
        assertTrue(text, text.endsWith("  '" + shown + "'"));
    }
}
