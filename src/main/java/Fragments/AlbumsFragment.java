/*
 * Shows the albums from the local database in an animated grid. When one is tapped, it logs an
 * analytics event, loads that album's songs and opens a track-list screen on top of the current
 * one. onCreateView inflates the layout, then init binds the grid and the database, then setData
 * loads the albums and attaches the adapter and the click handler, so setData depends on init
 * having run first. The song list is handed over through the static
 * PlayerConstants.Next_list_Of_Tracks, not through fragment arguments.
 */
package Fragments;

import Adapters.Albums_Adapter;

import SyleMex.DatabaseManager;

import Model.Album;
import Model.SongData;

import Utils.PlayerConstants;

import activities.MainActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nhaarman.listviewanimations.appearance.simple.SwingRightInAnimationAdapter;
import com.fenterex.MyApp;
import com.fenterex.R;

import java.util.ArrayList;

public class AlbumsFragment extends Fragment {
	Context c;
	GridView gridView_list;
	View rootView;
	DatabaseManager db;
	SwingRightInAnimationAdapter Animationadapter;
	ArrayList<Album> Albums;

	public AlbumsFragment() {
	}

	/**
	 * Keeps the application context, not the activity; the click handler uses it only to read
	 * preferences.
	 */
	private void init() {
		gridView_list = (GridView) rootView.findViewById(R.id.gridView_list);
		db = new DatabaseManager(getActivity());
		c = getActivity().getApplicationContext();
	}

	private void Onclick() {
	}

	private void setData() {
		Albums = db.getListAlbums();
		Animationadapter = new SwingRightInAnimationAdapter(new Albums_Adapter(getActivity(), Albums));
		// The animation wrapper must know the grid it animates before it becomes that grid's
		// adapter; items start animating after a 500 ms delay.
		Animationadapter.setAbsListView(gridView_list);
		Animationadapter.getViewAnimator().setInitialDelayMillis(500);
		gridView_list.setAdapter(Animationadapter);
		gridView_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) {
				MyApp application = (MyApp) getActivity().getApplication();
                Tracker mTracker = application.getDefaultTracker();
                // The category is the fixed screen name and the action carries the id, e.g. "Album
                // Id=7" for album 7.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AlbumsFragment")
                        .setAction("Album Id="+Albums.get(postion).getAlbumId())
                        .build());

				Fragment fragment = null;
				ArrayList<SongData> albumsong;
				String AlbumName;
				// The song list is stored and the screen opens even when the album has no songs.
				albumsong = db.getAlbumSongsList(Albums.get(postion).getAlbumId());
				PlayerConstants.Next_list_Of_Tracks = albumsong;
				fragment = new PlaylistTracks_Fragment();
				SharedPreferences myPref;
	            String Language;
	            myPref = c.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
	            Language = myPref.getString("Language", "");
	            // Any stored language value containing "ar" picks the Arabic name; the empty
	            // default and every other value pick English. The chosen name becomes both the
	            // title and the fragment tag.
	            if (Language.contains("ar")) {
	                AlbumName = Albums.get(postion).getAlbumNameAr();
	            }else {
	                AlbumName = Albums.get(postion).getAlbumNameEn();
	            }
				FragmentTransaction ft = getFragmentManager() .beginTransaction();
				MainActivity.setNavgationName(AlbumName);
				ft.add(R.id.frame_container, fragment, AlbumName);
				// The current top fragment is paused and hidden before the push, because after the
				// push lastElement would return the new fragment. The new fragment is added, not
				// replaced, so the old view stays hidden in the container.
				MainActivity.fragmentStack.lastElement().onPause();
				ft.hide(MainActivity.fragmentStack.lastElement());
				MainActivity.fragmentStack.push(fragment);
				MainActivity.increment++;
				ft.commit();
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle args) {
		rootView = inflater.inflate(R.layout.genral_gridview_fregment, container, false);
		init();
		Onclick();
		setData();
		return rootView;
	}

}
