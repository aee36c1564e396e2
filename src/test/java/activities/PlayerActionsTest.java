/*
 * Robolectric tests that drive the player screen's track actions against a freshly started
 * Backend, with the catalogue already stored by running the splash screen. Each test opens
 * Player_Activity on a track id through player(), clicks one of its controls, and checks the
 * result through toasts, DatabaseManager rows, started intents, dialogs or the system default
 * ringtone and alarm. setUp starts the backend, clears the static play flag and loads the
 * catalogue, in that order; tearDown stops the backend. loadCatalogue and player are public and
 * static so other tests can reuse them. MediaRows is registered as the media provider so the
 * ringtone test can read what the player inserts.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenterex.R;
import com.fenterex.Waits;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import Model.PlaylistModel;
import SyleMex.DatabaseManager;
import Utils.Constant;
import Fragments.QuickControlsFragment;
import Utils.PlayerConstants;
import backend.Backend;

/** The player screen's actions on a track (J17, J18, J20-J23), with the catalogue loaded. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActionsTest {
    /**
     * Started anew for each test and stopped after it, so no server state carries over between
     * tests.
     */
    Backend b;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The backend has to be up before loadCatalogue, because the splash screen fetches the
        // configuration and catalogue from it.
        b = Backend.start();
        // nothing plays: a playing track would take the player screen over on resume
        QuickControlsFragment.play_flag = false;
        loadCatalogue();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** Runs the splash screen until it opens the main screen, as the app does at start. */
    public static void loadCatalogue() {
        // setup() drives the activity through create, start and resume, which starts the splash
        // screen's loading.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Loading counts as done once the splash has queued a start of a class whose name ends in
        // MainActivity; Waits.until keeps polling until then.
        Waits.until(() -> shadowOf(splash).peekNextStartedActivity() != null
                && shadowOf(splash).peekNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
        // Pops that start off the queue so later peekNextStartedActivity checks only see starts
        // made by the test itself.
        shadowOf(splash).getNextStartedActivity();
    }

    /** Opens the player on the track with this id, as a list screen does. */
    public static Player_Activity player(long songId) {
        // Rebuilds PlayerConstants.list_Of_Tracks from the stored catalogue so the position search
        // below runs over the current tracks.
        Constant.GetTrackList(RuntimeEnvironment.getApplication());
        int position = 0;
        // Linear search for the list position of the id; the id must be present, or get throws
        // once position runs past the end.
        while (PlayerConstants.list_Of_Tracks.get(position).getSongId() != songId) {
            position++;
        }
        // The extras give the caller ("home") and the list position, e.g. an id stored second in
        // the list gives Song_number 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player_Activity.class)
                .putExtra("activities", "home").putExtra("Song_number", position);
        return Robolectric.buildActivity(Player_Activity.class, intent).setup().get();
    }

    /**
     * Stores an empty JSON user and isLogged true; the favourite and playlist tests call this
     * before opening the player.
     */
    void signedIn() {
        app.getSharedPreferences("UserPref", 0).edit().putString("user", "{}").putBoolean("isLogged", true).commit();
    }

    @Test
    public void favouriteToggles() {
        signedIn();
        Player_Activity p = player(1);
        DatabaseManager db = new DatabaseManager(p);
        // A first click adds the bookmark, shows Fav_Added and sets the track row's isUpdated to
        // 1.
        p.findViewById(R.id.LinearLayout_Favourite).performClick();
        assertEquals(p.getString(R.string.Fav_Added), ShadowToast.getTextOfLatestToast());
        assertTrue(db.check_is_Song_bookmarked("1"));
        assertEquals(1, (int) db.getTrackById(1L).getIsUpdated());

        // A second click on the same control removes the bookmark again and shows Fav_deleted.
        p.findViewById(R.id.LinearLayout_Favourite).performClick();
        assertEquals(p.getString(R.string.Fav_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(db.check_is_Song_bookmarked("1"));
    }

    @Test
    public void afterNextAndPreviousTheFavouriteAndTheHeartFollowTheNewTrack() {
        signedIn();
        // Position 0 and shuffle off make forward step to the next list entry, so the favourite
        // click lands on track 2 and not on track 1.
        PlayerConstants.SONG_NUMBER = 0;
        PlayerConstants.isshuffle = false;
        Player_Activity p = player(1);
        p.findViewById(R.id.imageView_player_forward).performClick();
        p.findViewById(R.id.LinearLayout_Favourite).performClick();
        DatabaseManager db = new DatabaseManager(p);
        assertTrue(db.check_is_Song_bookmarked("2"));
        assertFalse(db.check_is_Song_bookmarked("1"));

        // Back on track 1, which was never bookmarked, the heart shows the empty drawable; forward
        // to track 2 shows the filled one.
        p.findViewById(R.id.imageView_player_prevous).performClick();
        assertEquals(R.drawable.player_fav, heart(p));
        p.findViewById(R.id.imageView_player_forward).performClick();
        assertEquals(R.drawable.player_fav_true, heart(p));
    }

    static int heart(Player_Activity p) {
        // Reads which drawable resource the favourite ImageView was built from, through its
        // Robolectric shadow.
        return shadowOf(((ImageView) p.findViewById(R.id.imageView_fav)).getDrawable()).getCreatedFromResId();
    }

    static void pickFirstPlaylist() {
        // The latest dialog must be a MaterialDialog with a list; row 0 is built with getView and
        // then clicked.
        ListView rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    }

    @Test
    public void playlistTakesANewNameOnceAndTheTrackOnce() {
        signedIn();
        Player_Activity p = player(1);
        DatabaseManager db = new DatabaseManager(p);
        // The playlist dialog's positive action opens a second dialog that asks for a new playlist
        // name.
        p.findViewById(R.id.LinearLayout_palylists).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("R");
        // A one-character name leaves the positive button disabled, so no playlist can be made
        // from it.
        assertFalse(input.getActionButton(DialogAction.POSITIVE).isEnabled());
        input.getInputEditText().setText("Road trip");
        // Creating the playlist also adds the current track to it, as the TrackPLaylist_Inserted
        // check below shows.
        input.getActionButton(DialogAction.POSITIVE).performClick();

        // The new playlist is expected first among those read with isSystem 0.
        PlaylistModel road = db.getListPlaylistsByIsSystem(0).get(0);
        assertEquals("Road trip", road.getNameEn());
        assertTrue(db.TrackPLaylist_Inserted(1L, road.getId()));
        // Adding track 1 again to the same playlist only shows the already-added toast and leaves
        // the count at 1.
        pickFirstPlaylist();
        assertEquals(p.getString(R.string.Aready_add_new_playlist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.get_Playlist_Count(road.getId()));

        // A second player on track 2 adds to the same playlist, which marks the playlist row with
        // isUpdated 1.
        Player_Activity other = player(2);
        other.findViewById(R.id.LinearLayout_palylists).performClick();
        pickFirstPlaylist();
        assertTrue(db.TrackPLaylist_Inserted(2L, road.getId()));
        assertEquals(1, db.GetPlaylistBylocalId(road.getId()).getIsUpdated());
    }

    ListView setAsMenu(Player_Activity p) {
        // Opens the set-as menu; the tests use item 0 for call tone, 1 for ringtone and 3 for
        // alarm.
        p.findViewById(R.id.LinearLayout_Ringtoon).performClick();
        return (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView_icons);
    }

    /** The device's media store, as far as the player uses it: it keeps the rows and types them as audio. */
    public static class MediaRows extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id appended is the new row count, so the first insert returns .../1 and the
            // second .../2.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        public String getType(Uri uri) {
            return "audio/mp3";
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void downloadedToneBecomesRingtoneAndAlarm() {
        // External storage is reported mounted so the player can write the downloaded tone there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaRows media = Robolectric.setupContentProvider(MediaRows.class, "media");
        // The same provider instance is registered under both authority names, so a lookup by
        // either reaches the same rows.
        ShadowContentResolver.registerProviderInternal("0@media", media);
        Player_Activity p = player(1);
        // The path where the download is expected to land.
        File tone = new File(Environment.getExternalStorageDirectory(), "fenterex/Data/tone.wav");
        shadowOf(setAsMenu(p)).performItemClick(1);
        // Setting the ringtone runs asynchronously, so the test waits until the system default
        // ringtone is set.
        Waits.until(() -> RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_RINGTONE) != null);
        assertEquals(tone.getAbsolutePath(), media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        // The written file has the same length as the file the backend serves.
        assertEquals(new File("stubs/backend/files/tone.wav").length(), tone.length());
        // The ringtone uri ends in /1 because this is the first MediaRows insert; the alarm is
        // still unset.
        assertEquals(MediaStore.Audio.Media.getContentUriForPath(tone.getPath()) + "/1",
                RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_RINGTONE).toString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_ALARM));

        // Item 3 sets the alarm; it is the second insert, so its uri ends in /2.
        shadowOf(setAsMenu(p)).performItemClick(3);
        Waits.until(() -> RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_ALARM) != null);
        assertEquals(MediaStore.Audio.Media.getContentUriForPath(tone.getPath()) + "/2",
                RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_ALARM).toString());
    }

    @Test
    public void callToneOpensTheSmsToTheOperatorOrSaysThereIsNone() {
        Player_Activity p = player(4);
        // Item 0 opens a list of operators; item 2 should start an SMS intent with the address and
        // body extras checked below.
        shadowOf(setAsMenu(p)).performItemClick(0);
        AlertDialog operators = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) operators.findViewById(R.id.listView_icons);
        assertEquals(p.getString(R.string.Etisalat), ((Model.Dialog_list) list.getAdapter().getItem(2)).getTitle());
        shadowOf(list).performItemClick(2);
        Intent sms = shadowOf(p).getNextStartedActivity();
        assertEquals("1500", sms.getStringExtra("address"));
        assertEquals("93004", sms.getStringExtra("sms_body"));

        shadowOf(setAsMenu(p)).performItemClick(0);
        // Operator item 1 has no call tone: a toast is shown and no activity is started.
        shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView_icons)).performItemClick(1);
        assertEquals(p.getString(R.string.No_call_tone_for_this_operator), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void shareAndReportCarryTheTrack() {
        Player_Activity p = player(1);
        p.findViewById(R.id.share).performClick();
        // The share intent's text must contain the track name and end with the backend's share
        // link.
        String shared = shadowOf(p).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Desert Night") && shared.endsWith("http://api.backend.example/share"));

        p.findViewById(R.id.LinearLayout_Report).performClick();
        Intent report = shadowOf(p).getNextStartedActivity();
        // The intent the report control starts is used to build the feedback screen itself.
        Feedback_Activity f = Robolectric.buildActivity(Feedback_Activity.class, report).setup().get();
        android.widget.Spinner spinner = (android.widget.Spinner) f.findViewById(R.id.spinner);
        // The spinner's selection is set after setup, so the test waits for position 2.
        Waits.until(() -> spinner.getSelectedItemPosition() == 2);
        assertEquals("Report a track", spinner.getSelectedItem());
        String message = ((android.widget.EditText) f.findViewById(R.id.editText_message)).getText().toString();
        // The prefilled message joins Report_about, the track name, From and a second name with
        // single spaces.
        assertEquals(p.getString(R.string.Report_about) + " Desert Night " + p.getString(R.string.From) + " First Light", message);
    }
}
