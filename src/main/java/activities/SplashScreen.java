/*
 * Runs at launch: checks the network, fetches the app configuration, decides whether the local
 * catalogue must be refreshed, then either opens MainActivity or starts five catalogue downloads
 * together. The downloads share the fields tracks through galleries and the counters pending and
 * round; each Part callback stores its result, and the one that brings pending to zero writes
 * everything to the database. Every failure ends in the same dialog, whose buttons either retry
 * from the configuration request or leave.
 */
package activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenterex.R;
import com.google.gson.Gson;

import java.util.Locale;

import Model.AlbumsList;
import Model.ArtistsList;
import Model.Configuration;
import Model.Gallary_list;
import Model.PlaylistEntity;
import Model.Tracks;
import Retrofit.Retrofit_API;
import SyleMex.DatabaseManager;
import Utils.Constant;
import Utils.Networks;
import background.RestoreAlarmService;
import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * The launcher. Stores the app configuration, its API link and the language, downloads the
 * catalogue into the local database when that holds no tracks or was loaded for another DBVersion
 * than the configuration's (that waits while changes are not yet synced), then opens the main screen.
 */
public class SplashScreen extends Activity {

    DatabaseManager db;
    Retrofit_API api;
    SharedPreferences prefs;

    Tracks tracks;
    AlbumsList albums;
    ArtistsList artists;
    PlaylistEntity playlists;
    Gallary_list galleries;
    int pending;
    int round;
    String dbVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        db = new DatabaseManager(this);
        prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // The language is set only on the first run, from the device locale; a stored choice is
        // never overwritten here.
        if (!prefs.contains("Language")) {
            // "ar" or "en_US", as Utils_2.changeLang takes them
            prefs.edit().putString("Language", "ar".equals(Locale.getDefault().getLanguage()) ? "ar" : "en_US").apply();
        }
        api = new RestAdapter.Builder()
                .setEndpoint(Constant.ENDPOINT)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new AndroidLog("SplashScreen"))
                .build().create(Retrofit_API.class);
        requestData();
    }

    private void requestData() {
        if (!new Networks(this).isInternetAvailable()) {
            ErrorNonetwork();
            return;
        }
        api.GetAppConfiguration(Constant.APP_ID, new Callback<Configuration>() {
            @Override
            public void success(Configuration conf, Response response) {
                // Only the first AppConfig entry is used, here and for dbVersion below.
                prefs.edit().putString("configuration", new Gson().toJson(conf))
                        .putString("API_LINK", conf.getAppConfig().get(0).getApiURL()).apply();
                dbVersion = conf.getAppConfig().get(0).getDBVersion();
                // && binds tighter than ||, so an empty track table always triggers a download,
                // while a changed DBVersion does so only when both the updated list and the
                // updated playlists are empty; otherwise the stored data is opened as it is.
                if (db.getListSongs().isEmpty() || !TextUtils.equals(dbVersion, prefs.getString("DBVersion", null))
                        && db.getUpdatedList().isEmpty() && db.getPlaylistByIsupdated().isEmpty()) {
                    downloadCatalogue();
                } else {
                    openMain();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                ErrorNonetwork();
            }
        });
    }

    private void downloadCatalogue() {
        String userId = getSharedPreferences("UserPref", MODE_PRIVATE).getString("Tid", "anonymous");
        // pending counts the five requests started below down to zero; the callback that reaches
        // zero stores the catalogue.
        pending = 5;
        // Incrementing round before the requests start makes every Part built here capture the new
        // value, so callbacks still arriving from an earlier, abandoned round are ignored after a
        // retry.
        round++;
        api.GetTracks(Constant.APP_ID, userId, new Part<Tracks>() {
            void keep(Tracks result) {
                tracks = result;
            }
        });
        api.GetAlbums(Constant.APP_ID, userId, new Part<AlbumsList>() {
            void keep(AlbumsList result) {
                albums = result;
            }
        });
        api.GetArtists(Constant.APP_ID, userId, new Part<ArtistsList>() {
            void keep(ArtistsList result) {
                artists = result;
            }
        });
        api.getPlaylists(Constant.APP_ID, userId, new Part<PlaylistEntity>() {
            void keep(PlaylistEntity result) {
                playlists = result;
            }
        });
        api.GetGallries(Constant.APP_ID, userId, new Part<Gallary_list>() {
            void keep(Gallary_list result) {
                galleries = result;
            }
        });
    }

    /** One of the catalogue downloads; the catalogue is stored when the last of a round arrives. */
    abstract class Part<T> implements Callback<T> {
        /**
         * Captured when the Part is created, inside downloadCatalogue just after round was
         * incremented.
         */
        final int of = round;

        abstract void keep(T result);

        @Override
        public void success(T result, Response response) {
            // A callback counts only for the current round and while no failure has zeroed
            // pending.
            if (of == round && pending > 0) {
                keep(result);
                if (--pending == 0) {
                    // All five fields are set by now, since each success of this round ran keep
                    // before decrementing pending.
                    db.insertCatalogue(tracks.getSongs(), albums.getAlbums(), artists.getArtists(),
                            playlists.getPlaylist(), galleries.getGalleries());
                    // The new DBVersion is saved only after the insert, so an interrupted download
                    // leaves the old version stored and requestData asks for the catalogue again
                    // next time.
                    prefs.edit().putString("DBVersion", dbVersion).apply();
                    openMain();
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            error.printStackTrace();
            if (of == round && pending > 0) {
                // Zeroing pending makes the remaining callbacks of this round do nothing, so one
                // failure shows a single dialog and nothing is inserted.
                pending = 0;
                ErrorNonetwork();
            }
        }
    }

    private void openMain() {
        // The alarm service is started on every path into the main screen.
        startService(new Intent(this, RestoreAlarmService.class));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void ErrorNonetwork() {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.Error_onloading_1))
                .setContentText(getString(R.string.Check_internet_connection))
                .setCancelText(getString(R.string.Error_onloading_4))
                .setConfirmText(getString(R.string.Error_onloading_3))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // Cancel quits when there is no catalogue to show, and otherwise opens the
                        // main screen with the data already stored.
                        if (db.getListSongs().isEmpty()) {
                            finish();
                        } else {
                            openMain();
                        }
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        // Retry starts over from the network check and the configuration request,
                        // not from the failed part.
                        requestData();
                    }
                })
                .show();
    }
}
