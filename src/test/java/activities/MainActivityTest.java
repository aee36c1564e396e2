/*
 * Exercises MainActivity against the Backend replacement: the drawer and its fragment stack,
 * unread chat counts, notification extras that open albums or playlists, catalogue updates through
 * DBVersion, and the home, search, news feed and gallery screens. The static start helper launches
 * the app through SplashScreen, catches the intent it starts for MainActivity, adds optional
 * extras and builds the activity from it. start leaves app and controller in static fields that
 * the other static helpers use, and other test classes can reuse these helpers too. Tests that
 * change the served data edit b.data("24") before calling start.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterex.R;
import com.fenterex.Waits;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import Fragments.AlbumsFragment;
import Fragments.PlaylistTracks_Fragment;
import Fragments.home_Fragment;
import Model.NavDrawerItem;
import Utils.Constant;
import Utils.PlayerConstants;
import backend.Backend;
import chat.GroupChatActivity;
import chat.GroupChatActivityTest;
import loginsystem.LoginActivity;
import it.sephiroth.android.library.widget.HListView;

/** The main screen, its drawer and stack (J3), home (J4), search (J9), news feed (J27), gallery (J28). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Backend b;
    /**
     * These are static so the static helpers can reach them; each call to start overwrites both.
     */
    static Application app;
    static ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        b = Backend.start();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** Starts the app as a user does: the splash screen fills the database and opens the main screen. */
    public static MainActivity start(Intent extras) {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Polls until the next started activity is MainActivity, then takes that same intent, so
        // the main screen starts as the splash would start it.
        Waits.until(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Extras such as GCM_Notification are added to the splash's intent, the way a notification
        // would pass them.
        if (extras != null) {
            intent.putExtras(extras);
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs the posted work, so the first fragment is in place when start returns.
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickDrawer(MainActivity main, int position) {
        ((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(null, position, position);
        idle();
    }

    /** The track the last play request asked the music service for, or null. */
    public static String playedUrl() {
        // Drains every started service and keeps the last one with the URL action. Calling it
        // before a tap therefore discards older requests.
        String url = null;
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if ("com.fenterex.action.URL".equals(i.getAction())) {
                url = i.getDataString();
            }
        }
        return url;
    }

    /** Taps the first track of a tracks screen and checks that exactly that track is asked to play. */
    public static void tapFirstTrackPlaysIt(View screen) {
        ListView songs = (ListView) screen.findViewById(R.id.listView_songs);
        assertTrue(songs.getAdapter().getCount() > 0);
        // Called first to clear earlier service starts, so only the request from this tap is
        // compared.
        playedUrl();
        songs.performItemClick(null, 0, 0);
        // The request must be for the first entry of list_Of_Tracks, with SONG_NUMBER set to that
        // position, 0.
        assertEquals(PlayerConstants.list_Of_Tracks.get(0).getURL(), playedUrl());
        assertEquals(0, PlayerConstants.SONG_NUMBER);
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackPopsTheStack() throws Exception {
        MainActivity main = start(null);
        // The stack starts with only the home fragment.
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof home_Fragment);
        // before sign-up the chat entry opens the sign-up screen
        Class<?>[] screens = {SearchActivity.class, Feeds_Activity.class, GallaryActivity.class,
                LoginActivity.class, Booking_Activity.class, Feedback_Activity.class};
        // Drawer positions 4 to 9 each start an activity instead of pushing a fragment. Before
        // sign-up, position 7, the chat entry, starts LoginActivity.
        for (int i = 0; i < screens.length; i++) {
            clickDrawer(main, 4 + i);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // After sign-up, the same position 7 opens GroupChatActivity.
        GroupChatActivityTest.signUp(app);
        clickDrawer(main, 7);
        assertEquals(GroupChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Positions 1 to 3 push fragments, so after 1, 2 and 3 the stack holds four, counting
        // home. Back pops the top one, and the title and visibility follow the fragment now on
        // top, which is the artists screen pushed from position 2.
        clickDrawer(main, 1);
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof AlbumsFragment);
        assertEquals("Albums", main.getTitle().toString());
        clickDrawer(main, 2);
        clickDrawer(main, 3);
        assertEquals(4, MainActivity.fragmentStack.size());
        main.onBackPressed();
        idle();
        assertEquals(3, MainActivity.fragmentStack.size());
        assertEquals("Artists", main.getTitle().toString());
        assertTrue(MainActivity.fragmentStack.lastElement().isVisible());

        // Position 0 cuts the stack back to home alone.
        clickDrawer(main, 0);
        assertEquals(1, MainActivity.fragmentStack.size());
        assertTrue(MainActivity.fragmentStack.lastElement().isVisible());
        assertEquals("Home", main.getTitle().toString());
    }

    @Test
    public void unreadCountShowsOnTheChatEntryOnly() {
        MainActivity main = start(null);
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        // Item 7 is the chat entry, and its counter starts hidden.
        assertTrue(!((NavDrawerItem) drawer.getAdapter().getItem(7)).getCounterVisibility());

        // A broadcast with counter 3 sets Constant.unreadmessagecounter. Only the chat row shows
        // the number; the home row keeps it GONE.
        app.sendBroadcast(new Intent("UNREAD_MESSAGES_COUNT").putExtra("counter", 3));
        idle();
        assertEquals(3, Constant.unreadmessagecounter);
        View chat = drawer.getAdapter().getView(7, null, drawer);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.unseenmessages).getVisibility());
        assertEquals("3", ((TextView) chat.findViewById(R.id.unseenmessages)).getText().toString());
        View home = drawer.getAdapter().getView(0, null, drawer);
        assertEquals(View.GONE, home.findViewById(R.id.unseenmessages).getVisibility());
    }

    @Test
    public void chatPushesCountOnTheDrawerUntilTheChatIsRead() throws Exception {
        GroupChatActivityTest.signUp(RuntimeEnvironment.getApplication());
        MainActivity main = start(null);
        NavDrawerItem chat = (NavDrawerItem) ((ListView) main.findViewById(R.id.list_slidermenu)).getAdapter().getItem(7);
        // Each push to the group topic adds one, and waiting for n after push n shows that the
        // counts build up.
        for (int n = 1; n <= 2; n++) {
            GroupChatActivityTest.push("from", "/topics/group24", "UserName", "Sara", "msgtext", "m" + n, "UserId", "99",
                    "UType", "g", "img_URL", GroupChatActivityTest.IMG);
            final int count = n;
            Waits.until(() -> chat.counter == count);
        }

        // Opening chat pauses and stops the main screen. The chat screen then runs for two seconds
        // of looper time and closes, and on return the counter reads 0.
        clickDrawer(main, 7);
        controller.pause().stop();
        ActivityController<GroupChatActivity> opened = Robolectric.buildActivity(GroupChatActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        opened.pause().stop().destroy();
        controller.restart().resume();
        assertEquals(0, chat.counter);
    }

    @Test
    public void notificationExtrasOpenTheAlbumTracks() {
        // Album_Playlist with album_id 2 opens that album's tracks, titled City Songs, with two
        // tracks.
        Intent extras = new Intent().putExtra("GCM_Notification", "Album_Playlist").putExtra("album_id", "2");
        MainActivity main = start(extras);
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof PlaylistTracks_Fragment);
        assertEquals("City Songs", main.getTitle().toString());
        ListView songs = (ListView) MainActivity.fragmentStack.lastElement().getView().findViewById(R.id.listView_songs);
        assertEquals(2, songs.getAdapter().getCount());
    }

    @Test
    public void aNewDBVersionLoadsTheAddedTrackAndAlbumAtTheNextStart() {
        start(null);
        // Edits the served data in place: a copy of the first album becomes album 4 titled Night
        // Drive, and a copy of the first song becomes track 7 on album 4. DBVersion goes to 5, so
        // the second start reloads the catalogue and album 4 opens with its one track.
        JsonObject data = b.data("24");
        JsonObject album = data.getAsJsonArray("Albums").get(0).getAsJsonObject().deepCopy();
        album.addProperty("AlbumUID", 4);
        album.getAsJsonArray("albumtitle").get(0).getAsJsonObject().addProperty("AlbumTitle", "Night Drive");
        data.getAsJsonArray("Albums").add(album);
        JsonObject track = data.getAsJsonArray("Songs").get(0).getAsJsonObject().deepCopy();
        track.addProperty("TrackUID", 7);
        track.addProperty("AlbumID", 4);
        data.getAsJsonArray("Songs").add(track);
        data.getAsJsonObject("AppConfig").addProperty("DBVersion", "5");

        MainActivity main = start(new Intent().putExtra("GCM_Notification", "Album_Playlist").putExtra("album_id", "4"));
        assertEquals("Night Drive", main.getTitle().toString());
        ListView songs = (ListView) MainActivity.fragmentStack.lastElement().getView().findViewById(R.id.listView_songs);
        assertEquals(1, songs.getAdapter().getCount());
    }

    @Test
    public void playlistPushOpensThePlaylistByItsBackendIdAndAnUnknownOneStaysHome() {
        // the backend's ids the other way round from the device's row ids
        JsonArray lists = b.data("24").getAsJsonArray("Playlist");
        // After the swap, backend id 1 is the second row, so playlist_id 1 must open Calm Evening.
        // An unknown id such as 99 leaves home on top.
        lists.get(0).getAsJsonObject().addProperty("PlaylistUID", 2);
        lists.get(1).getAsJsonObject().addProperty("PlaylistUID", 1);
        MainActivity main = start(new Intent().putExtra("GCM_Notification", "Playlist_tracks").putExtra("playlist_id", "1"));
        assertEquals("Calm Evening", main.getTitle().toString());

        start(new Intent().putExtra("GCM_Notification", "Playlist_tracks").putExtra("playlist_id", "99"));
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof home_Fragment);
    }

    @Test
    public void homeTopAlbumOpensItsTracksAndATapPlaysOne() throws Exception {
        MainActivity main = start(null);
        HListView albums = (HListView) main.findViewById(R.id.list_TrackAlbums);
        // The top-albums list fills later, so the test waits until its first child holds three
        // items and then clicks the first of them to open that album's tracks.
        Waits.until(() -> ((ViewGroup) albums.getChildAt(0)).getChildCount() == 3);
        ((ViewGroup) albums.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof PlaylistTracks_Fragment);
        tapFirstTrackPlaysIt(MainActivity.fragmentStack.lastElement().getView());

        // A main screen closed before its home content arrives: the backend answers only after.
        synchronized (b) {
            // This second main screen is destroyed while the block holds b's lock. The wait for
            // both GetHomeContent requests, the sleep and the idle then let the late reply reach
            // the destroyed screen, and the test passes only if nothing throws.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        Waits.until(() -> b.requests().stream().filter(r -> r.startsWith("GetHomeContent")).count() == 2);
        Thread.sleep(500);
        idle();
    }

    @Test
    public void searchFindsPartOfANameAndAnEmptyQueryShowsNothing() {
        MainActivity main = start(null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = (EditText) search.findViewById(R.id.editText_search);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerview_search);

        // Each setText updates the results at once, with no wait. A query of only spaces clears
        // them.
        query.setText("light");
        // "Morning Light" among the tracks, "First Light" among the albums.
        assertEquals(4, results.getAdapter().getItemCount());
        assertEquals(10, results.getAdapter().getItemViewType(0));
        assertEquals(0, results.getAdapter().getItemViewType(1));
        assertEquals(1, results.getAdapter().getItemViewType(3));
        query.setText("  ");
        assertEquals(0, results.getAdapter().getItemCount());

        query.setText("city");
        // Measuring and laying out the list creates view holders, so position 1 can be clicked.
        // That click finishes search and pushes the album's tracks onto the main stack.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(search.isFinishing());
        assertTrue(MainActivity.fragmentStack.lastElement() instanceof PlaylistTracks_Fragment);
        assertEquals("City Songs", main.getTitle().toString());
    }

    @Test
    public void searchUsesTheAppLanguage() {
        start(null);
        // The language is changed after start but before SearchActivity is built. The English
        // query then finds nothing, and the Arabic one finds two results.
        app.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit().putString("Language", "ar").commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editText_search)).setText("Light");
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerview_search)).getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.editText_search)).setText("الصحراء");
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.recyclerview_search)).getAdapter().getItemCount());
    }

    @Test
    public void newsFeedListsTheFeedsAndOneOpensOnItsPage() {
        start(null);
        Feeds_Activity feeds = Robolectric.buildActivity(Feeds_Activity.class).setup().get();
        ListView list = (ListView) feeds.findViewById(R.id.listView_feeds);
        // Feeds load asynchronously. Clicking row 1 starts Feed_Page, which shows the title,
        // description, date and an empty author from the intent extras, with imgPreview among
        // them.
        Waits.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Summer concert", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());

        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(app).getNextStartedActivity();
        Feed_Page p = Robolectric.buildActivity(Feed_Page.class, page).setup().get();
        assertEquals("Summer concert", ((TextView) p.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("See you at the summer concert.", ((TextView) p.findViewById(R.id.txtDescription)).getText().toString());
        assertEquals("2016-06-10", ((TextView) p.findViewById(R.id.txtDate)).getText().toString());
        assertEquals("", ((TextView) p.findViewById(R.id.txtAuthor)).getText().toString());
        assertTrue(page.getStringExtra("imgPreview").endsWith("files/feed.png"));

        // Removing Feeds from the served data makes the load fail. The error toast shows and the
        // loading dialog is no longer showing.
        b.data("24").remove("Feeds");
        Feeds_Activity failed = Robolectric.buildActivity(Feeds_Activity.class).setup().get();
        Waits.until(() -> failed.getString(R.string.Error_onloading_1).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryShowsEachGalleryWithItsImages() {
        start(null);
        // The list is read with no wait, so its two galleries are present once setup returns; row
        // 1 shows its title and two images.
        GallaryActivity gallery = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        ListView list = (ListView) gallery.findViewById(R.id.listView_galleries);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("In the Studio", ((TextView) row.findViewById(R.id.textView_gallery_title)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.LinearLayout_gallery_images)).getChildCount());
    }
}
