/*
 * Filters the database's tracks, albums and playlists on each edit of the search field and hands
 * the adapter one flat list in which each non-empty group is a header string followed by its
 * matching model objects. Each keystroke runs search afresh against the database, and the language
 * flag read in onCreate picks which name field is compared.
 */
package activities;

import Adapters.SearchAdapter;

import Model.Album;
import Model.PlaylistModel;
import Model.SongData;

import SyleMex.DatabaseManager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenterex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the local tracks, albums and playlists by name, in the app's language, as the user
 * types. Each group of results comes under its header; an empty query shows nothing. A tap on a
 * result is handled by SearchAdapter, which hands over to the player or to MainActivity.
 */
public class SearchActivity extends FragmentActivity {

    SearchAdapter adapter;
    DatabaseManager db;
    boolean arabic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        db = new DatabaseManager(this);
        // Any stored language containing "ar" selects the Arabic names; a missing preference reads
        // as the empty string and so selects English.
        arabic = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "").contains("ar");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(this);
        recyclerView.setAdapter(adapter);

        EditText query = (EditText) findViewById(R.id.editText_search);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole result list is rebuilt and swapped in on every change, so
                // notifyDataSetChanged redraws all rows rather than reporting finer changes.
                adapter.updateSearchResults(search(s.toString()));
                adapter.notifyDataSetChanged();
            }
        });
    }

    List search(String query) {
        List results = new ArrayList();
        // The query is lowercased with the same default locale that matches uses on the names, so
        // the test ignores case on both sides: "  Love " becomes "love" and matches "Endless
        // LOVE".
        String q = query.trim().toLowerCase(Locale.getDefault());
        // A blank or whitespace-only query returns an empty list, which clears the adapter instead
        // of listing everything.
        if (q.isEmpty()) {
            return results;
        }
        List<Object> songs = new ArrayList<>();
        for (SongData song : db.getListSongs()) {
            if (matches(arabic ? song.getSongNameAr() : song.getSongNameEn(), q)) {
                songs.add(song);
            }
        }
        List<Object> albums = new ArrayList<>();
        for (Album album : db.getListAlbums()) {
            if (matches(arabic ? album.getAlbumNameAr() : album.getAlbumNameEn(), q)) {
                albums.add(album);
            }
        }
        List<Object> playlists = new ArrayList<>();
        // isSystem counts down from 1 to 0, so system playlists come before user playlists within
        // the playlists group.
        for (int isSystem = 1; isSystem >= 0; isSystem--) {
            for (PlaylistModel playlist : db.getListPlaylistsByIsSystem(isSystem)) {
                // User playlists show their English name whatever the language, as SearchAdapter does.
                if (matches(arabic && isSystem == 1 ? playlist.getNameAr() : playlist.getNameEn(), q)) {
                    playlists.add(playlist);
                }
            }
        }
        // Groups go in the fixed order tracks, albums, playlists; a group with no matches adds
        // neither its header nor anything else.
        addGroup(results, getString(R.string.search_songs), songs);
        addGroup(results, getString(R.string.search_albums), albums);
        addGroup(results, getString(R.string.search_playlists), playlists);
        return results;
    }

    /**
     * A null name never matches; otherwise this is a substring test, so the query may fall
     * anywhere inside the name.
     */
    static boolean matches(String name, String query) {
        return name != null && name.toLowerCase(Locale.getDefault()).contains(query);
    }

    static void addGroup(List results, String header, List<Object> items) {
        if (!items.isEmpty()) {
            results.add(header);
            results.addAll(items);
        }
    }
}
