/*
 * Drives the compact now-playing card. It shows the current track's title, album name and cover
 * art, passes previous, play/pause and next taps to a Controls object, and moves a thin progress
 * bar in response to broadcasts. The track list, SONG_NUMBER, play_flag, pause_flag and the view
 * fields are all static, so other code can read or change them. onCreateView binds the views and
 * fills the track list if it is empty before showing the title. onResume registers the progress
 * receiver, and onPause or onDestroy removes it, guarded by a flag.
 */
package Fragments;

import SyleMex.DatabaseManager;

import Utils.Constant;
import Utils.Controls;
import Utils.Networks;
import Utils.PlayerConstants;

import activities.Player_Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

public class QuickControlsFragment extends Fragment implements View.OnClickListener {

    /**
     * These views are static, so they always point at the most recently created card.
     */
    public static ImageView AlbumArt;
    public static ImageView imageView_player_forward;
    public static ImageView imageView_player_play;
    public static ImageView imageView_player_prevous;
    public static TextView mTitle;
    public static TextView mArtist;
    public static ProgressBar seekBar_SongProgress;
    public static ProgressBar progressBar_palyer_button;
    public static RelativeLayout topContainer;
    Context context;
    /**
     * play_flag means playing and pause_flag means paused after playback began; when both are
     * false nothing has started yet, and the play button treats that as a first start.
     */
    public static boolean play_flag = false;
    public static boolean pause_flag = false;
    private DatabaseManager db;
    private View rootView;
    Controls controls;
    private Networks net;
    private int seekMax;
    private static int songEnded = 0;
    private boolean isReceiverRegistered;
    boolean mBroadcastIsRegistered;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.bottom_nowplaying_card, container, false);

        controls = new Controls(getActivity());
        net = new Networks(getActivity());
        db = new DatabaseManager(getActivity());

        imageView_player_play = (ImageView) rootView.findViewById(R.id.imageView_player_play);
        imageView_player_prevous = (ImageView) rootView.findViewById(R.id.imageView_player_prevous);
        imageView_player_forward = (ImageView) rootView.findViewById(R.id.imageView_player_forward);
        AlbumArt = (ImageView) rootView.findViewById(R.id.album_art_nowplayingcard);
        imageView_player_play.setOnClickListener(this);
        imageView_player_forward.setOnClickListener(this);
        imageView_player_prevous.setOnClickListener(this);

        seekBar_SongProgress = (ProgressBar) rootView.findViewById(R.id.song_progress_normal);

        progressBar_palyer_button = (ProgressBar) rootView.findViewById(R.id.progressBar_palyer_button);

        mTitle = (TextView) rootView.findViewById(R.id.title);
        mArtist = (TextView) rootView.findViewById(R.id.album);
        topContainer = (RelativeLayout) rootView.findViewById(R.id.topContainer);
        topContainer.setOnClickListener(this);

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) seekBar_SongProgress.getLayoutParams();
        seekBar_SongProgress.measure(0, 0); //must call measure
        param.setMargins(0, -(seekBar_SongProgress.getMeasuredHeight() / 2), 0, 0); //pull the bar up by half its height

        seekBar_SongProgress.setLayoutParams(param);
        // Scaling works around the view's centre, so the bar is drawn half as tall without
        // changing its layout height.
        seekBar_SongProgress.setScaleY(0.5f);

        // Set each time the card's view is created.
        PlayerConstants.quickplayer = true;
        // upDateSongTitleUI indexes list_Of_Tracks, so the list is filled first when it is empty;
        // if it is still empty when the title is read, get throws IndexOutOfBoundsException.
        if (PlayerConstants.list_Of_Tracks.isEmpty()) {
            Constant.GetTrackList(getActivity());
        }
        updateNowplayingCard();
        return rootView;
    }

    /**
     * Each extra arrives as a string and is parsed here; a missing or non-numeric extra throws
     * NumberFormatException. The buffer extra is a percentage scaled to the bar's maximum: buffer
     * 40 with mediamax 200000 gives a secondary progress of 80000, and the product is computed in
     * int before the division.
     */
    private void updateUI(Intent serviceIntent) {

        String counter = serviceIntent.getStringExtra("counter");
        String mediamax = serviceIntent.getStringExtra("mediamax");
        String strSongEnded = serviceIntent.getStringExtra("song_ended");
        String buffer = serviceIntent.getStringExtra("buffer");
        seekMax = Integer.parseInt(mediamax);
        songEnded = Integer.parseInt(strSongEnded);
        seekBar_SongProgress.setProgress(Integer.parseInt(counter));
        seekBar_SongProgress.setMax(Integer.parseInt(mediamax));
        seekBar_SongProgress.setSecondaryProgress(Integer.parseInt(buffer) * Integer.parseInt(mediamax) / 100);
    }

    public QuickControlsFragment() {

    }

    void showLoadingDialog() {
        progressBar_palyer_button.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both the played part and the buffered part of the bar.
     */
    public void updateControlsFragment() {
        seekBar_SongProgress.setProgress(0);
        seekBar_SongProgress.setSecondaryProgress(0);

    }

    public void updateNowplayingCard() {
        upDateSongTitleUI();
    }

    /**
     * Reads the track at SONG_NUMBER and looks up its album by id for the subtitle and the cover
     * art, doing one lookup per use. A language value containing "ar" shows Arabic names; any
     * other value shows English.
     */
    public void upDateSongTitleUI() {
        String SongTitle;
        String AlbumTitle;
        SharedPreferences myPref = getActivity().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        String Language = myPref.getString("Language", "");
        if (Language.contains("ar")) {
            SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameAr();
            AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameAr();
        } else {
            SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameEn();
            AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameEn();
        }
        Log.d("SONG_NUMBER=", PlayerConstants.SONG_NUMBER + "");
        mTitle.setText(SongTitle);
        mArtist.setText(AlbumTitle);
        String imagesource = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumImage_Path();
        // Picasso shows the default album drawable until the image has loaded.
        Picasso.with(getContext()).load(imagesource).placeholder(R.drawable.albums_defult).into(AlbumArt);
        // Marquee text scrolls only while the view is selected, so setSelected(true) is needed
        // together with single-line mode and MARQUEE ellipsizing.
        mTitle.setSelected(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTitle.setSingleLine(true);
        mArtist.setSelected(true);
        mArtist.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mArtist.setSingleLine(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Windows Status", "onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Windows Status", "onStop");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering on resume and removing on pause means progress broadcasts move the bar only
        // while the fragment is resumed.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.fenterex.test.action.seekprogress"));
        mBroadcastIsRegistered = true;
        Log.d("Windows", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag stops a second unregister when onDestroy follows onPause, because unregistering
        // a receiver that is not registered throws. Any failure is shown as a long toast with the
        // exception class and message.
        if (mBroadcastIsRegistered) {

            try {
                getActivity().unregisterReceiver(broadcastReceiver);
                mBroadcastIsRegistered = false;
            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(getActivity(), e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastIsRegistered) {

            try {
                getActivity().unregisterReceiver(broadcastReceiver);
                mBroadcastIsRegistered = false;
            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(getActivity(), e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Each matching broadcast goes straight to updateUI; with no handler given at registration, it
     * runs on the main thread.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_player_prevous:
                // Previous needs a connection: it stops the service matching the STOP action in
                // this app's package, shows the spinner, steps back through Controls, refreshes
                // the title, shows the pause icon and marks the state as playing.
                if (net.isInternetAvailable()) {
                    Intent i = new Intent("com.fenterex.action.STOP");
                    i.setPackage("com.fenterex");
                    getActivity().stopService(i);

                    showLoadingDialog();
                    controls.previousControl();
                    upDateSongTitleUI();
                    imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
                    play_flag = true;
                    pause_flag = false;
                } else {
                    Toast.makeText(getActivity(), getString(R.string.Check_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageView_player_play:
                if (net.isInternetAvailable()) {
                    showLoadingDialog();
                    // play_flag is checked first, so after a resume (which leaves pause_flag true)
                    // the next tap still pauses, and that pause sets pause_flag again. The spinner
                    // is hidden again in the pause and resume branches, but this fragment leaves
                    // it shown in the first-start branch.
                    if (play_flag) {
                        imageView_player_play.setImageResource(R.drawable.drawable_icon_play);
                        controls.pauseControl();
                        play_flag = false;
                        pause_flag = true;
                        progressBar_palyer_button.setVisibility(View.GONE);
                    } else if (pause_flag) {
                        imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
                        controls.Play_After_PauseControl();
                        play_flag = true;
                        progressBar_palyer_button.setVisibility(View.GONE);
                    } else {
                        imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
                        PlayMethod();
                        upDateSongTitleUI();
                        play_flag = true;
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.Check_internet_connection), Toast.LENGTH_SHORT).show();

                }
                break;
            // Same sequence as previous, except that it advances and passes the activity to
            // nextControl.
            case R.id.imageView_player_forward:
                if (net.isInternetAvailable()) {
                    Intent i = new Intent("com.fenterex.action.STOP");
                    i.setPackage("com.fenterex");
                    getActivity().stopService(i);
                    showLoadingDialog();
                    controls.nextControl(getActivity());
                    upDateSongTitleUI();
                    imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
                    play_flag = true;
                    pause_flag = false;
                } else {
                    Toast.makeText(getActivity(), getString(R.string.Check_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.topContainer:
                // the card opens the player screen on the track now playing
                startActivity(new Intent(getActivity(), Player_Activity.class).putExtra("activities", "QuickControls")
                        .putExtra("Song_number", PlayerConstants.SONG_NUMBER));
                break;
        }
    }

    /**
     * Called from the play button's first-start branch to begin playback through Controls.
     */
    void PlayMethod() {
        controls.playControl();
    }

}
