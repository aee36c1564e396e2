/*
 * onStartCommand turns each intent action into a call on one reused MediaPlayer or on Controls,
 * which picks tracks from the shared PlayerConstants list. playUrl resets the state of each track
 * and prepares asynchronously. onPrepared then starts playback and the half-second progress loop,
 * and onCompletion, onError or the next playUrl ends that loop. mPrepared guards each call that
 * needs a prepared player. Cache callbacks from the proxy are posted to the main-thread handler
 * before they touch any field.
 */
package musicservice;

import SyleMex.DatabaseManager;

import Model.SongData;

import Utils.Controls;
import Utils.PlayerConstants;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import audiocache.CacheListener;
import audiocache.HttpProxyCacheServer;

import com.fenterex.MyApp;
import com.fenterex.R;

import java.io.File;
import java.io.IOException;

import activities.Player_Activity;
import receiver.NotificationBroadcast;

/**
 * Plays the tracks that Controls and MusicIntentReceiver ask for, one MediaPlayer fed through the
 * caching proxy (MyApp.getProxy). While a track is loaded it broadcasts its progress every half
 * second, seeks on Player_Activity.BROADCAST_SEEKBAR, moves on by PlayerConstants' repeat and
 * shuffle state when a track ends, and shows a media notification whose buttons reach
 * NotificationBroadcast. A track whose bytes are all cached is marked downloaded in the database.
 */
public class MusicService extends Service implements MusicFocusable, CacheListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    /**
     * The track's address travels as the intent's data, not as an extra.
     */
    public static final String ACTION_URL = "com.fenterex.action.URL";
    public static final String ACTION_PLAY = "com.fenterex.action.PLAY";
    public static final String ACTION_PAUSE = "com.fenterex.action.PAUSE";
    public static final String ACTION_TOGGLE_PLAYBACK = "com.fenterex.action.TOGGLE_PLAYBACK";
    public static final String ACTION_SKIP = "com.fenterex.action.SKIP";
    public static final String ACTION_REWIND = "com.fenterex.action.REWIND";
    public static final String ACTION_STOP = "com.fenterex.action.STOP";
    /**
     * Every extra of this broadcast is a string, numbers included.
     */
    public static final String BROADCAST_PROGRESS = "com.fenterex.test.action.seekprogress";
    static final int NOTIFICATION_ID = 1;
    /**
     * Milliseconds between progress updates.
     */
    static final int PROGRESS_PERIOD = 500;

    /**
     * Set by NotificationBroadcast when a track change comes from the notification's buttons.
     */
    public static boolean notification = false;

    /**
     * Created for the first track and afterwards only reset between tracks, until onDestroy
     * releases it.
     */
    MediaPlayer mPlayer;
    AudioFocusHelper mAudioFocusHelper;
    AudioManager mAudioManager;
    ComponentName mMediaButtonReceiver;
    HttpProxyCacheServer mProxy;
    /** The track's own url, and the address the player was given for it. */
    String mUrl;
    String mProxyUrl;
    /**
     * True only from onPrepared until the next playUrl, an error or onDestroy. Seeking, play,
     * pause, toggle, progress and focus handling all do nothing while it is false.
     */
    boolean mPrepared = false;
    /**
     * Set only when a focus loss paused playback, so regaining focus resumes the track, while a
     * pause the user asked for stays paused.
     */
    boolean mPausedByFocus = false;
    /**
     * The highest percentage that the player or the cache has reported for the current track; it
     * only grows until playUrl resets it.
     */
    int mBuffer = 0;
    /**
     * Sent as "song_ended": 1 from completion until the next track is loaded, and 0 otherwise.
     */
    int mSongEnded = 0;
    /**
     * Created with the service, so it runs its work on the main thread.
     */
    final Handler mHandler = new Handler();

    /**
     * Sends one update and schedules itself again; onPrepared starts it, and removing it in
     * playUrl keeps a single loop running for each track.
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            sendProgress();
            mHandler.postDelayed(this, PROGRESS_PERIOD);
        }
    };

    private final BroadcastReceiver mSeekReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPrepared) {
                // "seekpos" is a position in milliseconds; without it the track restarts at 0.
                mPlayer.seekTo(intent.getIntExtra("seekpos", 0));
                sendProgress();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
        mMediaButtonReceiver = new ComponentName(this, MusicIntentReceiver.class);
        mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReceiver);
        mProxy = MyApp.getProxy(this);
        registerReceiver(mSeekReceiver, new IntentFilter(Player_Activity.BROADCAST_SEEKBAR));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent becomes "" and a missing action becomes "null", and neither matches any
        // branch.
        String action = intent == null ? "" : String.valueOf(intent.getAction());
        if (action.equals(ACTION_URL)) {
            playUrl(intent.getDataString());
        } else if (action.equals(ACTION_PLAY)) {
            play();
        } else if (action.equals(ACTION_PAUSE)) {
            pause();
        } else if (action.equals(ACTION_TOGGLE_PLAYBACK)) {
            if (mPrepared && mPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (action.equals(ACTION_SKIP)) {
            new Controls(this).nextControl(this);
        } else if (action.equals(ACTION_REWIND)) {
            new Controls(this).previousControl();
        } else if (action.equals(ACTION_STOP)) {
            stopSelf();
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Loads url through the caching proxy and starts it once prepared.
     */
    void playUrl(String url) {
        mUrl = url;
        // Clearing these first keeps the position, buffer and end flag of the old track out of the
        // new track's updates.
        mPrepared = false;
        mPausedByFocus = false;
        mBuffer = 0;
        mSongEnded = 0;
        mHandler.removeCallbacks(mProgress);
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnErrorListener(this);
        } else {
            // reset returns the player to its idle state, the only state in which setDataSource is
            // accepted.
            mPlayer.reset();
        }
        // The listener stays registered for each url played until onDestroy, so onCacheAvailable
        // can also hear about earlier tracks.
        mProxy.registerCacheListener(this, url);
        mProxyUrl = mProxy.getProxyUrl(url);
        try {
            mPlayer.setDataSource(mProxyUrl);
            // Returns at once; onPrepared or onError follows later.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            // The error is only logged: mPrepared stays false, so every control is ignored until
            // another playUrl.
            Log.e("MusicService", "Cannot play " + url, e);
        }
    }

    void play() {
        // Before preparation this does nothing, since onPrepared starts playback itself.
        if (mPrepared && !mPlayer.isPlaying()) {
            mAudioFocusHelper.requestFocus();
            mPausedByFocus = false;
            mPlayer.start();
            showNotification(true);
        }
    }

    void pause() {
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            showNotification(false);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // Duration in milliseconds, shared with other screens through PlayerConstants.
        PlayerConstants.SONG_TotalDuration = mp.getDuration();
        mAudioFocusHelper.requestFocus();
        mp.start();
        showNotification(true);
        // post runs the first update right away instead of after one period.
        mHandler.post(mProgress);
    }

    /**
     * Repeat song (Repiat 2) plays the track again; repeat list (1) or shuffle go on without end;
     * otherwise the next track plays, and the list stops paused after its last track.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Set before sendProgress so the last update carries song_ended 1; the loop is stopped
        // only after that update.
        mSongEnded = 1;
        sendProgress();
        mHandler.removeCallbacks(mProgress);
        Controls controls = new Controls(this);
        // With five tracks and neither repeat nor shuffle on, SONG_NUMBER 3 passes 3 < 4 and moves
        // on, while 4, the last index, pauses.
        if (PlayerConstants.Repiat == 2) {
            controls.repeatControl(this);
        } else if (PlayerConstants.Repiat == 1 || PlayerConstants.isshuffle
                || PlayerConstants.SONG_NUMBER < PlayerConstants.list_Of_Tracks.size() - 1) {
            controls.nextControl(this);
        } else {
            controls.pauseControl();
            showNotification(false);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Keeps the larger value, so a lower report from the player does not undo what the cache
        // already showed.
        mBuffer = Math.max(mBuffer, percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("MusicService", "MediaPlayer error " + what + " " + extra + " for " + mUrl);
        mPrepared = false;
        mHandler.removeCallbacks(mProgress);
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // afterwards.
        return true;
    }

    /**
     * Called by the proxy's threads: the buffer of the playing track follows its cache, and a
     * whole track is marked downloaded.
     */
    @Override
    public void onCacheAvailable(File cacheFile, final String url, final int percentsAvailable) {
        // Posting moves the work to the main thread, where mUrl and mBuffer are otherwise used.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (url.equals(mUrl)) {
                    mBuffer = Math.max(mBuffer, percentsAvailable);
                }
                // Any url that reaches 100 is marked, whether or not it is the current track.
                if (percentsAvailable == 100) {
                    markDownloaded(url);
                }
            }
        });
    }

    void markDownloaded(String url) {
        DatabaseManager db = new DatabaseManager(this);
        // Every stored song whose url matches and is not yet marked is re-read by id, flagged and
        // written back.
        for (SongData song : db.getListSongs()) {
            if (url.equals(song.getURL()) && song.getIsDownloaded() != 1) {
                SongData s = db.getTrackById(song.getSongId());
                s.setIsDownloaded(1);
                db.UpdateSingleTrack(db.getSongsListValues(s));
            }
        }
    }

    void sendProgress() {
        // Skips when nothing is prepared or the length is unknown, which also keeps the percentage
        // below from dividing by zero.
        if (!mPrepared || mPlayer.getDuration() <= 0) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        String duration = String.valueOf(mPlayer.getDuration());
        // The product is taken as a long so it cannot overflow; 90000 ms played of 240000 ms gives
        // 9000000 / 240000 = 37 percent, with the fraction dropped.
        if (PlayerConstants.PROGRESSBAR_HANDLER != null) {
            // the player screen's handler: elapsed ms, duration, played and buffered percentages
            PlayerConstants.PROGRESSBAR_HANDLER.obtainMessage(0, new Integer[]{position, mPlayer.getDuration(),
                    (int) ((long) position * 100 / mPlayer.getDuration()), mBuffer}).sendToTarget();
        }
        Intent intent = new Intent(BROADCAST_PROGRESS);
        // "mediamax" and "duration" carry the same value.
        intent.putExtra("counter", String.valueOf(position));
        intent.putExtra("mediamax", duration);
        intent.putExtra("song_ended", String.valueOf(mSongEnded));
        intent.putExtra("buffer", String.valueOf(mBuffer));
        intent.putExtra("duration", duration);
        sendBroadcast(intent);
    }

    @Override
    public void onGainedAudioFocus() {
        if (mPrepared) {
            // Back to full volume after ducking.
            mPlayer.setVolume(1.0f, 1.0f);
            if (mPausedByFocus) {
                play();
            }
        }
    }

    @Override
    public void onLostAudioFocus(boolean canDuck) {
        if (!mPrepared) {
            return;
        }
        if (canDuck) {
            // Ducking lowers the volume to a tenth instead of pausing.
            mPlayer.setVolume(0.1f, 0.1f);
        } else if (mPlayer.isPlaying()) {
            pause();
            // Set after pause(), which does not touch the flag; play() clears it again.
            mPausedByFocus = true;
        }
    }

    /**
     * The current track's title and album, with previous, play or pause, next and close buttons;
     * a tap opens the player screen on the track. It keeps the service in the foreground while playing.
     */
    void showNotification(boolean playing) {
        String title = "";
        String album = "";
        // An index past the end of the list leaves the title and album empty instead of failing.
        if (PlayerConstants.SONG_NUMBER < PlayerConstants.list_Of_Tracks.size()) {
            SongData song = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER);
            // Any Language value containing "ar" selects the Arabic names.
            boolean arabic = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "").contains("ar");
            title = arabic ? song.getSongNameAr() : song.getSongNameEn();
            Model.Album a = new DatabaseManager(this).getAlbumById(song.getAlbum());
            album = arabic ? a.getAlbumNameAr() : a.getAlbumNameEn();
        }
        // FLAG_UPDATE_CURRENT with one request code replaces the extras of the earlier content
        // intent, so a tap always opens the track shown now.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(album)
                .setOngoing(playing)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, new Intent(this, Player_Activity.class)
                        .putExtra("activities", "MusicService").putExtra("Song_number", PlayerConstants.SONG_NUMBER),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(android.R.drawable.ic_media_previous, getString(R.string.notification_previous), button("com.fenterex.previous"))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(playing ? R.string.notification_pause : R.string.notification_play),
                        button(playing ? "com.fenterex.pause" : "com.fenterex.play"))
                .addAction(android.R.drawable.ic_media_next, getString(R.string.notification_next), button("com.fenterex.next"))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.notification_close), button("com.fenterex.delete"));
        // While a track plays, the notification keeps the service in the foreground. When paused,
        // stopForeground(false) leaves the notification shown, and notify replaces it with one
        // that has a play button and is no longer ongoing, so it can be swiped away.
        if (playing) {
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            stopForeground(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * All buttons share request code 0 but differ in action, so each one gets its own
     * PendingIntent.
     */
    private PendingIntent button(String action) {
        Intent intent = new Intent(this, NotificationBroadcast.class).setAction(action);
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, including the progress loop and any posted
        // cache work.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mSeekReceiver);
        mProxy.unregisterCacheListener(this);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mAudioFocusHelper.abandonFocus();
        mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReceiver);
        // true also removes the notification.
        stopForeground(true);
    }
}
