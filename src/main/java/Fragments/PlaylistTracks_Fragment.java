package Fragments;

import Adapters.Playlist_Adapter;

import Model.SongData;

import Utils.Controls;
import Utils.PlayerConstants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenterex.R;

import java.util.ArrayList;

/**
 * The tracks of an album or an artist. The opener puts them in PlayerConstants.Next_list_Of_Tracks
 * just before creating this fragment; a tap makes them the playing list and plays the track.
 */
public class PlaylistTracks_Fragment extends Fragment {
    View rootView;
    ListView listView_songs;
    ArrayList<SongData> tracks;
    Controls controls;

    public PlaylistTracks_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        rootView = inflater.inflate(R.layout.playlist_tracks, container, false);
        listView_songs = (ListView) rootView.findViewById(R.id.listView_songs);
        controls = new Controls(getActivity());
        // Kept here, since a later screen may replace Next_list_Of_Tracks while this one is hidden.
        tracks = PlayerConstants.Next_list_Of_Tracks;
        listView_songs.setAdapter(new Playlist_Adapter(getActivity(), tracks));
        listView_songs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayerConstants.list_Of_Tracks = tracks;
                controls.ChangeSongControl(getActivity(), position);
            }
        });
        return rootView;
    }
}
