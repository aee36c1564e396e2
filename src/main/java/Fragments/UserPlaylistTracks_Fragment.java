/*
 * Shows the tracks of one playlist that the playlist list screen opens, and lets the user play,
 * rename or prune it. onCreateView fills the header from the arguments Bundle and builds the list
 * from the static PlayerConstants.Next_list_Of_Tracks, which the caller fills before it opens this
 * fragment. A tap on a row makes that list the play queue, starts the chosen song through Controls
 * and advances a shared ad counter. For playlists whose IsSystem flag is 0, the name can be edited
 * and tracks removed; a removal reloads the tracks from DatabaseManager through UpDataFragment.
 * The static playlist_id and IsSystem hold the current playlist for the inner adapter and the
 * dialog callbacks.
 */
package Fragments;

import SyleMex.DatabaseManager;

import Model.PlaylistModel;
import Model.SongData;

import Utils.Constant;
import Utils.Controls;
import Utils.Networks;
import Utils.PlayerConstants;

import activities.MainActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.listviewanimations.appearance.simple.SwingRightInAnimationAdapter;
import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class UserPlaylistTracks_Fragment extends Fragment  {

    View rootView;
    public static Context context;
    ListView ListViewSongs;
    UserPlaylist_Adapter adapter;

    String Image;
    /**
     * Static, so every instance and the rename callback share the last DatabaseManager made in
     * init.
     */
    static DatabaseManager db;
    Networks net;
    private InterstitialAd interstitial;

    // animation 
    SwingRightInAnimationAdapter Animationadapter;
    SeekBar seekBar_SongProgress;
    TextView textView_songname, textView_Albumname, textView_Playlist_title, textView_number, textView_TotalDuration;
    ImageView imageView_playlistImage, imageView_editName;
    /**
     * Static and read by UserPlaylist_Adapter.getView; 1 hides both the rename and the remove
     * controls.
     */
    static int IsSystem = 0;
    Controls controls;
    /**
     * Static local id of the shown playlist, used by the rename dialog, UpDataFragment and each
     * new adapter.
     */
    static int playlist_id;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.playlist_user_tracks, container, false);
        Bundle bundle = getArguments();

        init();

        controls = new Controls(getActivity());

        if (bundle != null) {
            // The count arrives as a String, so it is parsed here; 0 or a negative value leaves
            // the label empty, 1 uses the singular string and 3 gives "3 " plus the plural string.
            int trackCount = Integer.parseInt(bundle.getString("playlisttrack_number"));
            String tracksLabel = "";
            if (trackCount > 1) {
                tracksLabel = trackCount + " " + getString(R.string.tracks_num);
            } else if (trackCount == 1) {
                tracksLabel = trackCount + " " + getString(R.string.track_num);
            }
            textView_Playlist_title.setText(bundle.getString("playlistname"));
            textView_Playlist_title.setSelected(true);
            textView_Playlist_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView_Playlist_title.setSingleLine(true);
            textView_number.setText(tracksLabel);
            Image = bundle.getString("image");
            playlist_id = bundle.getInt("playlist_id");
            IsSystem = bundle.getInt("IsSystem");
            Log.d("playlist_id", "" + bundle.getInt("playlist_id"));

            // The value "0" selects the bundled playlist drawable; any other value is loaded by
            // Picasso, with a placeholder shown until it arrives.
            if (Image.equals("0")) {
                imageView_playlistImage.setImageResource(R.drawable.playlist_item);
            } else {
                Picasso.with(getContext())
                        .load(Image)
                        .placeholder(R.drawable.albums_defult)
                        .into(imageView_playlistImage);
            }

            // System playlists cannot be renamed; INVISIBLE keeps the icon's space in the layout.
            if (IsSystem == 1) {
                imageView_editName.setVisibility(View.INVISIBLE);
            } else {
                imageView_editName.setVisibility(View.VISIBLE);
            }

        }

        // The list is only built when the caller has put tracks into the static list; otherwise it
        // stays without an adapter.
        if (PlayerConstants.Next_list_Of_Tracks.size() > 0) {
            UpdateCurrentPlayUI();
        }
        return rootView;
    }


    /**
     * Requests an interstitial ad and shows it from onAdLoaded, so it appears only once loading
     * has finished.
     */
    void View_Ads() {

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitial.show();
            }
        });

    }


    /**
     * Must run after rootView is inflated, because every view lookup here goes through rootView.
     */
    private void init() {

        interstitial = new InterstitialAd(getActivity());
        // The ad unit id is read from the first app-config entry; the config list must hold at
        // least one entry.
        interstitial.setAdUnitId(Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getAdsfullcode());
        db = new DatabaseManager(getActivity());
        net = new Networks(getActivity());

        imageView_playlistImage = (ImageView) rootView.findViewById(R.id.imageView_playlistImage);
        imageView_editName = (ImageView) rootView.findViewById(R.id.imageView_editName);
        ListViewSongs = (ListView) rootView.findViewById(R.id.listView_songs);
        seekBar_SongProgress = (SeekBar) rootView.findViewById(R.id.seekBar_Song_playlistProgress);
        textView_Albumname = (TextView) rootView.findViewById(R.id.textView_Albumname);
        textView_songname = (TextView) rootView.findViewById(R.id.textView_songname);
        textView_Playlist_title = (TextView) rootView.findViewById(R.id.textView_Playlist_title);
        textView_number = (TextView) rootView.findViewById(R.id.textView_number);


        ListViewSongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The shown list becomes the play queue before the song changes, so position
                // indexes into the same tracks the user sees.
                PlayerConstants.list_Of_Tracks = PlayerConstants.Next_list_Of_Tracks;
                controls.ChangeSongControl(getActivity(), position);

                //Ads
                if (Constant.AdFreq == Integer.parseInt(Constant.GetAppConfig(getActivity()).getAppConfig().get(0).getAdsclicksno())) {
                    Constant.AdFreq = 0;
                    View_Ads();
                } else {
                    Constant.AdFreq += 1;
                }





            }
        });

        imageView_editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rename dialog: the input must be 2 to 20 characters, and the false argument does
                // not allow empty input.
                new MaterialDialog.Builder(getActivity())
                        .backgroundColorRes(R.color.off_white)
                        .title(R.string.Edit_Playlist_Name)
                        .titleColor(getResources().getColor(R.color.primaryColor))
                        .content(R.string.add_new_playlist_content)
                        .contentColor(getResources().getColor(R.color.balck))
                        .inputType(InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                                InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(2, 20)
                        .positiveText(R.string.add_new_playlist_submit)
                        .input(R.string.add_new_playlist_input_hint, R.string.add_new_playlist_input_hint, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The same typed name is stored as both the English and the Arabic
                                // name, and IsUpdated is set to 1 before the row is written back.
                                PlaylistModel playlistModel = db.GetPlaylistBylocalId(playlist_id);
                                String name = input.toString();
                                playlistModel.setNameEn(name);
                                playlistModel.setNameAr(name);
                                playlistModel.setIsUpdated(1);

                                db.UpdataSinglePlaylist(playlistModel);

                                textView_Playlist_title.setText(input.toString());
                                // The navigation title in MainActivity is updated too, so it
                                // matches the new header.
                                MainActivity.setNavgationName(input.toString());
                                dialog.dismiss();
                            }
                        }).show();

            }
        });


    }

    /**
     * The adapter wraps the static list itself, so later changes to that list show after
     * notifyDataSetChanged; the swing-in animation starts after a 500 ms delay.
     */
    private void UpdateCurrentPlayUI() {

        adapter = new UserPlaylist_Adapter(getActivity(), PlayerConstants.Next_list_Of_Tracks, playlist_id);
        Animationadapter = new SwingRightInAnimationAdapter(adapter);
        Animationadapter.setAbsListView(ListViewSongs);
        Animationadapter.getViewAnimator().setInitialDelayMillis(500);
        ListViewSongs.setAdapter(Animationadapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Called after a track is removed; it refreshes the count label, reloads the tracks and
     * rebuilds the adapter.
     */
    public void UpDataFragment() {
        long TotalcurMillis = 0;

        // Convert curTime to Millisecond
        for (int i = 0; i < db.getCustomPlaylistsTracks(playlist_id).size(); i++) {

            // Each time is parsed as a clock time on 1970-01-01 in UTC, so getTime gives its
            // length in milliseconds; for example "00:03:25.000" gives 205000. A value that fails
            // to parse is printed and skipped.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String Time = db.getCustomPlaylistsTracks(playlist_id).get(i).getTime();
            try {
                Date date = formatter.parse("1970-01-01 " + Time);
                TotalcurMillis = TotalcurMillis + date.getTime();

            } catch (ParseException e) {
                e.printStackTrace();

            }
        }

        // The label uses the same singular and plural rules as onCreateView, so it stays
        // consistent after removals.
        int trackCount = db.get_Playlist_Count(playlist_id);
        String tracksLabel = "";
        if (trackCount > 1) {
            tracksLabel = trackCount + " " + getString(R.string.tracks_num);
        } else if (trackCount == 1) {
            tracksLabel = trackCount + " " + getString(R.string.track_num);
        }
        textView_number.setText(tracksLabel);
        // Replaces the shared list with a fresh read, so both the rebuilt adapter and later row
        // taps use the reduced playlist.
        PlayerConstants.Next_list_Of_Tracks = db.getCustomPlaylistsTracks(playlist_id);
        UpdateCurrentPlayUI();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    /**
     * Binds one row per SongData. Each row looks up its album in its own DatabaseManager to get
     * the album name and art.
     */
    public class UserPlaylist_Adapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<SongData> Items = new ArrayList<SongData>();
        DatabaseManager db;
        int playlistId;


        public UserPlaylist_Adapter(Context context, ArrayList<SongData> SongsList, int PlaylistId ) {
            mContext = context;
            Items = SongsList;
            db = new DatabaseManager(context);
            playlistId = PlaylistId;
        }

        public int getCount() {
            return Items.size();
        }

        public Object getItem(int position) {
            return Items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder kept in the view's tag, so findViewById runs
         * only for new rows.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder viewHolder;
            if(convertView==null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.playlist_user_tracks_row, null);
                viewHolder = new ViewHolder(v);
                v.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String SongName = "";
            String SongAlbum_name = "";
            SharedPreferences prefs = mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
            String language = prefs.getString("Language", "");

            // Any stored language containing "ar" selects the Arabic song and album names; every
            // other value, including the empty default, selects English.
            if (language.contains("ar")) {
                SongName = Items.get(position).getSongNameAr();
                SongAlbum_name = db.getAlbumById(Items.get(position).getAlbum()).getAlbumNameAr();
            } else {
                SongName = Items.get(position).getSongNameEn();
                SongAlbum_name = db.getAlbumById(Items.get(position).getAlbum()).getAlbumNameEn();
            }

            viewHolder.Songname.setText(SongName);
            viewHolder.Album_name.setText(SongAlbum_name);
            viewHolder.textView_Song_time.setText(Items.get(position).getTime());

            String imagesource = db.getAlbumById(Items.get(position).getAlbum()).getAlbumImage_Path();
            Picasso.with(getContext())
                    .load(imagesource)
                    .placeholder(R.drawable.albums_defult)
                    .into(viewHolder.AlbumArt);

            // A remove listener is set on every bind, so a recycled row always acts on its current
            // position and playlistId.
            if (IsSystem == 0) {
                viewHolder.imageView_remove_track.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The track is deleted first, so UpDataFragment reads the reduced
                        // playlist; the playlist row is then reloaded and flagged with IsUpdated =
                        // 1.
                        db.RemoveTrackFromPlayList(Items.get(position).getSongId(), playlistId);
                        UpDataFragment();

                        PlaylistModel playlistModel= db.GetPlaylistBylocalId(playlistId);
                        playlistModel.setIsUpdated(1);
                        db.UpdataSinglePlaylist(playlistModel);
                    }
                });
            } else {
                // System playlists show no remove button; GONE also frees its space in the row.
                viewHolder.imageView_remove_track.setVisibility(View.GONE);
            }

            return v;

        }

        /**
         * Holds the row views found once at inflation so that getView can rebind them without new
         * lookups.
         */
        class ViewHolder {
            public LinearLayout RelativeLayout_playlist_row;
            public ImageView image;
            public TextView Songname;
            public TextView Album_name;
            public TextView textView_Song_time;
            public ImageView imageView_remove_track;
            public ImageView AlbumArt;
            public int position;

            public ViewHolder(View v) {
                Songname = (TextView) v.findViewById(R.id.textView_songname);
                Album_name = (TextView) v.findViewById(R.id.textView_Albumname);
                textView_Song_time = (TextView) v.findViewById(R.id.textView_Song_time);
                imageView_remove_track = (ImageView) v.findViewById(R.id.imageView_remove_track);

                AlbumArt = (ImageView) v.findViewById(R.id.albumArt);
            }
        }
    }


}
