/*
 * Drives playback from the shared PlayerConstants state. Each control chooses SONG_NUMBER within
 * list_Of_Tracks, reads the track's titles, uploader and album through DatabaseManager, refreshes
 * the mini and full player views when the quickplayer and playeractivity flags are on, and then
 * starts a service in the app's package with a URL, PAUSE or PLAY action. The player views are
 * static fields of QuickControlsFragment and Player_Activity, so those screens must have set them
 * before a control runs with their flag on. Instance fields only cache the last looked-up titles
 * and image between these steps.
 */
package Utils;

import SyleMex.DatabaseManager;

import Fragments.QuickControlsFragment;

import activities.Player_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class Controls 
{
    public static boolean isRepeat = false;
    public static boolean Repeat_song = false;
    /**
     * Shared generator: nextControl creates a new one on each shuffled step, and previousControl
     * creates one only if none exists yet.
     */
    private static Random rand;
    public Context context;
    DatabaseManager db;
    static Intent i;
    static String LOG_CLASS = "Controls";
    public static boolean notification = false;
    /**
     * Scratch values for the track being shown; every control that uses them overwrites all four
     * before updating views.
     */
    String SongTitle = "";
    String AlbumTitle = "";
    String Uploadedby = "";
    String imagesource="";
    public static int newSong1;
    public static int newSong2;

    /**
     * Opens the DatabaseManager used for album lookups by the track-changing controls.
     */
    public Controls(Context context)
    {
        this.context = context;
        db = new DatabaseManager(this.context);

    }

    /**
     * Starts the track at the current SONG_NUMBER without moving it; unlike nextControl it runs
     * without a connection check and updates only the mini player, not the full player.
     */
    public void playControl()
    {

        // Any stored language containing "ar" selects the Arabic names, and with no preference
        // stored the English names are used. The uploader is shown in every language.
        String language = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
        if (language.contains("ar")) {
            SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameAr();
            AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameAr();
        } else {
            SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameEn();
            AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameEn();
        }
        Uploadedby = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getUploadeedBy();

        // Each getAlbumById call here repeats the lookup for the same album id, once per value
        // read.
        imagesource=db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumImage_Path();

        // quickplayer gates every use of QuickControlsFragment's static views here; with it off
        // only the service is told.
        if(PlayerConstants.quickplayer)
        {
            QuickControlsFragment.mTitle.setText(SongTitle);
            QuickControlsFragment.mArtist.setText(AlbumTitle);
            Picasso.with(context).load(imagesource).placeholder(R.drawable.albums_defult).into(QuickControlsFragment.AlbumArt);
            QuickControlsFragment.progressBar_palyer_button.setVisibility(View.VISIBLE);
            // Shows the pause icon and marks the mini player as playing; play_flag and pause_flag
            // are kept opposite in every control.
            QuickControlsFragment.imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
            QuickControlsFragment.play_flag=true;
            QuickControlsFragment.pause_flag=false;
        }

        // The track URL becomes the intent data; setPackage makes the service intent explicit to
        // this app's package, which Android requires for startService from API 21 on.
        Uri uri    = Uri.parse(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getURL());
        Intent intent = new Intent("com.fenterex.action.URL");
        intent.setPackage("com.fenterex");
        intent.setData(uri);
        // startService delivers the action to the service's onStartCommand, creating the service
        // first if it is not running.
        context.startService(intent);
    }

    /**
     * Sends PAUSE and switches the mini player to its play icon and paused flags, without touching
     * SONG_NUMBER.
     */
    public void pauseControl()
    {
        Intent intent = new Intent("com.fenterex.action.PAUSE");
        intent.setPackage("com.fenterex");
        context.startService(intent);
        // Only the mini player is updated; the full player's button is not changed by pause or
        // resume here.
        if(PlayerConstants.quickplayer)
        {
            QuickControlsFragment.imageView_player_play.setImageResource(R.drawable.drawable_icon_play);
            QuickControlsFragment.play_flag = false;
            QuickControlsFragment.pause_flag=true;
        }
    }

    /**
     * Sends PLAY with no URL, unlike playControl, so the intent names no track; the mini player
     * returns to its playing state.
     */
    public void Play_After_PauseControl()
    {
        Intent intent = new Intent("com.fenterex.action.PLAY");
        intent.setPackage("com.fenterex");
        context.startService(intent);
        if(PlayerConstants.quickplayer)
        {
            QuickControlsFragment.imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
            QuickControlsFragment.play_flag = true;
            QuickControlsFragment.pause_flag=false;
        }

    }

    /**
     * Resends the current track's URL using the passed context rather than the stored one, leaving
     * the index and every view unchanged.
     */
    public void repeatControl(Context context)
    {
        Uri uri    = Uri.parse(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getURL());
        Intent intent = new Intent("com.fenterex.action.URL");
        intent.setPackage("com.fenterex");
        intent.setData(uri);
        context.startService(intent);
    }

    /**
     * Runs only when Networks reports a connection; offline the index, views and service are all
     * left as they were.
     */
    public void nextControl(Context context)
    {
        Networks net = new Networks(context);
        if(net.isInternetAvailable())
        {

            // Shuffle picks any index from 0 to size-1, possibly the current one again; an empty
            // list makes nextInt throw IllegalArgumentException.
            if(PlayerConstants.isshuffle)
            {
                rand = new Random();
                PlayerConstants.SONG_NUMBER = rand.nextInt(PlayerConstants.list_Of_Tracks.size());
            }
            else
            {
                // Wraps to the start: with five tracks, index 4 becomes 5, which equals size, so
                // it resets to 0.
                PlayerConstants.SONG_NUMBER= PlayerConstants.SONG_NUMBER+1;
                if (PlayerConstants.SONG_NUMBER == PlayerConstants.list_Of_Tracks.size())
                    PlayerConstants.SONG_NUMBER = 0;
            }

            String language = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
            if (language.contains("ar")) {
                SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameAr();
                AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameAr();
            } else {
                SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameEn();
                AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameEn();
            }
            Uploadedby = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getUploadeedBy();

            imagesource=db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumImage_Path();


            // mini player
            if(PlayerConstants.quickplayer)
            {
                QuickControlsFragment.mTitle.setText(SongTitle);
                QuickControlsFragment.mArtist.setText(AlbumTitle);
                // Picasso loads the album image asynchronously, showing the default album drawable
                // until it arrives.
                Picasso.with(context).load(imagesource).placeholder(R.drawable.albums_defult).into(QuickControlsFragment.AlbumArt);
                QuickControlsFragment.progressBar_palyer_button.setVisibility(View.VISIBLE);
                QuickControlsFragment.imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
                QuickControlsFragment.play_flag=true;
                QuickControlsFragment.pause_flag=false;
            }

            // The pause icon is loaded for the full player's button, since the new track is being
            // started.
            Drawable new_image = context.getResources().getDrawable(R.drawable.drawable_icon_pause);

            // playeractivity gates the full player's static views, which get the same titles plus
            // the uploader.
            if (PlayerConstants.playeractivity) {
                Player_Activity.textView_Album.setText(AlbumTitle);
                Player_Activity.textView_Title.setText(SongTitle);
                Player_Activity.textView_UploadedBy.setText(Uploadedby);
                // Repeats the album lookup instead of reusing imagesource, which already holds the
                // same path.
                Picasso.with(context).load(db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumImage_Path()).placeholder(R.drawable.albums_defult).into(Player_Activity.AlbumImage);
                // Clears the foreground image so the pause drawable set as background is what
                // shows.
                Player_Activity.imageView_player_button.setImageResource(android.R.color.transparent);
                Player_Activity.imageView_player_button.setBackgroundDrawable(new_image);
                // Both progress bars and the elapsed label restart at zero, and the total time
                // comes from the track's own time string.
                Player_Activity.seekBar_SongProgress.setProgress(0);
                Player_Activity.seekBar_SongProgress_second.setProgress(0);
                Player_Activity.textView_ProgressTime.setText("0:00");
                Player_Activity.textView_time.setText(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getTime());

            }
            Uri uri = Uri.parse(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getURL());
            Intent intent = new Intent("com.fenterex.action.URL");
            intent.setPackage("com.fenterex");
            intent.setData(uri);
            context.startService(intent);

        }
    }

    /**
     * Unlike nextControl, it steps back without a connection check and uses the context stored at
     * construction.
     */
    public void previousControl()
    {
        Log.d("previous","Enter in function...");

        // Shuffle-back picks a random different track rather than the one played before.
        if(PlayerConstants.isshuffle)
        {
            if (rand == null)
                rand = new Random();
            // Starting from the current index, the loop redraws until the pick differs, so with
            // two or more tracks shuffle never returns the same track; with three tracks at index
            // 1, draws of 1 are retried until 0 or 2 comes up.
            int newSong = PlayerConstants.SONG_NUMBER;
            // a single track has no other track to pick
            while (newSong == PlayerConstants.SONG_NUMBER && PlayerConstants.list_Of_Tracks.size() > 1)
            {
                newSong = rand.nextInt(PlayerConstants.list_Of_Tracks.size());
            }
            PlayerConstants.SONG_NUMBER = newSong;
        }
        else
        {
            // Wraps to the end: index 0 is set to size and the decrement gives size-1, such as 4
            // for five tracks; on an empty list the index becomes -1 and the get below throws.
            if (PlayerConstants.SONG_NUMBER == 0)
                PlayerConstants.SONG_NUMBER = PlayerConstants.list_Of_Tracks.size();

            PlayerConstants.SONG_NUMBER=PlayerConstants.SONG_NUMBER-1;

        }

        String language = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
        if (language.contains("ar")) {
            SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameAr();
            AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameAr();
        } else {
            SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameEn();
            AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameEn();
        }
        Uploadedby = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getUploadeedBy();

        imagesource=db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumImage_Path();


        // mini player
        if(PlayerConstants.quickplayer)
        {
            QuickControlsFragment.mTitle.setText(SongTitle);
            QuickControlsFragment.mArtist.setText(AlbumTitle);
            Picasso.with(context).load(imagesource).placeholder(R.drawable.albums_defult).into(QuickControlsFragment.AlbumArt);
            QuickControlsFragment.progressBar_palyer_button.setVisibility(View.VISIBLE);
            QuickControlsFragment.imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
            QuickControlsFragment.play_flag=true;
            QuickControlsFragment.pause_flag=false;
        }

        if(PlayerConstants.playeractivity)
        {
            Player_Activity.textView_Album.setText(AlbumTitle);
            Player_Activity.textView_Title.setText(SongTitle);
            Player_Activity.textView_UploadedBy.setText(Uploadedby);
            Picasso.with(context).load(db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumImage_Path()).placeholder(R.drawable.albums_defult).into(Player_Activity.AlbumImage);
            Player_Activity.imageView_player_button.setImageResource(android.R.color.transparent);

            Drawable new_image = context.getResources().getDrawable(R.drawable.drawable_icon_pause);
            Player_Activity.imageView_player_button.setBackgroundDrawable(new_image);
            Player_Activity.seekBar_SongProgress.setProgress(0);
            Player_Activity.seekBar_SongProgress_second.setProgress(0);
            Player_Activity.textView_ProgressTime.setText("0:00");
            Player_Activity.textView_time.setText(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getTime());

        }
        Uri uri    = Uri.parse(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getURL());
        Intent intent = new Intent("com.fenterex.action.URL");
        intent.setPackage("com.fenterex");
        intent.setData(uri);
        context.startService(intent);
    }

    /**
     * Postion is stored as SONG_NUMBER as given and then indexed, so it must be a valid position
     * in list_Of_Tracks; offline nothing changes.
     */
    public void ChangeSongControl(Context context,int Postion)
    {
        Networks net = new Networks(context);
        if(net.isInternetAvailable())
        {
            PlayerConstants.SONG_NUMBER  = Postion;
            String language = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
            if (language.contains("ar")) {
                SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameAr();
                AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameAr();
            } else {
                SongTitle = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getSongNameEn();
                AlbumTitle = db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumNameEn();
            }
            Uploadedby = PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getUploadeedBy();

            // The mini player update that follows runs without the quickplayer check used
            // elsewhere, so QuickControlsFragment's static views must already be set; the full
            // player is not updated here.
            imagesource=db.getAlbumById(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getAlbum()).getAlbumImage_Path();


            // mini player
            QuickControlsFragment.mTitle.setText(SongTitle);
            QuickControlsFragment.mArtist.setText(AlbumTitle);
            Picasso.with(context).load(imagesource).placeholder(R.drawable.albums_defult).into(QuickControlsFragment.AlbumArt);
            QuickControlsFragment.progressBar_palyer_button.setVisibility(View.VISIBLE);
            QuickControlsFragment.imageView_player_play.setImageResource(R.drawable.drawable_icon_pause);
            QuickControlsFragment.play_flag=true;
            QuickControlsFragment.pause_flag=false;

            Uri uri    = Uri.parse(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getURL());
            Intent intent = new Intent("com.fenterex.action.URL");
            intent.setPackage("com.fenterex");
            intent.setData(uri);
            context.startService(intent);
        }

    }
    /**
     * Static variant that restarts the track at the current SONG_NUMBER, touching no views and no
     * index, when a connection is available.
     */
    public static void ChangeSongControlNot(Context context,int Postion)
    {
        Networks net = new Networks(context);
        if(net.isInternetAvailable())
        {
            Uri uri    = Uri.parse(PlayerConstants.list_Of_Tracks.get(PlayerConstants.SONG_NUMBER).getURL());
            Intent intent = new Intent("com.fenterex.action.URL");
            intent.setPackage("com.fenterex");
            intent.setData(uri);
            context.startService(intent);
        }

    }

}
