/*
 * Builds the home screen by placing two banner ads, asking a remote service for the home content,
 * and filling three lists from the local database using the ids in that reply: albums in a
 * horizontal strip, top tracks and top playlists. onCreateView inflates the layout and must run
 * init before requestDataHomeData, because setData writes into the views and database helper that
 * init sets up. Each list keeps its rows in a field so its click listener indexes the same data
 * the adapter shows. Clicking an album or a non-empty playlist pushes a new fragment onto
 * MainActivity.fragmentStack and hides the current top, while clicking a track hands the list to
 * the player controls.
 */
package Fragments;

import Adapters.Albums_Adapter;
import Adapters.PlaylistItemAdapter;
import Adapters.Playlist_Adapter;

import SyleMex.DatabaseManager;

import UI.Utils_UI;

import Model.Album;
import Model.HomeContent;
import Model.PlaylistModel;
import Model.SongData;

import Retrofit.Retrofit_API;

import Utils.Constant;
import Utils.Controls;
import Utils.PlayerConstants;
import Utils.Utils_2;

import activities.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenterex.MyApp;
import com.fenterex.R;

import gcm.RegistrationIntentService;

import it.sephiroth.android.library.widget.HListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment shown as the home screen; it keeps its views, database helper and loaded lists in
 * fields so the listeners created in setData can still reach them after that method returns.
 */
public class home_Fragment extends Fragment {
    View rootView;
    public String Name = "";
    /**
     * Two banner slots; init puts a banner in each, and a fallback banner may be added later to
     * the same slot.
     */
    LinearLayout adContainer, adContainer2;
    String SongTitle = "", AlbumTitle = "", imagesource = "";
    SweetAlertDialog pDialog;
    HListView list_Albums;
    /**
     * Rows of the top-tracks list, filled in setData; the click listener reads the same list by
     * position and also makes it the shared player list.
     */
    ArrayList<SongData> TopTracksList;
    /**
     * Rows of the top-playlists list; positions match the adapter, so a click at position p refers
     * to TopPlayList.get(p).
     */
    ArrayList<PlaylistModel> TopPlayList;
    /**
     * Application context, set in init and used for the ad views and for reading the CommonPrefs
     * preferences in the album click handler.
     */
    Context c;
    PlaylistItemAdapter PlaylistAdaptor;
    com.facebook.ads.AdView adView3, adView4;
    AdView adView, adView2;
    Controls controls;
    DatabaseManager db;
    /**
     * Album rows for the horizontal strip, replaced each time setData runs with ids from the
     * reply.
     */
    ArrayList<Album> Albums;
    ListView list_TopTracks;
    private ListView listView_Playlist;

    /**
     * Looks up the list views and ad containers in rootView, so it can only run after the layout
     * is inflated. It then fills each of the two ad containers: when the app config's Fbadenabled
     * value equals "1" a com.facebook.ads banner is loaded, and its onError handler builds a
     * Google Mobile Ads smart banner for the same container; otherwise the Google banner is loaded
     * straight away.
     */
    private void init() {
        list_Albums = (HListView) rootView.findViewById(R.id.list_TrackAlbums);
        list_TopTracks = (ListView) rootView.findViewById(R.id.list_TopTracks);
        listView_Playlist = (ListView) rootView.findViewById(R.id.listView_Playlist);
        adContainer = (LinearLayout) rootView.findViewById(R.id.adView);
        adContainer2 = (LinearLayout) rootView.findViewById(R.id.adView2);
        controls = new Controls(getActivity());
        db = new DatabaseManager(getActivity());
        c = getActivity().getApplicationContext();
        adView = new AdView(c);
        // Both com.facebook.ads banners use the same placement code from the first entry of the
        // app config list; every get(0) here needs that list to be non-empty.
        adView3 = new com.facebook.ads.AdView(c, Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getFbbannercode(), AdSize.BANNER_HEIGHT_50);
        adView4 = new com.facebook.ads.AdView(c, Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getFbbannercode(), AdSize.BANNER_HEIGHT_50);
        if (Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getFbadenabled().equals("1")) {
            adView3.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adView = new AdView(c);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getAdsbannercode());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adContainer.addView(adView);

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });


            // Loading starts before the view is attached; either way adContainer ends up holding
            // this banner, plus the fallback if onError fires.
            adView3.loadAd();
            adContainer.addView(adView3);

        } else {
            adView = new AdView(c);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adView.setAdUnitId(Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getAdsbannercode());

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainer.addView(adView);
        }

        // The same choice is made again for the second slot, using adView4 and adView2 in
        // adContainer2.
        if (Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getFbadenabled().equals("1")) {
            adView4.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adView2 = new AdView(c);
                    adView2.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView2.setAdUnitId(Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getAdsbannercode());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView2.loadAd(adRequest);
                    adContainer2.addView(adView2);

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });


            adView4.loadAd();
            adContainer2.addView(adView4);

        } else {
            adView2 = new AdView(c);
            adView2.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adView2.setAdUnitId(Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getAdsbannercode());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView2.loadAd(adRequest);
            adContainer2.addView(adView2);
        }
    }

    private void Onclick() {

    }

    /**
     * Turns the three id lists in the reply into rows read from the local database and binds each
     * to its list view with a click listener. Each id list is joined with " , " between entries:
     * album UIDs 5, 9 and 12 give "5 , 9 , 12", a single UID gives "5", and an empty list gives
     * "", which skips that section and leaves that list view untouched.
     */
    private void setData(HomeContent Data) {
        String TopAlbumsids = "";
        for (int i = 0; i < Data.getTopAlbums().size(); i++) {
            // The separator goes after every entry but the last, so the string never ends with " ,
            // ".
            if (i < Data.getTopAlbums().size() - 1) {
                TopAlbumsids = TopAlbumsids + Data.getTopAlbums().get(i).getAlbumUID() + " , ";
            } else {
                TopAlbumsids = TopAlbumsids + Data.getTopAlbums().get(i).getAlbumUID();
            }


        }
        if (TopAlbumsids.length() > 0) {

            // The joined string is passed whole to the database query; the adapter and the click
            // handler share this Albums list, so positions line up.
            Albums = db.SelectAlbumsByIds(TopAlbumsids);
            list_Albums.setAdapter(new Albums_Adapter(getActivity(), Albums));
            list_Albums.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> adapterView, View view, int position, long id) {
                    // Get the tracker object.
                    MyApp application = (MyApp) getActivity().getApplication();
                    Tracker mTracker = application.getDefaultTracker();
                    // Build and send an event with the category, label and action.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("home_Fragment")
                            .setLabel(Albums.get(position).getAlbumNameAr())
                            .setAction("Album Id=" + Albums.get(position).getAlbumId())
                            .build());

                    // The album's songs go into the shared PlayerConstants.Next_list_Of_Tracks
                    // rather than a Bundle; the new fragment is given no arguments here.
                    PlayerConstants.Next_list_Of_Tracks = db.getAlbumSongsList(Albums.get(position).getAlbumId());
                    Fragment fragment = new PlaylistTracks_Fragment();
                    // Navigation step: the new fragment is added to frame_container, the current
                    // top of MainActivity.fragmentStack is paused and hidden, and only then is the
                    // new one pushed, so both lastElement calls still name the old top. increment
                    // rises by one per push.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.frame_container, fragment);
                    MainActivity.fragmentStack.lastElement().onPause();
                    ft.hide(MainActivity.fragmentStack.lastElement());
                    MainActivity.fragmentStack.push(fragment);
                    MainActivity.increment++;
                    ft.commit();
                    String AlbumName;
                    // A Language preference containing "ar" selects the Arabic album name; an
                    // empty or missing value falls back to the English name.
                    SharedPreferences pref = c.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
                    if (pref.getString("Language", "").contains("ar")) {
                        AlbumName = Albums.get(position).getAlbumNameAr();
                    } else {
                        AlbumName = Albums.get(position).getAlbumNameEn();
                    }
                    MainActivity.setNavgationName(AlbumName);
                }
            });


        }

        String Toptracksids = "";
        for (int i = 0; i < Data.getTopTracks().size(); i++) {
            if (i < Data.getTopTracks().size() - 1) {
                Toptracksids = Toptracksids + Data.getTopTracks().get(i).getTrackUID() + " , ";
            } else {
                Toptracksids = Toptracksids + Data.getTopTracks().get(i).getTrackUID();
            }
        }
        if (Toptracksids.length() > 0) {
            // Top tracks follow the same join-then-query path, using track UIDs.
            TopTracksList = db.getSongsList_from_ids(Toptracksids);
            list_TopTracks.setAdapter(new Playlist_Adapter(getActivity(), TopTracksList));
            Utils_UI.setListViewHeightBasedOnChildren(list_TopTracks);
            list_TopTracks.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                    // The STOP action intent is limited to this app's package with setPackage, and
                    // stopService is called with it before the new song is started.
                    Intent intent = new Intent("com.fenterex.action.STOP");
                    intent.setPackage("com.fenterex");
                    getActivity().stopService(intent);
                    // The shared player list is replaced with TopTracksList before
                    // ChangeSongControl gets the position, so the position and the analytics
                    // lookup below both index this list.
                    PlayerConstants.list_Of_Tracks = TopTracksList;
                    controls.ChangeSongControl(getActivity(), position);
                    // Get the tracker object.
                    MyApp application = (MyApp) getActivity().getApplication();
                    Tracker mTracker = application.getDefaultTracker();
                    // Build and send an event with the category, label and action.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("home_Fragment")
                            .setLabel(PlayerConstants.list_Of_Tracks.get(position).getSongNameAr())
                            .setAction("Top Tracks - track id=" + PlayerConstants.list_Of_Tracks.get(position).getSongId())
                            .build());


                }


            });

        }

        String TopPlaylistsids = "";
        for (int i = 0; i < Data.getTopPlaylists().size(); i++) {
            if (i < Data.getTopPlaylists().size() - 1) {
                TopPlaylistsids = TopPlaylistsids + Data.getTopPlaylists().get(i).getPlaylistUID() + " , ";
            } else {
                TopPlaylistsids = TopPlaylistsids + Data.getTopPlaylists().get(i).getPlaylistUID();
            }
        }
        if (TopPlaylistsids.length() > 0) {
            // Playlists follow the same join-then-query path with playlist UIDs.
            TopPlayList = db.getPlaylists_from_ids(TopPlaylistsids);
            PlaylistAdaptor = new PlaylistItemAdapter(getActivity(), TopPlayList, 1);
            listView_Playlist.setAdapter(PlaylistAdaptor);
            Utils_UI.setListViewHeightBasedOnChildren(listView_Playlist);

            listView_Playlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    // Get the tracker object.
                    MyApp application = (MyApp) getActivity().getApplication();
                    Tracker mTracker = application.getDefaultTracker();
                    // Build and send an event with the category, label and action.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("home_Fragment")
                            .setLabel(TopPlayList.get(position).getNameAr())
                            .setAction("Top Playlist - Playlist id=" + TopPlayList.get(position).getId())
                            .build());
                    // A playlist with zero stored tracks shows a toast instead of opening; only
                    // counts above zero continue.
                    if (db.get_Playlist_Count(TopPlayList.get(position).getId()) > 0) {
                        PlayerConstants.Next_list_Of_Tracks = db.getCustomPlaylistsTracks(TopPlayList.get(position).getId());
                        // Sums the track lengths. Each "mm:ss" time is parsed in UTC, so
                        // Date.getTime gives the offset from the epoch as a plain duration: tracks
                        // "03:15" and "04:00" give 195000 + 240000 = 435000 ms. A time that fails
                        // to parse prints its stack trace and adds nothing.
                        long TotalcurMillis = 0;
                        for (int i = 0; i < db.getCustomPlaylistsTracks(TopPlayList.get(position).getId()).size(); i++) {
                            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                            // Parse as UTC so the result is a plain duration
                            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String time = db.getCustomPlaylistsTracks(TopPlayList.get(position).getId()).get(i).getTime();
                            Date curDate = null;
                            try {
                                curDate = formatter.parse(time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (curDate != null) {
                                TotalcurMillis = TotalcurMillis + curDate.getTime();
                            }
                        }

                        // Language and API_LINK come from CommonPrefs; a missing API_LINK leaves
                        // the image value as just the square image path.
                        String language = getActivity().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
                        String API_LINK = getActivity().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("API_LINK", "");
                        Fragment fragment = new UserPlaylistTracks_Fragment();
                        Bundle arg = new Bundle();
                        // Arguments for UserPlaylistTracks_Fragment: the track count as a string,
                        // the summed duration formatted by Utils_2.milliSecondsToTimer, the image
                        // URL, the playlist id and IsSystem set to 1.
                        arg.putString("playlisttrack_number", "" + db.get_Playlist_Count(TopPlayList.get(position).getId()));
                        arg.putString("playlisttrack_duration", Utils_2.milliSecondsToTimer(TotalcurMillis));
                        arg.putString("image", API_LINK + TopPlayList.get(position).getSquareimage());
                        arg.putInt("playlist_id", TopPlayList.get(position).getId());
                        arg.putInt("IsSystem", 1);
                        // Same language rule as for albums: "ar" anywhere in the preference picks
                        // the Arabic name for both the navigation title and the playlistname
                        // argument.
                        if (language.contains("ar")) {
                            MainActivity.setNavgationName(TopPlayList.get(position).getNameAr());
                            arg.putString("playlistname", TopPlayList.get(position).getNameAr());
                        } else {
                            MainActivity.setNavgationName(TopPlayList.get(position).getNameEn());
                            arg.putString("playlistname", TopPlayList.get(position).getNameEn());
                        }
                        fragment.setArguments(arg);
                        // Same push-and-hide navigation as the album click; the arguments are
                        // attached before the transaction starts.
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(R.id.frame_container, fragment);
                        MainActivity.fragmentStack.lastElement().onPause();
                        ft.hide(MainActivity.fragmentStack.lastElement());
                        MainActivity.fragmentStack.push(fragment);
                        MainActivity.increment++;
                        ft.commit();
                        // After the commit, the activity's pending transition is overridden with
                        // no enter animation and exit_slide_down as the exit animation.
                        getActivity().overridePendingTransition(0, R.anim.exit_slide_down);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.Playlist_is_empty), Toast.LENGTH_SHORT).show();
                    }


                }
            });

        }


    }

    public home_Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.homeview, container, false);
        // Order matters: the layout is inflated first because init looks up views in rootView, and
        // init runs before requestDataHomeData because the reply handler writes into the views and
        // database helper that init creates. RegistrationIntentService is started each time this
        // view is created.
        init();
        Intent intent = new Intent(getActivity(), RegistrationIntentService.class);
        getActivity().startService(intent);
        Onclick();
        requestDataHomeData();
        return rootView;
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then asks the remote service for the home
     * content of Constant.APP_ID. Both callback paths dismiss the dialog: success hands the reply
     * to setData, and failure shows the retry dialog. Each call builds a fresh dialog and REST
     * adapter, so a retry replaces pDialog.
     */
    private void requestDataHomeData() {
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getString(R.string.Loading));
        pDialog.setCancelable(false);
        pDialog.show();

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint("http://api.homecontent.example/service.asmx")
                .build();

        Retrofit_API api = adapter.create(Retrofit_API.class);

        // The Callback form of the call returns at once; the reply arrives later in success or
        // failure, after this method has finished.
        api.GetHomeContent(Constant.APP_ID, new Callback<HomeContent>() {
            @Override
            public void success(HomeContent data, Response response) {
                // The screen may have been left before the reply came.
                if (getActivity() == null) return;
                setData(data);
                // The dialog is dismissed after setData, so it stays up while the lists are bound.
                if (pDialog != null) {
                    pDialog.dismissWithAnimation();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                ErrorNonetwork();
                if (pDialog != null) {
                    pDialog.dismissWithAnimation();
                }
            }
        });
    }

    /**
     * Error dialog with two buttons. Cancel only closes it, leaving the screen as it is. Confirm
     * calls requestDataHomeData again, which opens a new progress dialog before this one is
     * cancelled.
     */
    private void ErrorNonetwork() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.Error_onloading_1))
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
