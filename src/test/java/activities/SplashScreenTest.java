/*
 * Robolectric tests of app start against Backend: the splash screen stores the catalogue and
 * configuration, then opens MainActivity. A first start stores the API link, the language and the
 * catalogue rows and queues RestoreAlarmService. Without a network, a later start shows a retry
 * dialog whose cancel button goes on with the stored catalogue. A first start that fails shows the
 * same dialog, and its confirm button loads once the backend is back. The stored language follows
 * an Arabic device locale on first start only.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.fenterex.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import SyleMex.DatabaseManager;
import Utils.Constant;
import background.RestoreAlarmService;
import backend.Backend;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** App start (J1) and the app's language (J2). */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    Backend b;
    Application app;
    SharedPreferences common;

    @Before
    public void setUp() {
        b = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The preferences where the splash screen stores the configuration, the API link and the
        // language.
        common = app.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /**
     * Pops the queued start and checks it, so a second call waits for a new start instead of
     * seeing the old one.
     */
    private void startAndLand() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private SweetAlertDialog retryDialog() {
        // The dialog appears after asynchronous loading fails, so the test polls for it.
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartStoresConfigurationAndCatalogue() {
        startAndLand();
        DatabaseManager db = new DatabaseManager(app);
        // Counts taken from the backend's catalogue.
        assertEquals(6, db.getListSongs().size());
        assertEquals("Top Hits", db.getPlaylists_from_ids("1").get(0).getNameEn());
        assertEquals(3, db.getCustomPlaylistsTracks(db.getPlaylists_from_ids("1").get(0).getId()).size());
        assertEquals(2, db.getGalleryImages("" + db.getListGalleries().get(0).getGalleryUId()).size());
        assertTrue(db.getArtistSongsList(Integer.parseInt(db.getListArtists().get(0).getArtist_ID())).size() > 0);
        assertEquals("group24", Constant.GetAppConfig(app).getAppConfig().get(0).getChattopic());
        assertEquals("http://api.backend.example/", common.getString("API_LINK", null));
        assertEquals("en_US", common.getString("Language", null));
        // The first start also queues RestoreAlarmService.
        assertEquals(RestoreAlarmService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offlineStartGoesOnWithStoredCatalogue() {
        startAndLand();
        // No active network makes the second start see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashScreen.class).setup();
        retryDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, new DatabaseManager(app).getListSongs().size());
    }

    @Test
    public void failedFirstStartOffersRetry() {
        // With the backend stopped, the first start cannot load, so no activity is started while
        // the retry dialog shows.
        b.stop();
        Robolectric.buildActivity(SplashScreen.class).setup();
        SweetAlertDialog dialog = retryDialog();
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The backend is restarted before the confirm button is clicked, so the retry succeeds and
        // stores the catalogue.
        b = Backend.start();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(6, new DatabaseManager(app).getListSongs().size());
    }

    @Test
    public void languageFollowsArabicDeviceOnceAndStays() {
        Locale before = Locale.getDefault();
        // The default locale is changed for this test only and restored in the finally block, so
        // later tests see the previous locale.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            startAndLand();
            assertEquals("ar", common.getString("Language", null));
            // The stored language is changed as a user would; a later start must keep it rather
            // than follow the device again.
            common.edit().putString("Language", "en_US").commit();
            startAndLand();
            assertEquals("en_US", common.getString("Language", null));
        } finally {
            Locale.setDefault(before);
        }
    }
}
