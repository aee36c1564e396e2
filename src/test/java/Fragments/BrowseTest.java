/*
 * Each test starts a fresh Backend and stops it afterwards, and opens MainActivity through helpers
 * shared with MainActivityTest. It then picks a drawer entry and inspects the fragment on top of
 * MainActivity.fragmentStack. The expected counts, names and track ids come from the data that the
 * test backend and database hold, so they change with that data. Playlists that a test needs
 * beyond that data are written straight into DatabaseManager before the screen is opened.
 */
package Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static activities.MainActivityTest.clickDrawer;
import static activities.MainActivityTest.idle;
import static activities.MainActivityTest.start;
import static activities.MainActivityTest.tapFirstTrackPlaysIt;

import android.content.Context;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenterex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import Model.PlaylistModel;
import Model.Playlist_Tracks;
import SyleMex.DatabaseManager;
import activities.MainActivity;
import activities.SearchActivity;
import backend.Backend;

/** Albums (J5), artists (J6), playlists (J7) and a user playlist's tracks (J8) from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Created anew for every test by setUp and stopped in tearDown.
     */
    Backend b;

    @Before
    public void setUp() {
        b = Backend.start();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /**
     * The view of the fragment pushed last; each test reads its widgets from here after a
     * navigation step.
     */
    static View top() {
        return MainActivity.fragmentStack.lastElement().getView();
    }

    @Test
    public void anAlbumOpensItsTracksAndATapPlaysOne() {
        MainActivity main = start(null);
        clickDrawer(main, 1);
        GridView albums = (GridView) top().findViewById(R.id.gridView_list);
        assertEquals(3, albums.getAdapter().getCount());
        // Clicks the third album, with position and id both 2; the fragment stack is only checked
        // after idle().
        albums.performItemClick(null, 2, 2);
        idle();
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof PlaylistTracks_Fragment);
        assertEquals("Together", main.getTitle().toString());
        assertEquals(2, ((ListView) top().findViewById(R.id.listView_songs)).getAdapter().getCount());
        tapFirstTrackPlaysIt(top());
    }

    @Test
    public void anArtistOpensItsTracksAndATapPlaysOne() {
        MainActivity main = start(null);
        clickDrawer(main, 2);
        ListView artists = (ListView) top().findViewById(R.id.listView_artists);
        assertEquals(3, artists.getAdapter().getCount());
        // The row is built straight from the adapter so its artist name can be read.
        View row = artists.getAdapter().getView(2, null, artists);
        assertEquals("ليلى سمير", ((TextView) row.findViewById(R.id.textView_artistname_1)).getText().toString());
        artists.performItemClick(null, 2, 2);
        idle();
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof PlaylistTracks_Fragment);
        assertEquals("ليلى سمير", main.getTitle().toString());
        // Track 5 is by artists 1 and 3, track 6 by artist 3.
        assertEquals(2, ((ListView) top().findViewById(R.id.listView_songs)).getAdapter().getCount());
        tapFirstTrackPlaysIt(top());
    }

    @Test
    public void aSystemPlaylistOpensItsTracksUnderItsNameInTheAppLanguage() {
        // Saved before start, so the activity reads the Arabic setting from its first screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE)
                .edit().putString("Language", "ar").commit();
        MainActivity main = start(null);
        clickDrawer(main, 3);
        ((ListView) top().findViewById(R.id.ListView_TopPlaylist)).performItemClick(null, 1, 1);
        idle();
        // A system playlist opens the same fragment as a user playlist, but the asserts below
        // expect its edit icon to be hidden.
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof UserPlaylistTracks_Fragment);
        assertEquals("أمسية هادئة", main.getTitle().toString());
        assertEquals("أمسية هادئة", ((TextView) top().findViewById(R.id.textView_Playlist_title)).getText().toString());
        assertEquals(View.INVISIBLE, top().findViewById(R.id.imageView_editName).getVisibility());
        tapFirstTrackPlaysIt(top());
    }

    @Test
    public void aUserPlaylistIsRenamedAndLosesARemovedTrack() {
        MainActivity main = start(null);
        DatabaseManager db = new DatabaseManager(main);
        PlaylistModel p = new PlaylistModel();
        p.setNameEn("Mine");
        p.setNameAr("Mine");
        p.setSquareimage("2130837855");
        // The new row's id, narrowed to int for the track rows below.
        int id = (int) db.addNewPlayList(p);
        // Adds tracks 1 and 2 in that order, so removing the first row leaves track 2.
        for (int track = 1; track <= 2; track++) {
            Playlist_Tracks t = new Playlist_Tracks();
            t.setIdPlaylist(id);
            t.setId_Track(track);
            db.insertSingleTrackInPlaylist(t);
        }

        // The playlist is stored before the drawer opens, so the list shows it at position 0.
        clickDrawer(main, 3);
        ((ListView) top().findViewById(R.id.ListView_UserPlaylist)).performItemClick(null, 0, 0);
        idle();
        top().findViewById(R.id.imageView_editName).performClick();
        idle();
        // The rename dialog is the latest one shown; its text is set and its positive button
        // clicked, as a user would do.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Road Trip");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("Road Trip", db.GetPlaylistBylocalId(id).getNameEn());
        // A rename both stores the English name and sets the updated flag to 1.
        assertEquals(1, db.GetPlaylistBylocalId(id).getIsUpdated());
        assertEquals("Road Trip", main.getTitle().toString());

        ListView songs = (ListView) top().findViewById(R.id.listView_songs);
        // Removal takes effect at once, so the database, the list and the count label are checked
        // without idle().
        songs.getAdapter().getView(0, null, songs).findViewById(R.id.imageView_remove_track).performClick();
        assertEquals(1, db.get_Playlist_Count(id));
        assertEquals(Long.valueOf(2), db.getCustomPlaylistsTracks(id).get(0).getSongId());
        assertEquals(1, songs.getAdapter().getCount());
        // The label is the count, a space and the track_num string.
        assertEquals("1 " + main.getString(R.string.track_num),
                ((TextView) top().findViewById(R.id.textView_number)).getText().toString());
    }

    @Test
    public void anEmptyPlaylistOnlyTellsSo() {
        MainActivity main = start(null);
        PlaylistModel p = new PlaylistModel();
        p.setNameEn("Empty");
        p.setSquareimage("");
        // No tracks are added, so opening this playlist must not leave the list screen.
        new DatabaseManager(main).addNewPlayList(p);
        clickDrawer(main, 3);
        ListView lists = (ListView) top().findViewById(R.id.ListView_UserPlaylist);
        lists.getAdapter().getView(0, null, lists);
        lists.performItemClick(null, 0, 0);
        idle();
        // The list fragment stays on top, and only a toast explains why.
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof UserPlaylists_Fragment);
        assertEquals(main.getString(R.string.Playlist_is_empty), ShadowToast.getTextOfLatestToast());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editText_search)).setText("empty");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerview_search);
        // RecyclerView creates its child views only during layout, so it is measured and laid out
        // at a fixed size before they are counted.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        assertEquals(2, results.getChildCount());
    }
}
