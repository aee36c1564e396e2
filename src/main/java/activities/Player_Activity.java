/*
 * Runs the full-screen player for one entry of the shared PlayerConstants.list_Of_Tracks, chosen
 * by Song_postion, showing its titles, album art, times and two progress arcs, and wiring play,
 * pause, skip, repeat, shuffle, favourite, playlist, share, report and set-as actions. Playback
 * runs outside the activity: commands go out through Controls and a seek broadcast, and progress
 * comes back through a Handler stored in PlayerConstants and a receiver registered in onResume and
 * dropped in onPause and onDestroy. When the shared SONG_NUMBER moves away from Song_postion,
 * OnSongNext and UpdateUINotif redraw the screen for the new index. Ringtones are downloaded by an
 * AsyncTask, inserted into MediaStore and applied directly or through a contact picker.
 */
package activities;

import Adapters.Dialog_Adapter;
import Adapters.PlaylistItemAdapter;

import SyleMex.DatabaseManager;

import Fragments.QuickControlsFragment;

import Model.Album;
import Model.Call_tone;
import Model.PlaylistModel;
import Model.Playlist_Tracks;
import Model.SongData;

import Utils.Constant;
import Utils.Controls;
import Utils.Networks;
import Utils.PlayerConstants;
import Utils.Utils_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenterex.MyApp;
import com.fenterex.R;
import com.squareup.picasso.Picasso;
import com.triggertrap.seekarc.SeekArc;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import loginsystem.LoginActivity;

/**
 * The activity is itself the listener for the Facebook interstitial: onAdLoaded shows it at once,
 * and onError replaces it with a Google interstitial built from the same app config entry.
 */
public class Player_Activity extends Activity implements InterstitialAdListener {
    /**
     * Action string of seekintent; a seek reaches playback only through a receiver filtering on
     * exactly this action, with the target time in the "seekpos" extra.
     */
    public static final String BROADCAST_SEEKBAR = "com.fenterex.sendseekbar";
    /**
     * Request code for the contact picker started by setRingtone; onActivityResult handles no
     * other code.
     */
    public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 12;
    /**
     * These views are static, so each new instance of the screen overwrites them with its own
     * views in init.
     */
    public static ImageView imageView_player_button, AlbumImage;
    public static ProgressBar progressBar_palyer_button;
    public static SeekArc seekBar_SongProgress, seekBar_SongProgress_second;
    public static TextView textView_time, textView_ProgressTime,
            textView_Title, textView_Album, textView_UploadedBy;
    /**
     * Ringtone, ContactRingtone and AlertRingtone are sent as strings to DownloadFileFromURL and
     * parsed back in setRingtone's switch, where 0 sets the default ringtone, 1 opens the contact
     * picker and 2 sets the alarm sound.
     */
    public static int Ringtone = 0;
    public static int ContactRingtone = 1;
    public static int AlertRingtone = 2;
    /**
     * Set to this in init; the click handlers read resources through it.
     */
    static Activity activity;
    static Networks net;
    public static Intent seekintent;
    /**
     * Last arc position the user dragged to, stored by onProgressChanged and turned into a time
     * only when the finger lifts.
     */
    static int pro = 0;
    /**
     * SMS address and body picked by the operator menu. Static, so they keep the last operator's
     * values; an operator without a code leaves them unchanged, and its Noproblem flag stops the
     * SMS.
     */
    static String number = "";
    static String Toneid = "";
    private static int songEnded = 0;
    /**
     * Guards unregisterReceiver in onPause and onDestroy; set true each time the receiver is
     * registered.
     */
    boolean mBroadcastIsRegistered;
    com.facebook.ads.AdView facebookAdView;
    com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAd interstitial;
    AdView adView;
    AdRequest adRequest;
    AlertDialog.Builder SetAsDialog;
    AlertDialog mAlertDialog, OpperatorAlertDialog;
    /**
     * Index into PlayerConstants.list_Of_Tracks of the track this screen shows. It starts at the
     * intent's value and is reset to PlayerConstants.SONG_NUMBER by UpdateUINotif.
     */
    int Song_postion = 0;
    String launchedFrom = "";
    /**
     * Holds the downloaded file's path between setRingtone and onActivityResult, because the
     * contact picker answers later.
     */
    String RingTonepath = "";
    private ProgressDialog pDialog;
    private boolean isReceiverRegistered;
    /**
     * Track length from the "duration" extra of the progress broadcast; the seek handler scales
     * the dragged arc position by it.
     */
    public int Duration;
    /**
     * Buffered percentage, written by both the Handler (progress[3]) and the broadcast. A seek is
     * sent only when it equals exactly 100.
     */
    int buffer = 0;
    LinearLayout LinearLayout_player_shuffle,
            LinearLayout_player_repeat, LinearLayout_Favourite,
            LinearLayout_SetAs, LinearLayout_Report, LinearLayout_Download,
            LinearLayout_Playlist, adContainer;
    ImageView imageView_fav, imageView_down, imageView_player_shuffle,
            imageView_player_repeat, imageView_next, imageView_player_prevous,
            Share, imageView_artist_pic;

    Controls controls;

    ArrayList<PlaylistModel> items;
    Button Button_back;
    SharedPreferences pref;
    DatabaseManager db;
    private int seekMax;
    private int Buffer = 0;
    /**
     * Album row of the shown track, replaced in init and in UpdateUINotif and read for its names
     * and image path.
     */
    private Album currentalbum = new Album();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_layout);
        // Records in shared state that the player screen has been created.
        PlayerConstants.playeractivity = true;
        // Get tracker.
        Tracker t = ((MyApp) this.getApplication()).getDefaultTracker();

        // Set screen name.
        t.setScreenName("Player Screen");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Controls is made before init, because the click handlers set up in init call it.
        controls = new Controls(this);

        // Every launcher must supply extras with an "activities" string, or this line throws
        // before anything is shown. Every non-empty value reads "Song_number", which
        // Bundle.getInt turns into 0 when absent. An empty string keeps Song_postion at 0.
        launchedFrom = getIntent().getExtras().getString("activities");

        if (!launchedFrom.isEmpty()) {
            if (launchedFrom.equals("notification")) {
                // The notified track becomes the shared index too, so play starts that track.
                PlayerConstants.SONG_NUMBER = Song_postion = getIntent().getExtras().getInt("Song_number");
            } else if (launchedFrom.equals("notificationgcm")) {
                // Unlike the "notification" branch, the shared SONG_NUMBER is left alone here. If
                // it differs, for example Song_postion 4 while SONG_NUMBER is 2, the first
                // progress broadcast makes updateUI call OnSongNext, which snaps the screen back
                // to track 2.
                Song_postion = getIntent().getExtras().getInt("Song_number");
                Log.d("Song_postion", "" + Song_postion);
            } else if (launchedFrom.equals("SearchActivity")) {
                Song_postion = getIntent().getExtras().getInt("Song_number");
                Log.d("Song_postion", "" + Song_postion);

            } else {
                Song_postion = getIntent().getExtras().getInt("Song_number");
                Log.d("Song_postion", "" + Song_postion);
            }
        }
        // init finds the views and fills them for Song_postion; it has to run before
        // updateservicesUI, whose Handler writes into those views.
        init();
        // From here progress messages posted to PlayerConstants.PROGRESSBAR_HANDLER update this
        // screen.
        updateservicesUI();
        //init ad
        adContainer = (LinearLayout) findViewById(R.id.adView);
        // Instantiate a AdView object.
        facebookAdView = new com.facebook.ads.AdView(this, Constant.GetAppConfig(this).getAppConfig().get(0).getFbbannercode(), AdSize.BANNER_HEIGHT_50);
        // Empties the container before any banner goes in, so a view already in the layout does
        // not sit beside the ad.
        adContainer.removeAllViews();
        adView = new AdView(this);
        adView.setAdUnitId(Constant.GetAppConfig(this).getAppConfig().get(0).getAdsbannercode());
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().build();
        // Only the exact string "1" picks Facebook first; any other value goes straight to the
        // Google banner.
        if (Constant.GetAppConfig(this).getAppConfig().get(0).getFbadenabled().equals("1")) {
            adContainer.addView(facebookAdView);
            facebookAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fallback when the Facebook banner fails: the Google banner is loaded and
                    // added to the same container, after the Facebook view.
                    adView.loadAd(adRequest);
                    adContainer.addView(adView);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
            // Request an ad
            facebookAdView.loadAd();
        } else {

            // Initiate a request to load an ad.
            adView.loadAd(adRequest);
            adContainer.addView(adView);
        }
        // One static intent is reused for every seek; each drag overwrites its "seekpos" extra
        // before the broadcast.
        seekintent = new Intent(BROADCAST_SEEKBAR);
    }

    /**
     * Loads a full-screen ad and shows it once loaded; onDestroy calls it as the screen closes.
     * With the Facebook flag on, this activity's own onAdLoaded and onError callbacks take over;
     * otherwise a Google interstitial is built and shows itself from its onAdLoaded.
     */
    public void displayInterstitial() {
        if (Constant.GetAppConfig(this).getAppConfig().get(0).getFbadenabled().equals("1")) {

            // interstitialAd is assigned here before loading, so the onAdLoaded callback below
            // finds it set.
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Constant.GetAppConfig(this).getAppConfig().get(0).getFbadsfullcode());
            interstitialAd.setAdListener(this);
            // Load the interstitial ad
            interstitialAd.loadAd();
        } else {

            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Constant.GetAppConfig(this).getAppConfig().get(0).getAdsfullcode());

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            // Prepare the Interstitial Ad Listener
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitial.show();
                }
            });
        }
    }

    /**
     * Shows no dialog: it turns on the play-button spinner and records the loading state in
     * PlayerConstants.player_progress. Next and previous call it before changing track.
     */
    void showCustomDialog() {

        PlayerConstants.player_progress = true;
        progressBar_palyer_button.setVisibility(View.VISIBLE);

    }

    private void init() {
        //check if List Of Tracks empty or no
        if (PlayerConstants.list_Of_Tracks.isEmpty()) {
            // Called only when the shared list is empty. Everything below reads the list at
            // Song_postion, so the index must be within the list once this returns, or get throws.
            Constant.GetTrackList(this);
        }
        //shared pref
        pref = getSharedPreferences("UserPref", MODE_PRIVATE);
        //Database
        db = new DatabaseManager(this);
        // check netwrork
        net = new Networks(this);
        // Current Activity
        activity = this;

        imageView_fav = (ImageView) findViewById(R.id.imageView_fav);
        imageView_down = (ImageView) findViewById(R.id.imageView_down);
        imageView_player_shuffle = (ImageView) findViewById(R.id.imageView_player_shuffle);
        imageView_player_repeat = (ImageView) findViewById(R.id.imageView_player_repeat);
        LinearLayout_player_shuffle = (LinearLayout) findViewById(R.id.LinearLayout_player_shuffle);
        LinearLayout_player_repeat = (LinearLayout) findViewById(R.id.LinearLayout_player_repeat);
        LinearLayout_Favourite = (LinearLayout) findViewById(R.id.LinearLayout_Favourite);
        seekBar_SongProgress = (SeekArc) findViewById(R.id.seekBar_SongProgress);
        seekBar_SongProgress_second = (SeekArc) findViewById(R.id.seekBar_SongProgress_second);
        textView_time = (TextView) findViewById(R.id.textView_TotalSongTime);
        textView_ProgressTime = (TextView) findViewById(R.id.textView_SongTime);
        textView_Title = (TextView) findViewById(R.id.textView_SongName);
        textView_Album = (TextView) findViewById(R.id.textView_Albumname);
        textView_UploadedBy = (TextView) findViewById(R.id.textView_UploadedBy);
        imageView_player_button = (ImageView) findViewById(R.id.imageView_player_play);
        // imageView_artist_pic and AlbumImage end up as the same view; Picasso loads into
        // AlbumImage.
        imageView_artist_pic = (ImageView) findViewById(R.id.imageView_artist_pic);
        LinearLayout_SetAs = (LinearLayout) findViewById(R.id.LinearLayout_Ringtoon);
        LinearLayout_Report = (LinearLayout) findViewById(R.id.LinearLayout_Report);
        LinearLayout_Download = (LinearLayout) findViewById(R.id.LinearLayout_Download);
        LinearLayout_Playlist = (LinearLayout) findViewById(R.id.LinearLayout_palylists);
        Button_back = (Button) findViewById(R.id.Button_Action_bar_menu);
        progressBar_palyer_button = (ProgressBar) findViewById(R.id.progressBar_palyer_button);
        AlbumImage = (ImageView) findViewById(R.id.imageView_artist_pic);
        Share = (ImageView) findViewById(R.id.share);
        // The track stores an album id; the album row supplies both language names and the image
        // path.
        currentalbum = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(Song_postion).getAlbum());
        String SongTitle = "";
        String AlbumTitle = "";
        String Uploadedby = "";

        String langPref = "Language";
        // The language lives in "CommonPrefs", apart from the "UserPref" file that holds the login
        // state.
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");

        // contains("ar") is a substring match, so the default "" and any value without "ar" use
        // the English names. The uploader is shown in every language.
        if (language.contains("ar")) {

            SongTitle = PlayerConstants.list_Of_Tracks.get(Song_postion).getSongNameAr();
            AlbumTitle = currentalbum.getAlbumNameAr();

        } else {
            SongTitle = PlayerConstants.list_Of_Tracks.get(Song_postion).getSongNameEn();
            AlbumTitle = currentalbum.getAlbumNameEn();
        }
        Uploadedby = PlayerConstants.list_Of_Tracks.get(Song_postion).getUploadeedBy();

        // Total time is shown as the track's stored time text, not the length reported by
        // playback.
        textView_time.setText("" + PlayerConstants.list_Of_Tracks.get(Song_postion).getTime());
        textView_Album.setText(AlbumTitle);
        textView_Title.setText(SongTitle);
        textView_UploadedBy.setText(Uploadedby);
        // The placeholder shows while the album image loads.
        Picasso.with(this).load(currentalbum.getAlbumImage_Path()).placeholder(R.drawable.albums_defult).into(AlbumImage);
        imageView_next = (ImageView) findViewById(R.id.imageView_player_forward);
        imageView_player_prevous = (ImageView) findViewById(R.id.imageView_player_prevous);
        // Runs after every view used by the listeners is found, including next and previous just
        // above.
        Onclick();
        // Check shuffle icon and set on enabled
        if (PlayerConstants.isshuffle) {
            Drawable new_image = (activity.getResources()
                    .getDrawable(R.drawable.player_shuffle_active));
            imageView_player_shuffle.setBackgroundDrawable(new_image);
            PlayerConstants.isshuffle = true;
        } else {
            Drawable new_image = (activity.getResources()
                    .getDrawable(R.drawable.player_shuffle));
            imageView_player_shuffle.setBackgroundDrawable(new_image);
            PlayerConstants.isshuffle = false;
        }
        // Check repeat icon set on enabled
        if (PlayerConstants.Repiat == 0) {
            Drawable new_image = (activity.getResources()
                    .getDrawable(R.drawable.player_repeat));
            imageView_player_repeat.setBackgroundDrawable(new_image);
            PlayerConstants.isRepeat = false;
            PlayerConstants.Repeat_song = false;
        } else if (PlayerConstants.Repiat == 1) {

            Drawable new_image = (activity.getResources()
                    .getDrawable(R.drawable.player_repeat_active));
            imageView_player_repeat.setBackgroundDrawable(new_image);
            PlayerConstants.isRepeat = true;
            PlayerConstants.Repeat_song = false;

            Log.d("repeat", "repeat " + PlayerConstants.isRepeat);
        } else if (PlayerConstants.Repiat == 2) {
            Drawable new_image = (activity.getResources()
                    .getDrawable(R.drawable.player_repeat_active_song));
            imageView_player_repeat.setBackgroundDrawable(new_image);
            PlayerConstants.isRepeat = false;
            PlayerConstants.Repeat_song = true;
            Log.d("repeat", "repeat list " + PlayerConstants.isRepeat);
        } else if (PlayerConstants.Repiat == 3) {

            Drawable new_image = (activity.getResources()
                    .getDrawable(R.drawable.player_repeat));
            imageView_player_repeat.setBackgroundDrawable(new_image);
            PlayerConstants.isRepeat = false;
            PlayerConstants.Repeat_song = false;
            Log.d("repeat", "repeat list " + PlayerConstants.isRepeat);
        }
        // Needs db, so it comes after the DatabaseManager is made.
        showMarks();
    }

    /** The downloaded mark and the favourite heart of the track at Song_postion. */
    void showMarks() {
        // The DB checks take the song id as a string, made here by concatenating with "".
        if (db.check_is_Song_Downloaded("" + PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId())) {
            imageView_down.setImageResource(R.drawable.player_download_true);
        } else {
            imageView_down.setImageResource(R.drawable.player_download);
        }

        if (db.check_is_Song_bookmarked("" + PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId())) {
            imageView_fav.setImageResource(R.drawable.player_fav_true);
        } else {
            imageView_fav.setImageResource(R.drawable.player_fav);
        }
    }


    private void Onclick() {

        // Three states read from flags shared with QuickControlsFragment: playing goes to pause,
        // paused goes to resume, and neither set starts playback. All three are refused without a
        // network connection, pause included.
        imageView_player_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (net.isInternetAvailable()) {
                    if (QuickControlsFragment.play_flag) {
                        // Changing button image to play button
                        imageView_player_button.setImageResource(android.R.color.transparent);
                        Drawable new_image = (activity.getResources().getDrawable(R.drawable.drawable_icon_play));
                        imageView_player_button.setBackgroundDrawable(new_image);

                        // Giving presses to pause song
                        controls.pauseControl();

                        // The shared flags change after the command, so the quick controls and
                        // this screen show the same state.
                        QuickControlsFragment.play_flag = false;
                        QuickControlsFragment.pause_flag = true;

                        PlayerConstants.player_progress = false;
                        progressBar_palyer_button.setVisibility(View.GONE);

                    } else if (QuickControlsFragment.pause_flag) {

                        // Changing button image to pause button
                        imageView_player_button.setImageResource(android.R.color.transparent);
                        Drawable new_image = (activity.getResources()
                                .getDrawable(R.drawable.drawable_icon_pause));
                        imageView_player_button.setBackgroundDrawable(new_image);

                        // Resume the paused song
                        controls.Play_After_PauseControl();

                        QuickControlsFragment.play_flag = true;
                        QuickControlsFragment.pause_flag = false;

                        PlayerConstants.player_progress = false;
                        progressBar_palyer_button.setVisibility(View.GONE);

                    } else {

                        // call playing control function
                        progressBar_palyer_button.setVisibility(View.VISIBLE);
                        // Changing image to pause in imageview
                        imageView_player_button.setImageResource(android.R.color.transparent);
                        Drawable new_image = (activity.getResources()
                                .getDrawable(R.drawable.drawable_icon_pause));
                        imageView_player_button.setBackgroundDrawable(new_image);

                        controls.playControl();

                        QuickControlsFragment.play_flag = true;
                        QuickControlsFragment.pause_flag = false;

                        // True while playback is starting, as showCustomDialog also sets it.
                        PlayerConstants.player_progress = true;

                    }
                } else {
                    Toast.makeText(
                            Player_Activity.this,
                            getString(R.string.Check_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // back button onclick
        Button_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings back an existing MainActivity and drops the screens above it;
                // finish removes this one too. onKeyDown does the same for the hardware back key.
                Intent intent = new Intent(Player_Activity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });

        Share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text takes the title and album from the views, so it follows the chosen
                // language and the track now shown, and ends with the sharing link from config
                // entry 0.
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        getResources().getString(
                                R.string.Listen)
                                + " "
                                + textView_Title.getText().toString()
                                + " "
                                + getResources().getString(R.string.From)
                                + " "
                                + textView_Album.getText().toString()
                                + " "
                                + getResources().getString(
                                R.string.share)
                                + "  "
                                + Constant.GetAppConfig(Player_Activity.this).getAppConfig()
                                .get(0).getSharinglink());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });


        LinearLayout_Report.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The feedback screen gets a fixed id, a message prefilled with the shown title
                // and album, and the value 2 under "spanner_item_num".
                Intent intent = new Intent(Player_Activity.this, Feedback_Activity.class);
                intent.putExtra("Uniqid", "From_Player_Activity");
                intent.putExtra(
                        "Meesage",
                        getResources().getString(
                                R.string.Report_about)
                                + " "
                                + textView_Title.getText().toString()
                                + " "
                                + getResources().getString(R.string.From)
                                + " "
                                + textView_Album.getText().toString());
                intent.putExtra("spanner_item_num", 2);
                startActivity(intent);

            }
        });
        // Opens the set-as list. Row 0 opens a second list of operators for call tones; rows 1 to
        // 3 download the track's ringtone file and apply it as the default ringtone, a contact's
        // ringtone or the alarm sound.
        LinearLayout_SetAs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //Open popup
                Constant.GetSetAsicon(Player_Activity.this);
                LayoutInflater inflater = LayoutInflater.from(Player_Activity.this);
                SetAsDialog = new AlertDialog.Builder(Player_Activity.this);
                View customDialogView = inflater.inflate(
                        R.layout.dialog_setas, null, false);
                // Get the custom dialog view widgets reference
                final ListView listwithicon = (ListView) customDialogView.findViewById(R.id.listView_icons);
                Dialog_Adapter ad = new Dialog_Adapter(Player_Activity.this, PlayerConstants.listSetIcon);
                listwithicon.setAdapter(ad);

                listwithicon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // The first dialog closes before the operator list is built;
                                // SetAsDialog is then replaced, while mAlertDialog still points at
                                // the closed dialog.
                                mAlertDialog.dismiss();
                                LayoutInflater inflater = LayoutInflater.from(Player_Activity.this);
                                SetAsDialog = new AlertDialog.Builder(Player_Activity.this);
                                View customDialogView = inflater.inflate(
                                        R.layout.dialog_setas, null, false);
                                // Get the custom dialog view widgets reference
                                final ListView listwithicon = (ListView) customDialogView.findViewById(R.id.listView_icons);
                                TextView textView_title = (TextView) customDialogView.findViewById(R.id.textView_title);
                                textView_title.setText(getString(R.string.Choose_your_network));
                                Dialog_Adapter ad = new Dialog_Adapter(Player_Activity.this, PlayerConstants.listOperator);
                                listwithicon.setAdapter(ad);

                                listwithicon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Starts true; each operator case sets it false when the
                                        // DB has no code for that operator (getCode() is 0), which
                                        // suppresses the SMS below.
                                        boolean Noproblem = true;
                                        switch (position) {
                                            /* List Of Operators*/
                                            case 0:
                                                OpperatorAlertDialog.dismiss();
                                                // Operator rows 0, 1 and 2 map to operator keys "1",
                                                // "2" and "3" in the call tone lookup.
                                                Call_tone call=db.getCall_toneSongs(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId(), "1");
                                                if (call.getCode() != 0){
                                                    Noproblem = true;
                                                    number = "5555";
                                                    Toneid = "" + db.getCall_toneSongs(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId(), "1").getCode();
                                                }
                                                else{
                                                    Noproblem = false;
                                                    Toast.makeText(Player_Activity.this, getString(R.string.No_call_tone_for_this_operator), Toast.LENGTH_SHORT).show();

                                                }
                                                break;
                                            case 1:
                                                Noproblem = true;
                                                OpperatorAlertDialog.dismiss();
                                                Call_tone call1 = db.getCall_toneSongs(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId(), "2");
                                                if (call1.getCode() != 0) {
                                                    number = "9999";
                                                    Toneid = "" + db.getCall_toneSongs(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId(), "2").getCode();
                                                } else{
                                                    Noproblem=false;
                                                    Toast.makeText(Player_Activity.this, getString(R.string.No_call_tone_for_this_operator), Toast.LENGTH_SHORT).show();
                                                }
                                                break;
                                            case 2:
                                                Call_tone call2 = db.getCall_toneSongs(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId(), "3");

                                                // Unlike the first two operators, this dialog is
                                                // dismissed only when a code exists, so it stays
                                                // open after the "no call tone" toast.
                                                if (call2.getCode() != 0){
                                                    Noproblem = true;
                                                    OpperatorAlertDialog.dismiss();
                                                    number = "1500";
                                                    Toneid = "" + db.getCall_toneSongs(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId(), "3").getCode();
                                                } else{
                                                    Noproblem =false;
                                                    Toast.makeText(Player_Activity.this, getString(R.string.No_call_tone_for_this_operator), Toast.LENGTH_SHORT).show();
                                                }
                                                break;
                                        }
                                        // Opens the SMS composer with the operator's number as the
                                        // address and the tone code as the body; nothing is sent
                                        // until the user sends it.
                                        if (Noproblem) {
                                            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                                            smsIntent.setData(Uri.parse("smsto:"));
                                            smsIntent.setType("vnd.android-dir/mms-sms");
                                            smsIntent.putExtra("address", number);
                                            smsIntent.putExtra("sms_body", Toneid);
                                            startActivity(smsIntent);
                                        }

                                    }
                                });
                                SetAsDialog.setView(customDialogView);
                                OpperatorAlertDialog = SetAsDialog.create();
                                OpperatorAlertDialog.show();

                                break;
                            case 1:
                                // The type goes as a string, for example "" + Ringtone gives "0",
                                // which setRingtone parses back with Integer.parseInt.
                                if (PlayerConstants.list_Of_Tracks != null)
                                    if (PlayerConstants.list_Of_Tracks.get(Song_postion).getRingtone() != null) {
                                        new DownloadFileFromURL().execute(PlayerConstants.list_Of_Tracks.get(Song_postion).getRingtone() + "", "" + Ringtone);
                                    } else
                                        Toast.makeText(Player_Activity.this, getString(R.string.Sorry_no_call_tone), Toast.LENGTH_SHORT).show();
                                // The menu closes whether the download started or the toast was
                                // shown.
                                mAlertDialog.dismiss();
                                break;
                            case 2:
                                if (PlayerConstants.list_Of_Tracks != null) {
                                    if (PlayerConstants.list_Of_Tracks.get(Song_postion).getRingtone() != null) {
                                        new DownloadFileFromURL().execute(PlayerConstants.list_Of_Tracks.get(Song_postion).getRingtone() + "", "" + ContactRingtone);

                                    } else
                                        Toast.makeText(Player_Activity.this, getString(R.string.Sorry_no_call_tone), Toast.LENGTH_SHORT).show();
                                }
                                mAlertDialog.dismiss();
                                break;
                            case 3:
                                if (PlayerConstants.list_Of_Tracks != null) {

                                    if (PlayerConstants.list_Of_Tracks.get(Song_postion).getRingtone() != null) {

                                        new DownloadFileFromURL().execute(PlayerConstants.list_Of_Tracks.get(Song_postion).getRingtone() + "", "" + AlertRingtone);
                                    } else
                                        Toast.makeText(Player_Activity.this, getString(R.string.Sorry_no_call_tone), Toast.LENGTH_SHORT).show();

                                }
                                mAlertDialog.dismiss();
                                break;

                        }
                    }
                });
                SetAsDialog.setView(customDialogView);
                mAlertDialog = SetAsDialog.create();
                mAlertDialog.show();
            }

        });

        LinearLayout_Favourite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged in means both that a "user" key exists and that "isLogged" is true;
                // anyone else is sent to the login screen.
                if (pref.contains("user") & pref.getBoolean("isLogged", false)) {
                    if (db.check_is_Song_bookmarked("" + PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId())) {
                        // Toggling reads the whole track row, flips isFav, sets isUpdated to 1 and
                        // writes the row back through getSongsListValues. The heart is set here
                        // directly rather than through showMarks.
                        SongData s = db.getTrackById(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId());
                        s.setIsFav(0);
                        s.setIsUpdated(1);
                        db.UpdateSingleTrack(db.getSongsListValues(s));
                        Toast.makeText(Player_Activity.this, getString(R.string.Fav_deleted), Toast.LENGTH_SHORT).show();
                        imageView_fav.setImageResource(R.drawable.player_fav);
                    } else {
                        SongData s = db.getTrackById(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId());
                        s.setIsFav(1);
                        s.setIsUpdated(1);
                        db.UpdateSingleTrack(db.getSongsListValues(s));
                        Toast.makeText(Player_Activity.this, getString(R.string.Fav_Added), Toast.LENGTH_SHORT).show();
                        imageView_fav.setImageResource(R.drawable.player_fav_true);
                    }
                } else {
                    Intent i = new Intent(
                            Player_Activity.this,
                            LoginActivity.class);
                    startActivity(i);
                }

            }
        });
        LinearLayout_Download.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts no download; it only reports which of the two states the DB holds for
                // this track.
                if (db.check_is_Song_Downloaded("" + PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId())) {
                    Toast.makeText(Player_Activity.this, getString(R.string.Track_Downloaded), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Player_Activity.this, getString(R.string.Track_Still_Downloading), Toast.LENGTH_SHORT).show();
                }

            }
        });
        LinearLayout_Playlist.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pref.contains("user") & pref.getBoolean("isLogged", false)) {
                    showPlayListDialog();
                } else {
                    Intent i = new Intent(
                            Player_Activity.this,
                            LoginActivity.class);
                    startActivity(i);
                }

            }
        });
        // While dragging, onProgressChanged only records the position; the seek is sent on
        // release. A release at buffer 99 shows the "still down" toast and the arc stays where it
        // was dragged until the next progress update.
        seekBar_SongProgress.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekArc seekBar) {

                if (buffer == 100) {
                    // Converts the stored arc position to a time in the track with Duration from
                    // the latest progress broadcast.
                    int currentPosition = Utils_2.progressToTimer(pro, Player_Activity.this.Duration);
                    // Sending seek position change to service
                    seekintent.putExtra("seekpos", currentPosition);
                    sendBroadcast(seekintent);
                } else {
                    Toast.makeText(Player_Activity.this, getText(R.string.progress_still_down),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekBar) {

            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                if (fromUser) {
                    pro = progress;
                }
            }
        });

        // Stops the service through a package-scoped intent, then asks Controls for the next
        // track. OnSongNext reads PlayerConstants.SONG_NUMBER, so nextControl has to have moved it
        // first.
        imageView_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (net.isInternetAvailable()) {
                    Intent intent = new Intent(
                            "com.fenterex.action.STOP");
                    intent.setPackage("com.fenterex");
                    stopService(intent);
                    showCustomDialog();
                    controls.nextControl(Player_Activity.this);
                    OnSongNext();
                    // Registered again so updates keep arriving; mBroadcastIsRegistered lets
                    // onPause undo it.
                    registerReceiver(broadcastReceiver, new IntentFilter("com.fenterex.test.action.seekprogress"));
                    mBroadcastIsRegistered = true;
                    imageView_player_button.setImageResource(android.R.color.transparent);
                    Drawable new_image = (activity.getResources()
                            .getDrawable(R.drawable.drawable_icon_pause));
                    imageView_player_button.setBackgroundDrawable(new_image);
                    QuickControlsFragment.play_flag = true;
                    QuickControlsFragment.pause_flag = false;
                } else {
                    Toast.makeText(
                            Player_Activity.this,
                            getString(R.string.Check_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same sequence as next, with previousControl, which takes no argument.
        imageView_player_prevous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (net.isInternetAvailable()) {
                    Intent intent = new Intent(
                            "com.fenterex.action.STOP");
                    intent.setPackage("com.fenterex");
                    stopService(intent);

                    showCustomDialog();
                    controls.previousControl();
                    OnSongNext();

                    registerReceiver(broadcastReceiver, new IntentFilter("com.fenterex.test.action.seekprogress"));
                    mBroadcastIsRegistered = true;
                    // Changing button image to pause button
                    imageView_player_button.setImageResource(android.R.color.transparent);
                    Drawable new_image = (activity.getResources()
                            .getDrawable(R.drawable.drawable_icon_pause));
                    imageView_player_button.setBackgroundDrawable(new_image);
                    QuickControlsFragment.play_flag = true;
                    QuickControlsFragment.pause_flag = false;
                } else {
                    Toast.makeText(
                            Player_Activity.this,
                            getString(R.string.Check_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout_player_repeat.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cycle repeat mode: off -> list -> song -> off
                switch (PlayerConstants.Repiat) {
                    case 0:
                        PlayerConstants.Repiat++;
                        Drawable new_image = (activity.getResources()
                                .getDrawable(R.drawable.player_repeat_active));
                        imageView_player_repeat.setBackgroundDrawable(new_image);
                        PlayerConstants.isRepeat = true;
                        PlayerConstants.Repeat_song = false;
                        Log.d("repeat", "repeat " + PlayerConstants.isRepeat);
                        break;
                    case 1:
                        PlayerConstants.Repiat++;
                        Drawable new_image2 = (activity.getResources()
                                .getDrawable(R.drawable.player_repeat_active_song));
                        imageView_player_repeat.setBackgroundDrawable(new_image2);
                        PlayerConstants.isRepeat = false;
                        PlayerConstants.Repeat_song = true;
                        Log.d("repeat", "repeat list " + PlayerConstants.isRepeat);
                        break;

                    case 2:
                        PlayerConstants.Repiat++;
                        Drawable new_image3 = (activity.getResources()
                                .getDrawable(R.drawable.player_repeat));
                        imageView_player_repeat.setBackgroundDrawable(new_image3);
                        PlayerConstants.isRepeat = false;
                        PlayerConstants.Repeat_song = false;
                        Log.d("repeat", "repeat list " + PlayerConstants.isRepeat);
                        break;

                    default:
                        PlayerConstants.Repiat = 0;
                        Drawable new_image4 = (activity.getResources()
                                .getDrawable(R.drawable.player_repeat));
                        imageView_player_repeat.setBackgroundDrawable(new_image4);
                        PlayerConstants.isRepeat = false;
                        PlayerConstants.Repeat_song = false;
                        break;
                }

            }
        });

        LinearLayout_player_shuffle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A plain toggle of the shared flag with its matching icon; it takes effect for
                // playback only through PlayerConstants.isshuffle.
                if (PlayerConstants.isshuffle == false) {
                    Drawable new_image = (activity.getResources()
                            .getDrawable(R.drawable.player_shuffle_active));
                    imageView_player_shuffle.setBackgroundDrawable(new_image);
                    PlayerConstants.isshuffle = true;

                } else {

                    Drawable new_image = (activity.getResources()
                            .getDrawable(R.drawable.player_shuffle));
                    imageView_player_shuffle.setBackgroundDrawable(new_image);
                    PlayerConstants.isshuffle = false;

                }
            }
        });
    }

    /**
     * Lists the user's own playlists (isSystem 0). Tapping one adds the shown track unless it is
     * already there, marks that playlist as updated and reopens the dialog from fresh DB rows. The
     * positive button opens the new-playlist input instead.
     */
    public void showPlayListDialog() {
        //call dialog

        items = db.getListPlaylistsByIsSystem(0);
        PlaylistItemAdapter adapter = new PlaylistItemAdapter(
                this, items, 0);

        new MaterialDialog.Builder(this)
                .title(R.string.Playlist)
                .negativeText(R.string.CANCEL)
                .positiveText(R.string.add_new_playlist)
                .adapter(adapter, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        //perform add track to playlist
                        if (db.TrackPLaylist_Inserted(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId(), items.get(which).getId())) {
                            Toast.makeText(Player_Activity.this, getString(R.string.Aready_add_new_playlist), Toast.LENGTH_SHORT).show();

                        } else {
                            Playlist_Tracks s = new Playlist_Tracks();
                            s.setId_Track(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId().intValue());
                            s.setIdPlaylist(items.get(which).getId());
                            db.insertSingleTrackInPlaylist(s);
                            PlaylistModel p = items.get(which);
                            p.setIsUpdated(1);
                            db.UpdataSinglePlaylist(p);
                            dialog.dismiss();
                            // Rebuilt rather than refreshed, so the reopened list reads the
                            // playlists again.
                            showPlayListDialog();
                        }
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //perform add playlist
                        Log.d("dialog", "add");
                        showInputDialog();
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction dialogAction) {
                        dialog.dismiss();
                    }
                })

                .show();

    }

    /**
     * Asks for a playlist name of 2 to 20 characters, creates the playlist and puts the shown
     * track in it, then returns to the playlist list. The false flag in input makes the dialog
     * refuse empty input.
     */
    public void showInputDialog() {
        //call dialog

        new MaterialDialog.Builder(this)
                .title(R.string.add_new_playlist)
                .content(R.string.add_new_playlist_content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(2, 20)
                .positiveText(R.string.add_new_playlist_submit)
                .input(R.string.add_new_playlist_input_hint, R.string.add_new_playlist_input_hint, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        PlaylistModel p = new PlaylistModel();
                        // The typed name is stored as both the English and the Arabic name.
                        p.setNameEn(input.toString());
                        p.setNameAr(input.toString());
                        p.setIsSystem(0);
                        p.setIsUpdated(1);
                        p.setPlaylistUID(0);
                        p.setSystemListen(0);
                        p.setUserListen(0);
                        p.setIsFavorite(0);
                        p.setSquareimage("2130837855");
                        // The new row id is returned as a long and narrowed to int for the link
                        // between playlist and track.
                        long PlyId = db.addNewPlayList(p);
                        Playlist_Tracks s = new Playlist_Tracks();
                        s.setId_Track(PlayerConstants.list_Of_Tracks.get(Song_postion).getSongId().intValue());
                        s.setIdPlaylist((int) PlyId);
                        db.insertSingleTrackInPlaylist(s);
                        dialog.dismiss();
                        showPlayListDialog();
                    }
                }).show();

    }

    /**
     * The Handler is made here, on the main thread during onCreate, so handleMessage runs there
     * and can touch the views. Senders post an Integer[] of at least four entries: [0] elapsed
     * milliseconds, [2] arc position and [3] buffered percentage; [1] is not read here.
     */
    void updateservicesUI() {
        PlayerConstants.PROGRESSBAR_HANDLER = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Integer[] progress = (Integer[]) msg.obj;
                textView_ProgressTime.setText("" + Utils_2.milliSecondsToTimer(progress[0]));
                // The seek gate reads buffer too.
                buffer = progress[3];


                seekBar_SongProgress.setProgress(progress[2]);
                seekBar_SongProgress_second.setProgress(buffer);
            }
        };
    }

    /**
     * Adds the downloaded file to MediaStore as a ringtone row and applies it by Type: "0" default
     * ringtone, "1" contact ringtone through a picker, "2" alarm sound. Any other number still
     * inserts the row but applies nothing, and a non-numeric Type throws in parseInt.
     */
    public void setRingtone(String title, String path, String Type) {
        Log.d("ringtone", "done ring tone type " + Type);
        File newSoundFile = new File(path);
        Log.d("ringtone", "done ring tone type " + path);
        ContentValues content = new ContentValues();
        content.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        content.put(MediaStore.MediaColumns.TITLE, title);
        content.put(MediaStore.MediaColumns.SIZE, 215454);
        content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        content.put(MediaStore.Audio.Media.ARTIST, "");
        content.put(MediaStore.Audio.Media.DURATION, 230);
        content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        content.put(MediaStore.Audio.Media.IS_ALARM, false);
        content.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // Chooses the MediaStore audio table that matches the file's storage location; insert
        // returns the new row's URI, used below for the default sounds.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
        Uri newUri = this.getContentResolver().insert(uri, content);
        // 0 = ringtone, 1 = contact ringtone, 2 = alarm
        switch (Integer.parseInt(Type)) {
            case 0:
                RingtoneManager.setActualDefaultRingtoneUri(this,
                        RingtoneManager.TYPE_RINGTONE, newUri);

                break;
            case 1:
                // The contact case keeps the file path rather than newUri; onActivityResult writes
                // this path into the contact.
                RingTonepath = path;

                Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
                pickContactIntent.setType("vnd.android.cursor.dir/contact");
                startActivityForResult(pickContactIntent, CONTACT_CHOOSER_ACTIVITY_CODE);

                break;
            case 2:
                RingtoneManager.setActualDefaultRingtoneUri(this,
                        RingtoneManager.TYPE_ALARM, newUri);
                break;
        }

    }

    /**
     * Only a successful result for the contact picker is handled. The picked contact's id and name
     * are read, the contact is found through its own id, and its custom ringtone is set to
     * RingTonepath. Any failure along the way, such as a missing result or an empty cursor, ends
     * as a toast showing the exception's message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CONTACT_CHOOSER_ACTIVITY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri contactData = data.getData();
                        // The last segment of the picked URI is stored as RAW_CONTACT_ID, while
                        // the URI being updated is built from the cursor's _ID column.
                        String contactId = contactData.getLastPathSegment();
                        String[] PROJECTION = {ContactsContract.Contacts.Data._ID,
                                ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.Contacts.HAS_PHONE_NUMBER};
                        Cursor cursor = getContentResolver().query(contactData, PROJECTION, null, null, null);
                        cursor.moveToFirst();
                        String contactID = cursor.getString(cursor
                                .getColumnIndexOrThrow(ContactsContract.Contacts.Data._ID));
                        String contactDisplayName = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
                        contactUri = Uri.withAppendedPath(contactUri, contactID);
                        // Closed only after both values are read; nothing below uses the cursor.
                        cursor.close();
                        ContentValues values = new ContentValues();
                        values
                                .put(ContactsContract.Contacts.Data.RAW_CONTACT_ID,
                                        contactId);
                        values.put(
                                ContactsContract.Contacts.CUSTOM_RINGTONE,
                                RingTonepath);
                        getContentResolver().update(contactUri,
                                values, null, null);
                        Toast.makeText(this, "Ringtone assigned to: "
                                + contactDisplayName, Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        // Error handling
                        Toast.makeText(this, ex.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * To Update seek Progress after Song Complete
     */
    public void OnSongComplete() {
        seekBar_SongProgress.setProgress(0);
        seekBar_SongProgress_second.setProgress(0);
        textView_ProgressTime.setText("0:00");

    }

    public void OnSongNext() {
        // Clears the progress before the new track's first update arrives, so the old position
        // does not linger.
        seekBar_SongProgress.setProgress(0);
        seekBar_SongProgress_second.setProgress(0);
        textView_ProgressTime.setText("0:00");
        // Moves the titles, in the chosen language, and the screen's actions and marks to
        // PlayerConstants.SONG_NUMBER.
        UpdateUINotif();
        // Reads through SONG_NUMBER, which UpdateUINotif has just copied into Song_postion.
        textView_time.setText(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getTime());
        showMarks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registrations from next and previous are undone here too. A failure to unregister is
        // shown as a toast with the exception class and message, not thrown.
        if (mBroadcastIsRegistered) {
            try {
                unregisterReceiver(broadcastReceiver);
                mBroadcastIsRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        //check if song Playing
        if (QuickControlsFragment.play_flag) {
            imageView_player_button.setImageResource(android.R.color.transparent);
            Drawable new_image = (getResources()
                    .getDrawable(R.drawable.drawable_icon_pause));
            imageView_player_button.setBackgroundDrawable(new_image);
            UpdateUINotif();
        } else {
            imageView_player_button.setImageResource(android.R.color.transparent);
            Drawable new_image = (getResources()
                    .getDrawable(R.drawable.drawable_icon_play));
            imageView_player_button.setBackgroundDrawable(new_image);
        }
        // update UI
        registerReceiver(broadcastReceiver, new IntentFilter("com.fenterex.test.action.seekprogress"));
        mBroadcastIsRegistered = true;
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread, where updateUI can
     * change views.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    /**
     * Every extra arrives as a string and is parsed to int, so a missing extra throws
     * NumberFormatException. The arc shows counter * 100 / mediamax with integer division: counter
     * 45000 and mediamax 180000 give 4500000 / 180000 = 25. A mediamax of 0 throws
     * ArithmeticException.
     */
    private void updateUI(Intent serviceIntent) {
        String counter = serviceIntent.getStringExtra("counter");
        String mediamax = serviceIntent.getStringExtra("mediamax");
        String strSongEnded = serviceIntent.getStringExtra("song_ended");
        buffer = Integer.parseInt(serviceIntent.getStringExtra("buffer"));
        Duration = Integer.parseInt(serviceIntent.getStringExtra("duration"));
        int seekProgress = Integer.parseInt(counter);
        seekMax = Integer.parseInt(mediamax);
        songEnded = Integer.parseInt(strSongEnded);
        // The service moved on: the track ended, or next or previous came from the notification
        // or a headset.
        if (Song_postion != PlayerConstants.SONG_NUMBER) {
            OnSongNext();
        }
        seekBar_SongProgress.setProgress(Integer.parseInt(counter) * 100 / Integer.parseInt(mediamax));
        seekBar_SongProgress_second.setProgress(buffer);
        textView_ProgressTime.setText("" + Utils_2.milliSecondsToTimer(Integer.parseInt(counter)));
    }

    private void UpdateUI_Icon() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBroadcastIsRegistered) {
            try {
                unregisterReceiver(broadcastReceiver);
                mBroadcastIsRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        displayInterstitial();

    }

    void UpdateUINotif() {
        // From here on, the rest of the screen (marks, actions, seek) uses the shared index as
        // well.
        Song_postion = PlayerConstants.SONG_NUMBER;
        // A fresh DatabaseManager, as init makes one.
        db = new DatabaseManager(this);
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        // list_Of_Tracks must hold Song_postion; init has refilled an empty list before this runs.
        currentalbum = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(Song_postion).getAlbum());
        String SongTitle = "";
        String AlbumTitle = "";

        if (language.contains("ar")) {
            SongTitle = PlayerConstants.list_Of_Tracks.get(Song_postion).getSongNameAr();
            AlbumTitle = currentalbum.getAlbumNameAr();

        } else {
            SongTitle = PlayerConstants.list_Of_Tracks.get(Song_postion).getSongNameEn();
            AlbumTitle = currentalbum.getAlbumNameEn();
        }

        // The uploader and total time are not changed here; OnSongNext sets the time after this
        // returns.
        textView_Album.setText(AlbumTitle);
        textView_Title.setText(SongTitle);
        Picasso.with(this).load(currentalbum.getAlbumImage_Path()).placeholder(R.drawable.albums_defult).into(AlbumImage);
    }


    /**
     * Takes two parameters: [0] the file URL and [1] the ringtone type as a string. It saves the
     * file under the external storage folder fenterex/Data, named after the last URL segment, and
     * then calls setRingtone from the worker thread.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        OutputStream output;
        String path = "";

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Player_Activity.this);
            pDialog.setMessage("????? ?? ????");
            pDialog.setIndeterminate(false);
            // Progress is a percentage, which is why the maximum is 100.
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling only closes the dialog; the download and setRingtone still run.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            File downfolder = new File(
                    Environment.getExternalStorageDirectory() + "/fenterex",
                    "Data");
            // The folder is made only when external storage is mounted; otherwise opening the
            // output file fails and the exception is caught below.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (!downfolder.exists())
                    downfolder.mkdirs();
            }

            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // This connection supplies only the length; the data itself is read through a
                // second stream from url.openStream.
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                String fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);
                path = Environment.getExternalStorageDirectory().toString() + "/fenterex/Data/" + fileName;
                output = new FileOutputStream(path);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 stays exact for large files: 512000 of
                    // 1024000 bytes gives 51200000 / 1024000 = 50 percent.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // The file exists once the loop ends, so setRingtone runs with the type string
                // passed by the set-as menu.
                File songPath = new File(path);
                if (songPath.exists()) {
                    setRingtone("fenterex", songPath.getAbsolutePath(), f_url[1]);
                } else {
                    Toast.makeText(Player_Activity.this, "Error", Toast.LENGTH_SHORT).show();


                }
            } catch (Exception e) {
                // Failures are only logged; the dialog still closes in onPostExecute and nothing
                // else tells the user.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            return null;
        }

        /**
         * Runs on the main thread with the percentage string published by the download loop.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs whether the download worked or not; the null result is ignored.
            pDialog.dismiss();


        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leads to MainActivity in the same way as the on-screen back button, not to the
        // previous screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent(Player_Activity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Facebook interstitial failed: a Google interstitial with the config's full-screen code
        // is loaded and shown as soon as it loads.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Constant.GetAppConfig(this).getAppConfig().get(0).getAdsfullcode());

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        // Prepare the Interstitial Ad Listener
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows as soon as it is ready, so the ad appears as soon as it loads after the screen
        // closes.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

}
