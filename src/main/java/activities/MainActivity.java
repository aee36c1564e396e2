/*
 * Runs the app's navigation: a drawer of screens, a hand-kept stack of fragments in one container,
 * and static entry points through which other screens open album and playlist tracks. Fragments
 * are added once and then hidden or shown rather than replaced. onPause and onResume are called by
 * hand on the fragment that leaves view or comes back into it. Each push and pop changes
 * fragmentStack and increment together in the same transaction. The static helpers reach the
 * activity through instance, which onCreate sets. The chat entry's unread count comes from a
 * broadcast and is recounted from the database on resume.
 */
package activities;

import Adapters.NavDrawerListAdapter;

import Fragments.AlbumsFragment;
import Fragments.Artists_fragment;
import Fragments.PlaylistTracks_Fragment;
import Fragments.QuickControlsFragment;
import Fragments.UserPlaylistTracks_Fragment;
import Fragments.UserPlaylists_Fragment;
import Fragments.home_Fragment;

import Model.NavDrawerItem;
import Model.PlaylistModel;

import SyleMex.DatabaseManager;

import Utils.Constant;
import Utils.PlayerConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenterex.R;

import chat.GroupChatActivity;

import loginsystem.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * The main screen: R.id.frame_container holds home_Fragment first and the fragments pushed on
 * fragmentStack after it, the mini player sits below, and the drawer lists every screen. Back pops
 * the stack.
 */
public class MainActivity extends FragmentActivity {

    /**
     * It is static so fragments and the static helpers share it. This class never pops below one
     * entry, so home_Fragment stays at index 0 and the top is the fragment on screen.
     */
    public static Stack<Fragment> fragmentStack = new Stack<>();
    /**
     * This class adds one on each push and subtracts one on each pop, keeping it at the stack size
     * minus one.
     */
    public static int increment = 0;
    /**
     * Holds the live activity. onDestroy clears it only if it still points to that activity, so an
     * older activity being destroyed does not wipe a newer one's value.
     */
    static MainActivity instance;

    DrawerLayout drawerLayout;
    ListView drawerList;
    ArrayList<NavDrawerItem> navDrawerItems;
    NavDrawerListAdapter navAdapter;
    /** The title shown with each fragment of the stack, put back when the stack pops to it. */
    HashMap<Fragment, String> titles = new HashMap<>();

    /**
     * These are positions in R.array.nav_drawer_items. The switch in displayView and the chat
     * counter rely on the array keeping this order.
     */
    static final int NAV_HOME = 0, NAV_ALBUMS = 1, NAV_ARTISTS = 2, NAV_PLAYLISTS = 3, NAV_SEARCH = 4,
            NAV_FEEDS = 5, NAV_GALLERY = 6, NAV_CHAT = 7, NAV_BOOKING = 8, NAV_FEEDBACK = 9;

    BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the count sent with each UNREAD_MESSAGES_COUNT broadcast, or 0 if the extra is
            // missing.
            Constant.unreadmessagecounter = intent.getIntExtra("counter", 0);
            updateChatCounter();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // The stack and counter are static, so they are reset here. Without the reset, fragments
        // of an earlier activity would stay in them.
        fragmentStack = new Stack<>();
        increment = 0;

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        String[] navTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navDrawerItems = new ArrayList<>();
        for (String title : navTitles) {
            navDrawerItems.add(new NavDrawerItem(title, 0));
        }
        navAdapter = new NavDrawerListAdapter(this, navDrawerItems);
        drawerList.setAdapter(navAdapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(GravityCompat.START);
                displayView(position);
            }
        });
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Fragment home = new home_Fragment();
        fragmentStack.push(home);
        // Home is pushed already, so the posted title entry is keyed to it.
        setNavgationName(navTitles[NAV_HOME]);
        // The mini player has its own container, so pushing and popping fragments in
        // frame_container never touches it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_container, home)
                .add(R.id.quick_controls_container, new QuickControlsFragment())
                .commit();

        // This registration is paired with the unregister call in onDestroy.
        registerReceiver(unreadReceiver, new IntentFilter("UNREAD_MESSAGES_COUNT"));

        String notification = getIntent().getStringExtra("GCM_Notification");
        if ("Album_Playlist".equals(notification)) {
            // album_id arrives as a String. A value that is not a number throws
            // NumberFormatException from parseInt.
            ChangeFragment(new DatabaseManager(this), Integer.parseInt(getIntent().getStringExtra("album_id")));
        } else if ("Playlist_tracks".equals(notification)) {
            // the push names the backend's playlist id; one that the device lacks leaves home open
            DatabaseManager db = new DatabaseManager(this);
            // Maps the pushed id to local playlists. Only the first match is opened.
            ArrayList<PlaylistModel> pushed = db.getPlaylists_from_ids(getIntent().getStringExtra("playlist_id"));
            if (!pushed.isEmpty()) {
                ChangePlaylistFragment(db, pushed.get(0).getId());
            }
        }
    }

    /** Back from the chat, the counter shows the messages that are still unseen. */
    @Override
    protected void onResume() {
        super.onResume();
        // Recounts from the database rather than keeping the last broadcast value.
        Constant.unreadmessagecounter = new DatabaseManager(this).getListUnseenMessages().size();
        updateChatCounter();
    }

    void updateChatCounter() {
        // Changes the item object in place, then notifies the adapter so the drawer row is
        // redrawn.
        navDrawerItems.get(NAV_CHAT).counter = Constant.unreadmessagecounter;
        navAdapter.notifyDataSetChanged();
    }

    /** Opens the screen of a drawer entry: a fragment on the stack, or an activity. */
    void displayView(int position) {
        String title = navDrawerItems.get(position).getTitle();
        switch (position) {
            case NAV_HOME:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Removes every fragment above home in one transaction, and increment drops with
                // each one, ending at 0.
                while (fragmentStack.size() > 1) {
                    ft.remove(fragmentStack.pop());
                    increment--;
                }
                // onResume is called by hand to pair with the manual onPause that pushFragment
                // made when it hid this fragment.
                fragmentStack.lastElement().onResume();
                ft.show(fragmentStack.lastElement());
                // commitAllowingStateLoss still runs after the activity's state is saved, but the
                // change is lost if the activity is later restored from that state.
                ft.commitAllowingStateLoss();
                setNavgationName(title);
                break;
            case NAV_ALBUMS:
                pushFragment(new AlbumsFragment(), title);
                break;
            case NAV_ARTISTS:
                pushFragment(new Artists_fragment(), title);
                break;
            case NAV_PLAYLISTS:
                pushFragment(new UserPlaylists_Fragment(), title);
                break;
            case NAV_SEARCH:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case NAV_FEEDS:
                startActivity(new Intent(this, Feeds_Activity.class));
                break;
            case NAV_GALLERY:
                startActivity(new Intent(this, GallaryActivity.class));
                break;
            case NAV_CHAT:
                // the chat is for a registered user, as the player's favourites are
                SharedPreferences user = getSharedPreferences("UserPref", MODE_PRIVATE);
                // The non-short-circuit & reads both preferences. Only a stored user who is also
                // flagged as logged in goes to the chat; everyone else goes to the login screen.
                startActivity(new Intent(this, user.contains("user") & user.getBoolean("isLogged", false)
                        ? GroupChatActivity.class : LoginActivity.class));
                break;
            case NAV_BOOKING:
                startActivity(new Intent(this, Booking_Activity.class));
                break;
            case NAV_FEEDBACK:
                startActivity(new Intent(this, Feedback_Activity.class));
                break;
        }
    }

    /** Pauses and hides the top of the stack and shows fragment above it, as the fragments do. */
    void pushFragment(Fragment fragment, String title) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The new fragment is added on top rather than replacing the old one, so the old one keeps
        // its views for Back to show again.
        ft.add(R.id.frame_container, fragment);
        // This must come before the push, while lastElement is still the outgoing fragment.
        fragmentStack.lastElement().onPause();
        ft.hide(fragmentStack.lastElement());
        fragmentStack.push(fragment);
        increment++;
        ft.commitAllowingStateLoss();
        setNavgationName(title);
    }

    /**
     * Sets the screen title. The fragments call it before or after pushing their fragment, so the
     * title is bound to the top of the stack once the caller is done.
     */
    public static void setNavgationName(final String name) {
        final MainActivity activity = instance;
        if (activity == null) {
            return;
        }
        activity.setTitle(name);
        // The map update is posted to the main looper, so it runs after the caller's current pass.
        // A caller that sets the title and then pushes gets the title keyed to the pushed
        // fragment.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The stack can be empty here, and lastElement would throw on an empty stack.
                if (!fragmentStack.isEmpty()) {
                    activity.titles.put(fragmentStack.lastElement(), name);
                }
            }
        });
    }

    /** Opens the tracks of an album (search results and album notifications). */
    public static void ChangeFragment(DatabaseManager db, int albumId) {
        // The track list goes through a static field rather than fragment arguments, and it is set
        // before the fragment is pushed.
        PlayerConstants.Next_list_Of_Tracks = db.getAlbumSongsList(albumId);
        SharedPreferences pref = instance.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        // With an Arabic language saved, the album's Arabic name becomes the title; otherwise its
        // English name does.
        if (pref.getString("Language", "").contains("ar")) {
            instance.pushFragment(new PlaylistTracks_Fragment(), db.getAlbumById(albumId).getAlbumNameAr());
        } else {
            instance.pushFragment(new PlaylistTracks_Fragment(), db.getAlbumById(albumId).getAlbumNameEn());
        }
    }

    /** Opens the tracks of a playlist (search results and playlist notifications). */
    public static void ChangePlaylistFragment(DatabaseManager db, int playlistId) {
        PlaylistModel playlist = db.GetPlaylistBylocalId(playlistId);
        PlayerConstants.Next_list_Of_Tracks = db.getCustomPlaylistsTracks(playlistId);
        SharedPreferences pref = instance.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        // The Arabic name is used only when the language is Arabic and IsSystem is 1. Any other
        // playlist shows getNameEn.
        String name = pref.getString("Language", "").contains("ar") && playlist.getIsSystem() == 1
                ? playlist.getNameAr() : playlist.getNameEn();
        Fragment fragment = new UserPlaylistTracks_Fragment();
        Bundle arg = new Bundle();
        arg.putString("playlistname", name);
        // The track count is stored as a String argument, not an int.
        arg.putString("playlisttrack_number", "" + db.get_Playlist_Count(playlistId));
        arg.putString("image", "0");
        arg.putInt("playlist_id", playlistId);
        arg.putInt("IsSystem", playlist.getIsSystem());
        fragment.setArguments(arg);
        instance.pushFragment(fragment, name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button opens or closes the drawer instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragmentStack.size() > 1) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(fragmentStack.pop());
            increment--;
            Fragment top = fragmentStack.lastElement();
            top.onResume();
            ft.show(top);
            ft.commit();
            // Puts back the title recorded for the fragment now on top, or the app name if none
            // was recorded.
            String title = titles.get(top);
            setTitle(title != null ? title : getString(R.string.app_name));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(unreadReceiver);
        // The comparison keeps a newer activity's instance when an older one finishes after it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
