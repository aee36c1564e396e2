/*
 * Exercises playback end to end: the app is started through SplashScreen and MainActivity and a
 * top track is tapped. The MusicService that Android would run is driven by hand through deliver,
 * which replays the recorded stop and start requests on a ServiceController. The player screen,
 * mini player, notification buttons, headset and media keys, the audio-focus listener and track
 * completion all act on the static PlayerConstants and QuickControlsFragment state, which setUp
 * resets. ShadowMediaPlayer reports every track as DURATION long, and idleFor moves the main
 * looper's clock to drive progress and track ends.
 */
package musicservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.fenterex.R;
import com.fenterex.Waits;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import Fragments.QuickControlsFragment;
import Model.SongData;
import SyleMex.DatabaseManager;
import Utils.PlayerConstants;
import activities.MainActivity;
import activities.Player_Activity;
import activities.SplashScreen;
import background.AlarmReceiver;
import backend.Backend;
import receiver.NotificationBroadcast;

/** Playback (J10-J16, J19): the service behind Controls, the player screen and the mini player. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    /**
     * Every track's length in milliseconds, 205000 or 3:25, as the media player reports it.
     */
    static final int DURATION = 205000;
    Backend b;
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the running service between deliver calls; it is null when none runs and is replaced
     * after a stop, so the next start builds a fresh instance.
     */
    ServiceController<MusicService> controller;

    @Before
    public void setUp() {
        b = Backend.start();
        // the host's part: the media player learns each track's duration
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // These statics are shared by the service, the screens and the receivers. Resetting them
        // starts each test on track 0 with repeat and shuffle off and neither player marked open.
        PlayerConstants.SONG_NUMBER = 0;
        PlayerConstants.Repiat = 0;
        PlayerConstants.isshuffle = false;
        PlayerConstants.quickplayer = PlayerConstants.playeractivity = false;
        PlayerConstants.PROGRESSBAR_HANDLER = null;
        QuickControlsFragment.play_flag = QuickControlsFragment.pause_flag = false;
    }

    @After
    public void tearDown() {
        b.stop();
    }

    MusicService startAndTapFirstTopTrack() {
        return startAndTapTopTrack(0);
    }

    /** Starts the app as a user does and taps one of the home screen's top tracks. */
    MusicService startAndTapTopTrack(int position) {
        // Only a start of MainActivity ends the wait; the top tracks list is then polled until it
        // has rows to tap.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Waits.until(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView top = main.findViewById(R.id.list_TopTracks);
        Waits.until(() -> top.getAdapter() != null && top.getAdapter().getCount() > 0);
        // The tap is what asks for MusicService; deliver then carries the request out.
        top.performItemClick(null, position, position);
        return deliver();
    }

    /** Hands the service what the app asked of it, as Android does: stops first, then starts. */
    MusicService deliver() {
        Intent i;
        // Stops are handled before starts, as Android would, so a stop-then-start pair for the
        // next track yields a new service instance, which the forward test checks with
        // assertNotSame.
        while ((i = shadowOf(app).getNextStoppedService()) != null) {
            if (isForService(i) && controller != null) {
                controller.destroy();
                controller = null;
            }
        }
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (isForService(i)) {
                if (controller == null) {
                    controller = Robolectric.buildService(MusicService.class).create();
                }
                // Flags 0 and start id 1; the same controller receives every later start, so one
                // instance sees pause, play and next until a stop replaces it.
                controller.withIntent(i).startCommand(0, 1);
            }
        }
        // Runs the work the service posted before the instance is handed back; this relies on a
        // service having been started by then.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static boolean isForService(Intent i) {
        // String.valueOf turns a null action into "null", so an explicit intent without an action
        // falls through to the component check instead of throwing.
        return String.valueOf(i.getAction()).startsWith("com.fenterex.action.")
                || i.getComponent() != null && i.getComponent().getClassName().equals(MusicService.class.getName());
    }

    Player_Activity openPlayer() {
        // Opens the player on whatever track PlayerConstants currently points at.
        Intent intent = new Intent(app, Player_Activity.class).putExtra("activities", "SearchActivity")
                .putExtra("Song_number", PlayerConstants.SONG_NUMBER);
        return Robolectric.buildActivity(Player_Activity.class, intent).setup().get();
    }

    /** Plays the media player's part: it reads the track from the address it was given. */
    static byte[] readAsThePlayer(MusicService service) throws Exception {
        // mProxyUrl is the local address the service handed to the media player; reading it to the
        // end pulls the whole track through the cache, which the download and seek checks depend
        // on.
        try (InputStream in = new URL(service.mProxyUrl).openStream()) {
            return in.readAllBytes();
        }
    }

    static void idleFor(long ms) {
        // Moves the main looper's clock forward and runs everything due by then, such as progress
        // updates and, at DURATION, the end of the track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tappedTrackPlaysThroughTheCacheAndBothPlayersShowIt() throws Exception {
        MusicService service = startAndTapFirstTopTrack();
        SongData song = PlayerConstants.list_Of_Tracks.get(0);
        String album = new DatabaseManager(app).getAlbumById(song.getAlbum()).getAlbumNameEn();
        assertTrue(service.mPlayer.isPlaying());
        Player_Activity player = openPlayer();
        player.findViewById(R.id.LinearLayout_Download).performClick();
        // Before anything has read the proxy the track is not cached, so a download tap only
        // reports that it is still downloading.
        assertEquals(app.getString(R.string.Track_Still_Downloading), ShadowToast.getTextOfLatestToast());

        assertTrue(service.mProxyUrl.startsWith("http://127.0.0.1:"));
        // The part of the track URL from "files/" on is both the stub file's path under
        // stubs/backend and what the backend records as requested.
        String file = song.getURL().substring(song.getURL().indexOf("files/"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/" + file)), readAsThePlayer(service));
        assertTrue(b.requests().contains(file));
        Waits.until(() -> new DatabaseManager(app).check_is_Song_Downloaded("" + song.getSongId()));
        // Only the track that was read is marked downloaded; its neighbour at index 1 is not.
        assertFalse(new DatabaseManager(app).check_is_Song_Downloaded("" + PlayerConstants.list_Of_Tracks.get(1).getSongId()));
        player.findViewById(R.id.LinearLayout_Download).performClick();
        assertEquals(app.getString(R.string.Track_Downloaded), ShadowToast.getTextOfLatestToast());

        idleFor(45000);
        assertEquals(song.getSongNameEn(), Player_Activity.textView_Title.getText().toString());
        assertEquals(album, Player_Activity.textView_Album.getText().toString());
        assertEquals(song.getTime(), Player_Activity.textView_time.getText().toString());
        // After 45000 ms the player shows 0:45 and a percentage of 45000 * 100 / 205000, which
        // integer division makes 21. The second bar is at 100 because the whole track was read,
        // while the mini player's bar counts milliseconds up to DURATION.
        assertEquals("0:45", Player_Activity.textView_ProgressTime.getText().toString());
        assertEquals(45000 * 100 / DURATION, Player_Activity.seekBar_SongProgress.getProgress());
        assertEquals(100, Player_Activity.seekBar_SongProgress_second.getProgress());
        assertEquals(song.getSongNameEn(), QuickControlsFragment.mTitle.getText().toString());
        assertEquals(album, QuickControlsFragment.mArtist.getText().toString());
        assertEquals(45000, QuickControlsFragment.seekBar_SongProgress.getProgress());
        assertEquals(DURATION, QuickControlsFragment.seekBar_SongProgress.getMax());
    }

    @Test
    public void playerScreenPausesResumesSeeksAndChangesTrack() throws Exception {
        MusicService service = startAndTapFirstTopTrack();
        Player_Activity player = openPlayer();
        idleFor(1000);
        // A seek before the track is cached is refused with a toast.
        touchArc();
        assertEquals(app.getString(R.string.progress_still_down), ShadowToast.getTextOfLatestToast());
        readAsThePlayer(service);
        idleFor(1000);
        touchArc();
        // After the read the seek goes through: the touch at 3 o'clock is a quarter of the arc,
        // 205000 / 4 = 51250 ms.
        assertEquals(DURATION / 4, service.mPlayer.getCurrentPosition());

        // The play button toggles, and each press reaches the service only once deliver hands it
        // over.
        player.findViewById(R.id.imageView_player_play).performClick();
        assertFalse(deliver().mPlayer.isPlaying());
        player.findViewById(R.id.imageView_player_play).performClick();
        assertTrue(deliver().mPlayer.isPlaying());

        player.findViewById(R.id.imageView_player_forward).performClick();
        MusicService next = deliver();
        // Moving to the next track is a stop then a start, so deliver returns a new instance.
        assertNotSame(service, next);
        assertEquals(1, PlayerConstants.SONG_NUMBER);
        assertTrue(next.mPlayer.isPlaying());
        assertEquals(PlayerConstants.list_Of_Tracks.get(1).getSongNameEn(), Player_Activity.textView_Title.getText().toString());
        player.findViewById(R.id.imageView_player_prevous).performClick();
        assertTrue(deliver().mPlayer.isPlaying());
        assertEquals(0, PlayerConstants.SONG_NUMBER);
    }

    @Test
    public void withThePlayerOpenTheFavouriteMarksTheTrackTheServiceMovedTo() {
        // A stored user and isLogged let the favourite tap bookmark instead of opening the login
        // screen.
        app.getSharedPreferences("UserPref", 0).edit().putString("user", "{}").putBoolean("isLogged", true).commit();
        startAndTapFirstTopTrack();
        Player_Activity player = openPlayer();
        DatabaseManager db = new DatabaseManager(app);
        // Running the full DURATION ends track 0, and deliver hands over the move to track 1. A
        // further second passes before the favourite tap, which must mark track 1 rather than the
        // track the screen was opened on.
        idleFor(DURATION);
        deliver();
        idleFor(1000);
        player.findViewById(R.id.LinearLayout_Favourite).performClick();
        assertTrue(db.check_is_Song_bookmarked("" + PlayerConstants.list_Of_Tracks.get(1).getSongId()));

        // Next from the notification moves to track 2; the favourite follows again, and track 0
        // stays unmarked.
        press(notification(MusicService.NOTIFICATION_ID), R.string.notification_next);
        deliver();
        idleFor(1000);
        player.findViewById(R.id.LinearLayout_Favourite).performClick();
        assertTrue(db.check_is_Song_bookmarked("" + PlayerConstants.list_Of_Tracks.get(2).getSongId()));
        assertFalse(db.check_is_Song_bookmarked("" + PlayerConstants.list_Of_Tracks.get(0).getSongId()));
    }

    /** Drags the progress arc to a quarter, at 3 o'clock. */
    static void touchArc() {
        // Static field set by the player screen, so a player must have been opened first.
        android.view.View arc = Player_Activity.seekBar_SongProgress;
        long t = SystemClock.uptimeMillis();
        // Right edge at half height is the 3 o'clock point, which the arc takes as a quarter of
        // the track.
        float x = arc.getWidth(), y = arc.getHeight() / 2f;
        arc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        arc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch posted so the seek or the toast has taken effect when the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trackEndMovesOnByRepeatAndShuffle() {
        startAndTapFirstTopTrack();
        int last = PlayerConstants.list_Of_Tracks.size() - 1;
        // With Repiat 0 a track end moves on to the next track, 0 to 1.
        idleFor(DURATION);
        assertTrue(deliver().mPlayer.isPlaying());
        assertEquals(1, PlayerConstants.SONG_NUMBER);

        // Repiat 2 replays the same track, so the index stays at 1.
        PlayerConstants.Repiat = 2;
        idleFor(DURATION);
        assertTrue(deliver().mPlayer.isPlaying());
        assertEquals(1, PlayerConstants.SONG_NUMBER);

        // Repiat 3 on the last track stops instead of wrapping: nothing plays and the mini
        // player's pause flag is set.
        PlayerConstants.Repiat = 3;
        PlayerConstants.SONG_NUMBER = last;
        idleFor(DURATION);
        assertFalse(deliver().mPlayer.isPlaying());
        assertTrue(QuickControlsFragment.pause_flag);

        // Repiat 1 wraps: playback is resumed from the mini player, and the next track end brings
        // the index round to 0.
        PlayerConstants.Repiat = 1;
        QuickControlsFragment.imageView_player_play.performClick();
        deliver();
        idleFor(DURATION);
        assertTrue(deliver().mPlayer.isPlaying());
        assertEquals(0, PlayerConstants.SONG_NUMBER);

        // Shuffle from the last track with repeat off still goes on playing, unlike the Repiat 3
        // case.
        PlayerConstants.Repiat = 0;
        PlayerConstants.isshuffle = true;
        PlayerConstants.SONG_NUMBER = last;
        idleFor(DURATION);
        assertTrue(deliver().mPlayer.isPlaying());
    }

    @Test
    public void notificationButtonsActOnPlayback() {
        startAndTapFirstTopTrack();
        Notification shown = notification(MusicService.NOTIFICATION_ID);
        // The notification under the service's id names the current track; each button press is
        // followed by deliver so the resulting service request runs.
        assertEquals(PlayerConstants.list_Of_Tracks.get(0).getSongNameEn(), shadowOf(shown).getContentTitle().toString());
        press(shown, R.string.notification_pause);
        assertFalse(deliver().mPlayer.isPlaying());
        press(notification(MusicService.NOTIFICATION_ID), R.string.notification_play);
        assertTrue(deliver().mPlayer.isPlaying());
        press(notification(MusicService.NOTIFICATION_ID), R.string.notification_next);
        deliver();
        assertEquals(1, PlayerConstants.SONG_NUMBER);
    }

    /** Android's part: it opens the player screen that the intent names; answers the track shown. */
    static String shownBy(Intent intent) {
        // Player_Activity's title view is static, so building the activity from the intent is
        // enough to read which track it chose.
        assertEquals(Player_Activity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(Player_Activity.class, intent).setup();
        return Player_Activity.textView_Title.getText().toString();
    }

    @Test
    public void nowPlayingCardOpensThePlayerOnTheTrack() {
        startAndTapTopTrack(1);
        // The mini player's top container opens the player on the playing track, here index 1.
        QuickControlsFragment.topContainer.performClick();
        assertEquals(PlayerConstants.list_Of_Tracks.get(1).getSongNameEn(), shownBy(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void playingNotificationOpensThePlayerOnTheTrack() throws Exception {
        startAndTapTopTrack(1);
        assertEquals(PlayerConstants.list_Of_Tracks.get(1).getSongNameEn(), tap(notification(MusicService.NOTIFICATION_ID)));
    }

    Notification notification(int id) {
        // Reads the notification posted under this id; it is reposted under the same id as
        // playback changes, so each call sees the current one.
        return shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Android's part: a tap sends the notification's intent. */
    String tap(Notification n) throws Exception {
        // Sending the PendingIntent records the activity start, which shownBy then builds.
        n.contentIntent.send();
        return shownBy(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void playingAndDailyNotificationsEachOpenTheirOwnTrack() throws Exception {
        startAndTapFirstTopTrack();
        // The alarm receiver posts the daily notification under id 9515.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Notification daily = notification(9515);
        // Opening and pausing through the playing notification in between must not change the
        // track the daily one opens; its text ends with two spaces and that track's title in
        // quotes.
        tap(notification(MusicService.NOTIFICATION_ID));
        press(notification(MusicService.NOTIFICATION_ID), R.string.notification_pause);
        deliver();
        String text = daily.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.endsWith("  '" + tap(daily) + "'"));
        Notification playing = notification(MusicService.NOTIFICATION_ID);
        // The playing notification, reposted after the pause, still opens the track its title
        // shows.
        assertEquals(shadowOf(playing).getContentTitle().toString(), tap(playing));
    }

    /** Android's part: the button's broadcast reaches the receiver it names. */
    void press(Notification n, int title) {
        for (Notification.Action a : n.actions) {
            // Buttons are found by their label, and every matching one is pressed. Its broadcast
            // is handed straight to NotificationBroadcast after checking that the intent names
            // that receiver.
            if (a.title.toString().equals(app.getString(title))) {
                Intent i = shadowOf(a.actionIntent).getSavedIntent();
                assertEquals(NotificationBroadcast.class.getName(), i.getComponent().getClassName());
                new NotificationBroadcast().onReceive(app, i);
            }
        }
    }

    @Test
    public void headsetUnplugPausesAndMediaButtonsControlPlayback() {
        MusicService service = startAndTapFirstTopTrack();
        // A becoming-noisy broadcast, as on headset unplug, pauses playback and sets the mini
        // player's pause flag.
        new MusicIntentReceiver().onReceive(app, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertFalse(deliver().mPlayer.isPlaying());
        assertTrue(QuickControlsFragment.pause_flag);
        // The headset hook toggles back to playing; next and previous then move the index by one
        // each.
        mediaButton(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(service.mPlayer.isPlaying());
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, PlayerConstants.SONG_NUMBER);
        mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(0, PlayerConstants.SONG_NUMBER);
    }

    void mediaButton(int key) {
        // Only a key-down event is sent, followed by deliver so the resulting service request
        // runs.
        new MusicIntentReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        deliver();
    }

    @Test
    public void audioFocusLossPausesAndItsReturnResumes() {
        MusicService service = startAndTapFirstTopTrack();
        // The listener the service passed with its last audio focus request.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(app.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // Focus changes act on the player without deliver: a transient loss pauses the same
        // instance and a gain resumes it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.mPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.mPlayer.isPlaying());
    }
}
