/*
 * Shows a mixed search result list in a RecyclerView, where each entry is a song, album, playlist,
 * section header string or footer. getItemViewType picks an integer code from the entry's class,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills it. Song and
 * album names are taken in Arabic or English from the "Language" value saved in the "CommonPrefs"
 * preferences. Tapping a song rebuilds the player's track list from the database and opens the
 * player. Tapping an album or playlist switches MainActivity's fragment and closes the hosting
 * activity, and the whole result list is replaced through updateSearchResults.
 */
package Adapters;

import SyleMex.DatabaseManager;

import Model.Album;
import Model.PlaylistModel;
import Model.Search_Footer;
import Model.SongData;

import Utils.Controls;
import Utils.PlayerConstants;

import activities.MainActivity;
import activities.Player_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemHolder> {


    /**
     * Holds entries of several classes, so it stays a raw List and every read casts according to
     * the view type; it starts as an empty list so getItemCount returns 0 before any results
     * arrive.
     */
    private List searchResults = Collections.emptyList();
    private FragmentActivity mContext;
    DatabaseManager db;
    /**
     * Index of the tapped song in PlayerConstants.list_Of_Tracks, kept between taps, so a song
     * whose id is not found in that list leaves the previous index in place (0 at first).
     */
    int song_postion = 0;
    /**
     * Read once at construction, so song, album and click titles do not see a later language
     * change, unlike system playlist titles, which re-read the preference on every bind.
     */
    String language;
    Controls controls;
    /**
     * Reused by the click handler to hold the tapped song; the bind code declares its own local
     * song instead.
     */
    SongData song;


    public SearchAdapter(FragmentActivity mContext) {
        this.mContext = mContext;
        db = new DatabaseManager(mContext);
        SharedPreferences sharedPref = mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        language = sharedPref.getString("Language", "");

        controls = new Controls(this.mContext);
        song = new SongData();

    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemHolder holder = null;


        // Codes come from getItemViewType: 0 song, 1 album, 2 playlist, 10 header, 11 footer. The
        // footer shares the header layout so both bind through sectionHeader, and any other code
        // (3) gets the song layout.
        switch (viewType) {
            case 0:
                View main = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, null);
                holder = new ItemHolder(main);

                break;
            case 1:
                View album = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_search, null);
                holder = new ItemHolder(album);
                break;

            case 2:
                View playlist = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, null);
                holder = new ItemHolder(playlist);
                break;

            case 10:
                View sectionHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_section_header, null);
                holder = new ItemHolder(sectionHeader);
                break;

            case 11:
                View FooterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_section_header, null);
                holder = new ItemHolder(FooterView);
                break;
            default:
                View main_ = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, null);
                holder = new ItemHolder(main_);


                break;


        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Each case casts the entry to the class that produced its view type and writes only the
        // views its layout contains; view type 3 has no case and is left unbound.
        switch (getItemViewType(position)) {
            case 0:
                SongData song = (SongData) searchResults.get(position);
                String SongTitle;
                // Titles and the album name below use contains("ar").
                if (language.contains("ar"))
                    SongTitle = song.getSongNameAr();
                else
                    SongTitle = song.getSongNameEn();
                holder.title.setText(SongTitle);
                // The song holds only an album id, so its second line is the album name looked up
                // in the database on every bind.
                Album album_ = db.getAlbumById(song.getAlbum());
                if (language.contains("ar"))
                    holder.songartist.setText(album_.getAlbumNameAr());
                else
                    holder.songartist.setText(album_.getAlbumNameEn());
                break;
            case 1:
                Album album = (Album) searchResults.get(position);
                String AlbumName;
                if (language.contains("ar"))
                    AlbumName = album.getAlbumNameAr();
                else
                    AlbumName = album.getAlbumNameEn();

                holder.albumtitle.setText(AlbumName);
                Picasso.with(mContext)
                        .load(album.getAlbumImage_Path())
                        .placeholder(R.drawable.albums_defult)
                        .into(holder.albumArt);
                break;
            case 2:
                PlaylistModel Playlist = (PlaylistModel) searchResults.get(position);
                holder.playlist_title.setText(Playlist.getNameEn());
                // Playlists whose getIsSystem() is 0 always show the English name; any other value
                // follows the stored language.
                if (Playlist.getIsSystem() == 0) {
                    holder.playlist_title.setText(Playlist.getNameEn());
                } else {
                    SharedPreferences sharedPref = mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
                    String Language = sharedPref.getString("Language", "");
                    if (Language.contains("ar")) {
                        holder.playlist_title.setText(Playlist.getNameAr());
                    } else {
                        holder.playlist_title.setText(Playlist.getNameEn());

                    }
                }

                // Image paths are joined after the stored API_LINK prefix; an empty path loads
                // null so Picasso shows only the playlist_item placeholder.
                if (!Playlist.getSquareimage().isEmpty()) {
                    SharedPreferences sharedPref_ = mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
                    String API_LINK = sharedPref_.getString("API_LINK", "");
                    Picasso.with(mContext).load(API_LINK+Playlist.getSquareimage())
                            .placeholder(R.drawable.albums_defult)
                            .into(holder.albumArt);

                } else {
                    Picasso.with(mContext)
                            .load((String) null)
                            .placeholder(R.drawable.playlist_item)
                            .into(holder.albumArt);
                }


                break;

            case 10:
                String sectionHeader = (String) searchResults.get(position);
                holder.sectionHeader.setText(sectionHeader);

                break;

            case 11:
                Search_Footer Footer = (Search_Footer) searchResults.get(position);
                holder.sectionHeader.setText(Footer.getName());

                break;
        }
    }

    @Override
    public void onViewRecycled(ItemHolder holder) {

    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    // View type follows the class of the result: song, album, playlist, section header, footer
    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first match wins; an entry of any other class gets 3.
        return searchResults.get(position) instanceof SongData ? 0 :
                searchResults.get(position) instanceof Album ? 1 :

                        searchResults.get(position) instanceof PlaylistModel ? 2 :
                                searchResults.get(position) instanceof String ? 10 :
                                        searchResults.get(position) instanceof Search_Footer ? 11 :

                                                3;
    }

    /**
     * Stores the caller's list by reference and sends no change notification, so the view redraws
     * only after a notify call on this adapter.
     */
    public void updateSearchResults(List data) {
        searchResults = data;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Every holder looks up all of these views; ids absent from its inflated layout leave
         * those fields null, which is why binding and clicks only touch the fields of their own
         * view type.
         */
        protected TextView title, sectionHeader, songartist, albumtitle, playlist_title, albumartist, albumsongcount;
        protected ImageView albumArt;

        public ItemHolder(View itemView) {
            super(itemView);


            title = (TextView) itemView.findViewById(R.id.song_title);
            songartist = (TextView) itemView.findViewById(R.id.song_artist);
            playlist_title = (TextView) itemView.findViewById(R.id.playlist_title);
            albumtitle = (TextView) itemView.findViewById(R.id.album_title);
            albumartist = (TextView) itemView.findViewById(R.id.album_artist);
            albumArt = (ImageView) itemView.findViewById(R.id.albumArt);
            sectionHeader = (TextView) itemView.findViewById(R.id.section_header);

            // The whole row is the click target, and onClick branches on this holder's view type.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Headers, footers and view type 3 have no case and do nothing when tapped.
            switch (getItemViewType()) {
                case 0:
                    Handler h = new Handler();
                    long delay = 100;

                    // The runnable runs 100 ms later on the thread that created the Handler and
                    // only then reads getAdapterPosition, so the entry taken is the one at that
                    // position at run time.
                    h.postDelayed(new Runnable() {
                        public void run() {
                            song = (SongData) searchResults.get(getAdapterPosition());
                            Long id = song.getSongId();

                            // Play from the full song list, starting at the selected song

                            PlayerConstants.list_Of_Tracks = db.getListSongs();
                            // Linear scan comparing Long ids with equals, so ids match by value
                            // rather than identity; the first match wins and stops the loop.
                            for (int s = 0; s < PlayerConstants.list_Of_Tracks.size(); s++) {
                                if (PlayerConstants.list_Of_Tracks.get(s).getSongId().equals(id)) {
                                    song_postion = s;
                                    Log.e("Postiton", String.valueOf(song_postion));
                                    break;
                                }
                            }

                            // The index is handed to Controls before the player starts, and is
                            // passed again as the "Song_number" extra.
                            controls.ChangeSongControl(mContext, song_postion);

                            Intent i = new Intent(mContext, Player_Activity.class);
                            i.putExtra("Song_number", song_postion);
                            i.putExtra("activities", "SearchActivity");

                             // Starts the player with no enter animation and exit_slide_down for
                             // the leaving screen, then finishes the hosting activity so it does
                             // not stay under the player.
                             mContext.startActivity(i);
                             mContext.overridePendingTransition(0, R.anim.exit_slide_down);
                             mContext.finish();
                        }
                    }, delay);
                    break;
                case 1:

                    Album album = (Album) searchResults.get(getAdapterPosition());

                    // Static calls on MainActivity switch its fragment and set its title, and
                    // finishing this activity then returns to it.
                    MainActivity.ChangeFragment(db, album.getAlbumId());

                    String AlbumName;
                    if (language.contains("ar"))
                        AlbumName = album.getAlbumNameAr();
                    else
                        AlbumName = album.getAlbumNameEn();

                    MainActivity.setNavgationName(AlbumName);
                    mContext.finish();
                    break;
                case 2:

                    PlaylistModel Playlist_items = (PlaylistModel) searchResults.get(getAdapterPosition());

                    // Same pattern as albums, keyed by playlist id; the title here follows the
                    // language for every playlist, while the bound row does so only for playlists
                    // whose getIsSystem() is not 0.
                    MainActivity.ChangePlaylistFragment(db, Playlist_items.getId());
                    String PlaylistName;
                    if (language.contains("ar"))
                        PlaylistName = Playlist_items.getNameAr();
                    else
                        PlaylistName = Playlist_items.getNameEn();

                    MainActivity.setNavgationName(PlaylistName);
                    mContext.finish();
                    break;
            }
        }
    }

    }
