/*
 * Drives sign-up as a user meets it: a favourite tap on the player without an account leads to
 * LoginActivity, and its name and e-mail carry over to PhoneActivity. That screen's Lunch button
 * registers with the local Backend. The tests then check what the backend received through
 * users(), the UserPref preferences and the next started screen. setUp loads the catalogue through
 * PlayerActionsTest so the player has a track to open.
 */
package loginsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.fenterex.R;
import com.fenterex.Waits;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import activities.PlayerActionsTest;
import activities.Player_Activity;
import activities.SplashScreen;
import backend.Backend;

/** Signing up from the player's favourite button (J30) and registering the phone (J31). */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Local server started for each test; its users() list records each registration request's
     * fields.
     */
    Backend b;

    @Before
    public void setUp() {
        b = Backend.start();
        PlayerActionsTest.loadCatalogue();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** Follows the favourite button to the login screen and signs up there. */
    PhoneActivity signUp() {
        // With no stored user the favourite button does not bookmark but starts LoginActivity,
        // which the next lines check.
        Player_Activity player = PlayerActionsTest.player(1);
        player.findViewById(R.id.LinearLayout_Favourite).performClick();
        Intent login = shadowOf(player).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) l.findViewById(R.id.login_name)).setText("Sara Ali");
        ((EditText) l.findViewById(R.id.login_email)).setText("sara@example.com");
        l.findViewById(R.id.login_continue).performClick();
        Intent phone = shadowOf(l).getNextStartedActivity();
        assertEquals(PhoneActivity.class.getName(), phone.getComponent().getClassName());
        return Robolectric.buildActivity(PhoneActivity.class, phone).setup().get();
    }

    @Test
    public void newUserRegistersAndThenFavourites() {
        PhoneActivity phone = signUp();
        assertEquals("Sara Ali", ((EditText) phone.findViewById(R.id.username)).getText().toString());
        // Profile saved by the login step as JSON; a form sign-up leaves the Google id empty.
        User user = new Gson().fromJson(phone.getSharedPreferences("UserPref", 0).getString("user", ""), User.class);
        assertEquals("", user.getGoogleId());

        ((EditText) phone.findViewById(R.id.Phonenumber)).setText("01001234567");
        phone.findViewById(R.id.Lunch).performClick();
        Waits.until(() -> b.users().size() == 1);
        Map<String, String> sent = b.users().get(0);
        // The space in the typed name reaches the backend as an underscore, and the e-mail goes
        // under the key "emails".
        assertEquals("Sara_Ali", sent.get("username"));
        assertEquals("sara@example.com", sent.get("emails"));
        assertEquals("01001234567", sent.get("phone"));
        // No log line may contain the phone number.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("01001234567")));
        // The reply arrives from another thread, so it polls for the started screen instead of
        // reading it at once.
        Waits.until(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(SplashScreen.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = phone.getSharedPreferences("UserPref", 0);
        assertTrue(prefs.getBoolean("isLogged", false));
        assertEquals(sent.get("id"), prefs.getString("Tid", ""));

        // With isLogged and Tid stored, the same favourite tap now adds the track and confirms
        // with Fav_Added.
        PlayerActionsTest.loadCatalogue();
        Player_Activity player = PlayerActionsTest.player(1);
        player.findViewById(R.id.LinearLayout_Favourite).performClick();
        assertEquals(player.getString(R.string.Fav_Added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedPhoneIsRefusedAndEmptyOneIsLeftOut() {
        PhoneActivity phone = signUp();
        EditText number = (EditText) phone.findViewById(R.id.Phonenumber);
        number.setText("12ab!");
        phone.findViewById(R.id.Lunch).performClick();
        assertEquals(phone.getString(R.string.wrong_telephone_waring), ShadowToast.getTextOfLatestToast());
        // Runs any posted work, so a request would have reached the backend before the emptiness
        // check if one had been queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.users().isEmpty());

        number.setText("");
        phone.findViewById(R.id.Lunch).performClick();
        Waits.until(() -> b.users().size() == 1);
        // An empty number still registers, but the request then has no phone field at all.
        assertFalse(b.users().get(0).containsKey("phone"));
    }

    @Test
    public void withNoStoredProfileAndAnEmptyReplyTheRegistrationStillGoesOn() {
        // Makes the backend answer AddUser with an empty reply; the activity below is built with
        // no intent and no stored profile, and must still reach SplashScreen.
        b.empty.add("AddUser");
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        phone.findViewById(R.id.Lunch).performClick();
        Waits.until(() -> b.users().size() == 1);
        Waits.until(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(SplashScreen.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
    }
}
