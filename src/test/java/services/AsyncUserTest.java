/*
 * Robolectric tests of the user-data sync that AsyncUser runs against a local Backend server. Each
 * setup stores user 7 in the preferences and runs the splash screen. It also marks two changes in
 * the database: track 2 as a favourite, and a new playlist "Road" holding that track. The tests
 * then start AsyncUser and check three things: what the server recorded, whether the change marks
 * are cleared, and that a new DB version served by the backend shows up only after the sync.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterex.R;

import com.fenterex.Waits;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Model.PlaylistModel;
import Model.Playlist_Tracks;
import Model.SongData;
import SyleMex.DatabaseManager;
import activities.MainActivity;
import activities.MainActivityTest;
import activities.SplashScreen;
import background.AlarmJobsTest;
import background.RestoreAlarmService;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AsyncUserTest {

    private Backend b;
    private Application app;
    private DatabaseManager db;

    @Before
    public void setUp() {
        b = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The stored Tid comes back as the UserId of the sync request, as the first test checks.
        app.getSharedPreferences("UserPref", 0).edit().putString("Tid", "7").commit();
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Waits until the splash screen has launched its next activity before the database is
        // opened and changed here.
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        db = new DatabaseManager(app);

        // As the player marks a favourite and a new playlist holding that track.
        SongData s = db.getTrackById(2L);
        s.setIsFav(1);
        s.setIsUpdated(1);
        db.UpdateSingleTrack(db.getSongsListValues(s));
        PlaylistModel p = new PlaylistModel();
        p.setNameEn("Road");
        p.setNameAr("Road");
        p.setIsUpdated(1);
        Playlist_Tracks t = new Playlist_Tracks();
        t.setId_Track(2);
        t.setIdPlaylist((int) db.addNewPlayList(p));
        db.insertSingleTrackInPlaylist(t);

        // The start sets the alarms and, for this registered user, starts the sync.
        AlarmJobsTest.runStarted(app, RestoreAlarmService.class);
    }

    @After
    public void tearDown() {
        b.stop();
    }

    @Test
    public void syncSendsTheMarkedChangesAndClearsTheMarks() {
        AlarmJobsTest.runStarted(app, AsyncUser.class);
        // A successful sync clears the change marks, so the run counts as done once both the
        // updated-track list and the updated-playlist list are empty.
        Waits.until(() -> db.getUpdatedList().isEmpty() && db.getPlaylistByIsupdated().isEmpty());

        JsonObject sent = b.syncs().get(0);
        // secure collects the methods that reached the server over https, so this checks that the
        // sync went by TLS.
        assertTrue(b.secure.contains("SyncData"));
        assertEquals("7", sent.get("UserId").getAsString());
        JsonObject action = sent.getAsJsonArray("Actions").get(0).getAsJsonObject();
        assertEquals(2, action.get("T_Id").getAsInt());
        assertEquals(1, action.get("IsFav").getAsInt());
        JsonObject list = sent.getAsJsonArray("PlayLists").get(0).getAsJsonObject();
        assertEquals("Road", list.get("PlynameEn").getAsString());
        // The new list is sent with its track ids as a plain JSON array.
        assertEquals("[2]", list.get("Tracks").toString());
    }

    @Test
    public void aNewDBVersionWaitsForTheSyncAndThenListsTheSyncedChanges() {
        // data is the backend's live catalogue for app 24, so these edits change what later calls
        // serve: a copy of the first song as track 7, and a new DBVersion value.
        JsonObject data = b.data("24");
        JsonObject track = data.getAsJsonArray("Songs").get(0).getAsJsonObject().deepCopy();
        track.addProperty("TrackUID", 7);
        data.getAsJsonArray("Songs").add(track);
        data.getAsJsonObject("AppConfig").addProperty("DBVersion", "5");
        // Consumes the activity start recorded during setup.
        shadowOf(app).getNextStartedActivity();
        MainActivityTest.start(null);
        // Before the sync has run, the new catalogue is not stored yet, so track 7 is still
        // unknown.
        assertNull(db.getTrackById(7L));
        AlarmJobsTest.runStarted(app, AsyncUser.class);
        Waits.until(() -> db.getUpdatedList().isEmpty() && db.getPlaylistByIsupdated().isEmpty());
        assertEquals("[2]", b.syncs().get(0).getAsJsonArray("PlayLists").get(0).getAsJsonObject().get("Tracks").toString());
        // A second start, after the sync, takes in the new version.
        MainActivity main = MainActivityTest.start(null);

        assertNotNull(db.getTrackById(7L));

        PlaylistModel road = db.getListPlaylistsByIsSystem(0).get(0);
        // The server gives the new list an id, and the reloaded data carries it.
        assertTrue(road.getPlaylistUID() > 0);
        assertEquals(1, db.get_Playlist_Count(road.getId()));
        assertTrue(db.check_is_Song_bookmarked("2"));
        // Opens the drawer entry whose fragment lists the user's own playlists; the first row of
        // that list must be the synced list.
        MainActivityTest.clickDrawer(main, 3);
        ListView own = (ListView) MainActivity.fragmentStack.lastElement().getView().findViewById(R.id.ListView_UserPlaylist);
        View row = own.getAdapter().getView(0, null, own);
        assertEquals("Road", ((TextView) row.findViewById(R.id.Playlist_title)).getText().toString());
    }

    @Test
    public void failedSyncKeepsTheMarks() {
        // With the server down, the sync request cannot succeed.
        b.stop();
        AlarmJobsTest.runStarted(app, AsyncUser.class);
        // No state change marks the end of a failed attempt, so the main looper is idled for a
        // fixed three seconds of wall time.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, db.getUpdatedList().size());
        assertEquals(1, db.getPlaylistByIsupdated().size());
        assertTrue(b.syncs().isEmpty());
        // Restarts the server so that tearDown has a running one to stop.
        b = Backend.start();
    }
}
