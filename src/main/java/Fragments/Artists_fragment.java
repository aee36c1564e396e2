/*
 * Lists artists from the local database and, when an artist with at least one song is tapped,
 * opens a track-list screen for that artist's songs. onCreateView inflates the layout, runs init
 * to bind the list and the database, then runs setData to load the artists, set the adapter and
 * attach the click handler. The artist list, database manager, activity and adapter are static, so
 * each newly created instance replaces the values that every instance sees.
 */
package Fragments;

import Adapters.Artists_Adapter;

import SyleMex.DatabaseManager;

import Model.ArtistData;
import Model.SongData;

import Utils.Networks;
import Utils.PlayerConstants;

import activities.MainActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.appearance.simple.SwingRightInAnimationAdapter;
import com.fenterex.R;

import java.util.ArrayList;
import java.util.List;

public class Artists_fragment extends Fragment {

    public static Artists_Adapter Artistadapter;
    static List<ArtistData> Artists = new ArrayList<ArtistData>();
    public ListView listView_list;
    static DatabaseManager db;
    static Activity activity;
    View rootView;
    SwingRightInAnimationAdapter Animationadapter;
    Networks net;

    public Artists_fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        rootView = inflater.inflate(R.layout.artists, container, false);
        init();
        setData();
        Onclick();
        return rootView;
    }

    private void init() {
        activity = getActivity();
        listView_list = (ListView) rootView.findViewById(R.id.listView_artists);
        db = new DatabaseManager(getActivity());
    }

    private void Onclick() {
    }

    /**
     * The cast needs getListArtists to return an ArrayList at runtime; otherwise it throws
     * ClassCastException.
     */
    private void setData() {
        Artists = db.getListArtists();
        Artistadapter = new Artists_Adapter(getActivity(), (ArrayList<ArtistData>) Artists);
        listView_list.setAdapter(Artistadapter);
        listView_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<SongData> artistsong;
                String ArtistName;
                // The static list is read at click time, so position indexes whichever list was
                // loaded last. The id is stored as a string and parsed here; a non-numeric id
                // throws NumberFormatException.
                artistsong = db.getArtistSongsList(Integer.parseInt(Artists.get(position).getArtist_ID()));
                // Artists with no songs are ignored: nothing is stored and no screen opens.
                if (artistsong.size() > 0) {
                    PlayerConstants.Next_list_Of_Tracks = artistsong;
                    Fragment fragment = new PlaylistTracks_Fragment();
                    // Only the Arabic name is stored, so every language shows it. It is used as
                    // both title and fragment tag.
                    ArtistName = Artists.get(position).getArtistNameAR();
                    FragmentTransaction ft = getFragmentManager() .beginTransaction();
                    MainActivity.setNavgationName(ArtistName);
                    ft.add(R.id.frame_container, fragment, ArtistName);
                    // The current top fragment is paused and hidden before the new one is pushed,
                    // then the shared counter goes up.
                    MainActivity.fragmentStack.lastElement().onPause();
                    ft.hide(MainActivity.fragmentStack.lastElement());
                    MainActivity.fragmentStack.push(fragment);
                    MainActivity.increment++;
                    ft.commit();
                }
            }
        });
    }

}
