/*
 * Lists the playlists stored on the device in two ListViews: system playlists, with IsSystem 1,
 * and user playlists, with IsSystem 0. onCreateView inflates the layout and then calls init,
 * Onclick and setData in that order, because the listeners and adapters need the views and
 * DatabaseManager that init creates. Tapping a playlist that has tracks loads them into the static
 * PlayerConstants.Next_list_Of_Tracks, adds up their durations and opens
 * UserPlaylistTracks_Fragment with the details in a Bundle. The new fragment is stacked on
 * MainActivity.fragmentStack above the current one, which is hidden. An empty playlist only shows
 * a toast.
 */
package Fragments;

import Adapters.PlaylistItemAdapter;

import SyleMex.DatabaseManager;

import Model.PlaylistModel;

import UI.Utils_UI;

import Utils.PlayerConstants;
import Utils.Utils_2;

import activities.MainActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenterex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class UserPlaylists_Fragment extends Fragment {
    View rootView;
    /**
     * Filled by setData and indexed by tap position, so it must stay in the same order as its
     * adapter.
     */
    ArrayList<PlaylistModel> TopPlaylist_items;
    ArrayList<PlaylistModel> Playlist_items;

    ListView ListView_UserPlaylist;
    ListView ListView_TopPlaylist;

    Context c;

    SweetAlertDialog pDialog;

    DatabaseManager db;


    /**
     * Both lists start empty so they are never null before setData replaces them.
     */
    private void init() {
        ListView_UserPlaylist = (ListView) rootView.findViewById(R.id.ListView_UserPlaylist);
        ListView_TopPlaylist = (ListView) rootView.findViewById(R.id.ListView_TopPlaylist);
        db = new DatabaseManager(getActivity());
        c = getActivity().getApplicationContext();
        Playlist_items = new ArrayList<>();
        TopPlaylist_items = new ArrayList<>();
    }

    private void Onclick() {


        ListView_TopPlaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Empty playlists are not opened; the user sees the Playlist_is_empty toast
                // instead.
                if (db.get_Playlist_Count(TopPlaylist_items.get(position).getId()) > 0)
                {

                    // Set before the fragment is created, because UserPlaylistTracks_Fragment
                    // reads this static list in onCreateView.
                    PlayerConstants.Next_list_Of_Tracks = db.getCustomPlaylistsTracks(TopPlaylist_items.get(position).getId());
                    long TotalcurMillis = 0;
                    // Convert curTime to Millisecond
                    for (int i = 0; i < db.getCustomPlaylistsTracks(TopPlaylist_items.get(position).getId()).size(); i++) {

                        // Each track time is read as minutes:seconds, in UTC so that no zone offset
                        // is added.
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        // For example "03:25" becomes 205000 ms.
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String Time = db.getCustomPlaylistsTracks(TopPlaylist_items.get(position).getId()).get(i).getTime();
                        Date curDate = null;
                        try {
                            curDate = formatter.parse(Time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        TotalcurMillis = TotalcurMillis + curDate.getTime();

                    }


                    // Any stored language containing "ar" uses the Arabic name, and one containing
                    // "en" uses the English name; any other value leaves the name empty.
                    android.content.SharedPreferences prefs = getActivity().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
                    String language = prefs.getString("Language", "");
                    String playlist_name = "";

                    if (language.contains("ar")) {
                        playlist_name = TopPlaylist_items.get(position).getNameAr();
                    } else if (language.contains("en")) {
                        playlist_name = TopPlaylist_items.get(position).getNameEn();
                    }

                    Fragment fragment = new UserPlaylistTracks_Fragment();
                    Bundle arg = new Bundle();
                    arg.putString("playlistname", playlist_name);
                    arg.putString("playlisttrack_number", "" + db.get_Playlist_Count(TopPlaylist_items.get(position).getId()));
                    arg.putString("playlisttrack_duration", Utils_2.milliSecondsToTimer(TotalcurMillis));
                    // "0" makes the tracks screen show its bundled playlist drawable.
                    arg.putString("image", "0");
                    // Passed so the tracks screen can hide its rename and remove controls for
                    // system playlists.
                    arg.putInt("IsSystem", TopPlaylist_items.get(position).getIsSystem());
                    arg.putInt("playlist_id", TopPlaylist_items.get(position).getId());
                    fragment.setArguments(arg);
                    // The new fragment is added rather than swapped in, so the previous top
                    // fragment is paused and hidden but kept. The push and the increment keep
                    // MainActivity's stack and counter in step with what is shown.
                    final FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.frame_container, fragment, "NewFragmentTag");
                    MainActivity.fragmentStack.lastElement().onPause();
                    ft.hide(MainActivity.fragmentStack.lastElement());
                    MainActivity.fragmentStack.push(fragment);
                    MainActivity.increment++;
                    ft.commit();

                    MainActivity.setNavgationName(playlist_name);
                    getActivity().overridePendingTransition(0, R.anim.exit_slide_down);

                }else{
                    Toast.makeText(getActivity(),getString(R.string.Playlist_is_empty),Toast.LENGTH_SHORT).show();
                }
            }
        });

        ListView_UserPlaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                if (db.get_Playlist_Count(Playlist_items.get(position).getId()) > 0) {

                    PlayerConstants.Next_list_Of_Tracks = db.getCustomPlaylistsTracks(Playlist_items.get(position).getId());
                    long TotalcurMillis = 0;
                    // Convert curTime to Millisecond
                    for (int i = 0; i < db.getCustomPlaylistsTracks(Playlist_items.get(position).getId()).size(); i++) {

                        String Time = db.getCustomPlaylistsTracks(Playlist_items.get(position).getId()).get(i).getTime();
                        // Reads fixed positions: characters 0–1 are minutes and 3–4 are seconds,
                        // so "03:25" gives (3 × 60 + 25) × 1000 = 205000 ms. Each time must have
                        // two-digit minutes.
                        TotalcurMillis = TotalcurMillis + (Integer.parseInt(Time.substring(0, 2)) * 60 + Integer.parseInt(Time.substring(3, 5))) * 1000;
                    }

                    Fragment fragment = new UserPlaylistTracks_Fragment();
                    Bundle arg = new Bundle();
                    // User playlists always pass the English name, whatever the language setting.
                    arg.putString("playlistname", Playlist_items.get(position).getNameEn());
                    arg.putString("playlisttrack_number", "" + db.get_Playlist_Count(Playlist_items.get(position).getId()));
                    arg.putString("playlisttrack_duration", Utils_2.milliSecondsToTimer(TotalcurMillis));
                    arg.putString("image", "0");
                    // IsSystem is not put here, so Bundle.getInt returns 0 in the tracks screen
                    // and its editing controls are shown.
                    arg.putInt("playlist_id", Playlist_items.get(position).getId());
                    fragment.setArguments(arg);
                    final FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.frame_container, fragment, "NewFragmentTag");
                    MainActivity.fragmentStack.lastElement().onPause();
                    ft.hide(MainActivity.fragmentStack.lastElement());
                    MainActivity.fragmentStack.push(fragment);
                    MainActivity.increment++;
                    ft.commit();

                    MainActivity.setNavgationName(Playlist_items.get(position).getNameEn());
                    getActivity().overridePendingTransition(0, R.anim.exit_slide_down);


                } else {
                    Toast.makeText(getActivity(), getString(R.string.Playlist_is_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Splits the stored playlists by IsSystem and then sets each ListView's height from its rows,
     * so every row is measured.
     */
    private void setData() {

        TopPlaylist_items = db.getListPlaylistsByIsSystem(1);
        Playlist_items = db.getListPlaylistsByIsSystem(0);

        ListView_TopPlaylist.setAdapter(new PlaylistItemAdapter(getActivity(), TopPlaylist_items, 1));
        ListView_UserPlaylist.setAdapter(new PlaylistItemAdapter(getActivity(), Playlist_items, 1));
        Utils_UI.setListViewHeightBasedOnChildren(ListView_TopPlaylist);
        Utils_UI.setListViewHeightBasedOnChildren(ListView_UserPlaylist);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle args) {
        rootView = inflater.inflate(R.layout.playlist_view, container, false);
        init();
        Onclick();
        setData();
        return rootView;
    }

    private void requestDataHomeData() {
    }

    /**
     * Error dialog with two buttons: cancel only closes it, and confirm calls requestDataHomeData
     * before closing.
     */
    private void ErrorNonetwork() {

        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.Error_onloading_1))
                .setContentText(getString(R.string.Check_internet_connection))
                .setCancelText(getString(R.string.Error_onloading_4))
                .setConfirmText(getString(R.string.Error_onloading_3))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        requestDataHomeData();
                        sweetAlertDialog.cancel();

                    }
                })
                .show();

    }

}
