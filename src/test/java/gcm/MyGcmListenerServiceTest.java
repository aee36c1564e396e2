/*
 * Checks what the app does with cloud-messaging traffic against a local Backend that setUp starts
 * and tearDown stops, with a user signed up beforehand through the chat test's helper. One test
 * runs the registration service and compares the token the backend stored for that user with the
 * app's token. The other tests send campaign messages through push. They wait for the resulting
 * notification with id 0 in the stored language, then read the last intent of its content
 * PendingIntent through target to see which screen each message type opens.
 */
package gcm;

import static chat.GroupChatActivityTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.fenterex.Waits;

import activities.Feeds_Activity;
import activities.GallaryActivity;
import activities.MainActivity;
import activities.Player_Activity;
import activities.SplashScreen;
import SyleMex.DatabaseManager;
import backend.Backend;
import chat.GroupChatActivity;
import chat.GroupChatActivityTest;
import loginsystem.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    Backend b;
    Application app;
    /**
     * Id the signed-up user is known by; the backend's token map is keyed by it.
     */
    String tid;

    @Before
    public void setUp() throws Exception {
        b = Backend.start();
        app = RuntimeEnvironment.getApplication();
        tid = GroupChatActivityTest.signUp(app);
    }

    @After
    public void tearDown() {
        b.stop();
    }

    @Test
    public void registration_sendsTokenForUserAndMarksItSent() {
        Robolectric.buildIntentService(RegistrationIntentService.class,
                new Intent(app, RegistrationIntentService.class)).create().handleIntent();
        // The preference flips only once the token has been sent, so the backend's map is read
        // after this wait without a further one.
        Waits.until(() -> PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("sentTokenToServer", false));
        assertEquals(Utils_GCM.Registration_Token, b.tokens().get(tid));
        assertEquals(32, Utils_GCM.Registration_Token.length());
    }

    /**
     * Every call reuses notification id 0, so it waits for the text to match this call's title
     * rather than for any notification. The title folds in language and msgt, e.g. "ten5" then
     * "tar6", so a call never matches the previous notification when the pair differs.
     */
    Notification campaign(String language, String msgt, String value, String img) {
        app.getSharedPreferences("CommonPrefs", 0).edit().putString("Language", language).commit();
        String title = "t" + language + msgt;
        push("from", "123456", "Msgt", msgt, "value", value, "titleen", title, "titlear", "ع" + title,
                "bodyen", "body", "bodyar", "نص", "subject", "Hi", "img", img);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Languages containing "en", such as "en" and "en_US", expect the titleen text; any other
        // language expects the ع-prefixed titlear text.
        String expected = language.contains("en") ? title : "ع" + title;
        Waits.until(() -> shadowOf(nm).getNotification(0) != null && expected.equals(
                shadowOf(nm).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        return shadowOf(nm).getNotification(0);
    }

    @Test
    public void chatPushBeforeSignUp_opensTheSignUpScreen() {
        // Clearing UserPref removes the sign-up done in setUp, so a chat push (Msgt 12) finds no
        // user and leads to LoginActivity.
        app.getSharedPreferences("UserPref", 0).edit().clear().commit();
        Notification n = campaign("en_US", "12", "", "");
        assertEquals(LoginActivity.class.getName(), target(n).getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, target(n)).setup();
    }

    static Intent target(Notification n) {
        // A content intent may carry a stack of intents; the last one is the screen brought to the
        // front.
        Intent[] all = shadowOf(n.contentIntent).getSavedIntents();
        return all[all.length - 1];
    }

    @Test
    public void campaignPushes_showInStoredLanguage_andOpenTheirTarget() {
        Notification n = campaign("en", "5", "", "");
        assertEquals("body", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Feeds_Activity.class.getName(), target(n).getComponent().getClassName());

        n = campaign("ar", "6", "", "http://api.backend.example/files/gallery.png");
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(GallaryActivity.class.getName(), target(n).getComponent().getClassName());

        // Runs the splash screen until it starts its next activity, before the Msgt 1 check looks
        // up songs through DatabaseManager.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Waits.until(() -> shadowOf(app).getNextStartedActivity() != null);
        n = campaign("en_US", "1", "4", "");
        assertEquals(Player_Activity.class.getName(), target(n).getComponent().getClassName());
        // For Msgt 1 the value 4 is a song id, while Song_number is an index into the stored song
        // list; the song at that index must have id 4.
        int song = target(n).getIntExtra("Song_number", -1);
        assertEquals(Long.valueOf(4), new DatabaseManager(app).getListSongs().get(song).getSongId());

        n = campaign("en_US", "2", "3", "");
        assertEquals(MainActivity.class.getName(), target(n).getComponent().getClassName());
        assertEquals("Album_Playlist", target(n).getStringExtra("GCM_Notification"));
        assertEquals("3", target(n).getStringExtra("album_id"));

        n = campaign("en_US", "7", "http://api.backend.example/share", "");
        assertEquals(Intent.ACTION_VIEW, target(n).getAction());
        assertEquals("http://api.backend.example/share", target(n).getDataString());

        n = campaign("en_US", "8", "fan@musicapp.example", "");
        assertEquals("mailto", target(n).getData().getScheme());
        assertEquals("fan@musicapp.example", target(n).getData().getSchemeSpecificPart());
        assertEquals("Hi", target(n).getStringExtra(Intent.EXTRA_SUBJECT));

        // With the user from setUp still signed up, the same chat push that led to sign-up in the
        // other test now opens GroupChatActivity.
        n = campaign("ar", "12", "", "");
        assertEquals(GroupChatActivity.class.getName(), target(n).getComponent().getClassName());

        n = campaign("en_US", "3", "", "");
        assertEquals("home_page", target(n).getStringExtra("GCM_Notification"));
    }
}
