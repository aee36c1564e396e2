/*
 * Holds the player's state in mutable statics shared across the app: the current index and track
 * lists that Controls reads and moves, flags telling Controls which player views exist, shuffle
 * and repeat switches, progress values and handler slots. The handlers and menu lists start null
 * until some code assigns them.
 */
package Utils;

import Model.Call_tone;
import Model.Dialog_list;
import Model.SongData;

import android.os.Handler;

import java.util.ArrayList;

public class PlayerConstants 
{
    // SONGS NUMBER OF the LISTS
    public static int SONG_NUMBER = 0;
    /**
     * Constant.GetTrackList points this and list_Of_Tracks at one shared list object.
     */
    public static ArrayList<SongData> Next_list_Of_Tracks = new ArrayList<SongData>();
    public static ArrayList<SongData> list_Of_Tracks = new ArrayList<SongData>();

    public static int current_played=0;
    public static String Current_Album="0";
    //progress of the song
    public static int SONG_TotalDuration = 0;
    public static boolean player_buffer= false;

    public static int Repiat=0;
    public static boolean SONG_STOPED = true;
    public static boolean SONG_CHANGED = false;
    public static boolean playeractivity = false;
    /**
     * Controls touches the mini player's static views only while this is true, except in
     * ChangeSongControl.
     */
    public static boolean quickplayer = false;

    public static int seek_to = 0;
    public static int Song_time=0;
    public static int Song_time_progress=0;

    public static boolean isshuffle = false;
    public static boolean isRepeat = false;
    public static boolean Repeat_song = false;

    public static boolean player_progress = false;

    public static ArrayList<Dialog_list> listSetIcon;
    public static ArrayList<Dialog_list> listOperator;

    public static ArrayList<Call_tone> listRings_calltone;

    //progressbar positon
    public static int SongProgress = 0;

    public static Handler PROGRESSBAR_HANDLER;
    public static Handler SONG_CHANGE_HANDLER;
    public static Handler PLAY_PAUSE_HANDLER;
    public static Handler SEEK_TO_HANDLER;
    public static Handler SMALL_PLAYER_CHANGE_HANDLER;

}
