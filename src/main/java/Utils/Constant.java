/*
 * Keeps app-wide settings in mutable statics and fills shared PlayerConstants fields. GetSetAsicon
 * builds the set-as menu and operator lists from string and drawable resources, GetTrackList loads
 * the database's songs into both track lists, and GetAppConfig rebuilds the saved Configuration
 * from JSON in the CommonPrefs store.
 */
package Utils;

import SyleMex.DatabaseManager;

import Model.Configuration;
import Model.Dialog_list;
import Model.SongData;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenterex.R;

import java.util.ArrayList;

public class Constant 
{
    public static final String USER_PREF = "UserPref";
    public static int APP_ID = 24;
    public static String APP_Version = "1.0.0";

    public static boolean group_chat_activity_is_openning = false;
    public static int unreadmessagecounter = 0;
    public static boolean Login = false;
    public static int AdFreq = 0;

    public static void GetSetAsicon(Context c)
    {
        ArrayList<Dialog_list> listicon = new ArrayList<>();
        listicon.add(new Dialog_list(c.getString(R.string.Set_as_call_tone), R.drawable.set_as_call_tone));
        listicon.add(new Dialog_list(c.getString(R.string.Set_as_ringtone), R.drawable.set_as_ringtone));
        listicon.add(new Dialog_list(c.getString(R.string.Set_as_contact_ringtone), R.drawable.set_as_contact));
        listicon.add(new Dialog_list(c.getString(R.string.Set_as_alert_tone), R.drawable.set_as_alarm));
        // Replaces the shared list on every call rather than appending, so calling twice still
        // leaves four entries.
        PlayerConstants.listSetIcon = listicon;


        ArrayList<Dialog_list> listOperator = new ArrayList<>();
        listOperator.add(new Dialog_list(c.getString(R.string.Vodafone), R.drawable.ic_op_vodafone,"5555"));
        listOperator.add(new Dialog_list(c.getString(R.string.Mobinil), R.drawable.ic_op_mobinil, "9999"));
        listOperator.add(new Dialog_list(c.getString(R.string.Etisalat), R.drawable.ic_op_etisalat, "1500"));
        PlayerConstants.listOperator = listOperator;

    }
    public static void GetTrackList(Context c)
    {
        DatabaseManager db = new DatabaseManager(c);
        ArrayList<SongData> albumsong = db.getListSongs();
        PlayerConstants.list_Of_Tracks = albumsong;
        // Both fields now refer to the same list object, so a change to one list's contents shows
        // in the other.
        PlayerConstants.Next_list_Of_Tracks = albumsong;
    }
    public static Configuration GetAppConfig(Context c)
    {
        SharedPreferences prefs = c.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("configuration", "");
        // With nothing saved, the default empty string makes Gson return null, so callers must
        // expect a null Configuration.
        return gson.fromJson(json, Configuration.class);
    }
    public static final String ENDPOINT = "http://api.musicapp.example/service.asmx";
}
