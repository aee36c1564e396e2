/*
 * Checks which ads the player and user-playlist screens load, and that the player sends a Google
 * Analytics screen hit, all against the Backend replacement. setUp starts the backend, runs the
 * splash screen until it starts its next activity, and then loads the track list through
 * Constant.GetTrackList. The player helper rewrites the fbadenabled flag in the stored
 * configuration before building Player_Activity, so each test picks its banner path. tearDown
 * stops the backend.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.fenterex.R;
import com.fenterex.Waits;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import Fragments.UserPlaylistTracks_Fragment;
import Utils.Constant;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

    private Backend b;
    private Application app;

    @Before
    public void setUp() {
        b = Backend.start();
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashScreen.class).setup();
        // The splash starting another activity marks the end of its startup work; the player
        // helper relies on the configuration stored under CommonPrefs by then.
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Constant.GetTrackList(app);
    }

    @After
    public void tearDown() {
        b.stop();
    }

    private ActivityController<Player_Activity> player(String fbadenabled) {
        SharedPreferences prefs = app.getSharedPreferences("CommonPrefs", 0);
        // Only the exact text "fbadenabled":"0" is replaced. If the stored value is anything else,
        // the string and the flag stay unchanged.
        prefs.edit().putString("configuration", prefs.getString("configuration", "")
                .replace("\"fbadenabled\":\"0\"", "\"fbadenabled\":\"" + fbadenabled + "\"")).commit();
        // The "activities" extra names the screen that the player is opened from.
        Intent intent = new Intent(app, Player_Activity.class).putExtra("activities", "SearchActivity");
        return Robolectric.buildActivity(Player_Activity.class, intent).setup();
    }

    @Test
    public void admobBannerWhenAudienceNetworkIsOff() {
        ActivityController<Player_Activity> controller = player("0");
        // With the flag off, the adView container holds a single AdMob AdView, whose unit id is
        // adsbannercode from the first AppConfig entry.
        LinearLayout ads = controller.get().findViewById(R.id.adView);
        assertEquals(1, ads.getChildCount());
        assertEquals(Constant.GetAppConfig(app).getAppConfig().get(0).getAdsbannercode(),
                ((AdView) ads.getChildAt(0)).getAdUnitId());
        controller.pause().stop().destroy();
    }

    @Test
    public void audienceNetworkErrorFallsBackToAdmob() {
        ActivityController<Player_Activity> controller = player("1");
        LinearLayout ads = controller.get().findViewById(R.id.adView);
        // With the flag on, the com.facebook.ads banner goes in first. After it reports an error,
        // an AdMob AdView is appended as a second child rather than replacing it.
        assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
        Waits.until(() -> ads.getChildCount() == 2);
        assertTrue(ads.getChildAt(1) instanceof AdView);
        controller.pause().stop().destroy();
    }

    @Test
    public void playlistInterstitialLoadsTheInterstitialUnit() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserPlaylistTracks_Fragment playlist = new UserPlaylistTracks_Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, playlist).commitNow();
        // interstitial is a private field, so it is read by reflection once the fragment is added;
        // its unit id must be adsfullcode.
        Field interstitial = UserPlaylistTracks_Fragment.class.getDeclaredField("interstitial");
        interstitial.setAccessible(true);
        assertEquals(Constant.GetAppConfig(app).getAppConfig().get(0).getAdsfullcode(),
                ((InterstitialAd) interstitial.get(playlist)).getAdUnitId());
    }

    @Test
    public void playerSendsItsScreenHit() {
        // Dry run: the SDK builds and dispatches the hit, and logs it in place of the upload.
        GoogleAnalytics.getInstance(app).setDryRun(true);
        player("0");
        // Polls the Robolectric log for a dry-run line whose parameters include cd=Player Screen.
        Waits.until(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.contains("Would have sent hit") && item.msg.contains("cd=Player Screen")) {
                    return true;
                }
            }
            return false;
        });
    }
}
