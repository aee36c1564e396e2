/*
 * Background service that, each time it is created, pushes locally changed listening data to a
 * remote sync API. Generate_AsyncData reads the tracks and playlists the DatabaseManager reports
 * as updated and converts them into Track_Actions and Playlist_Actions. It wraps these with the
 * stored Tid and the app id in a UserSyncModel and posts the Gson JSON through Retrofit. Only a
 * successful response leads to SetIsUpdatedToFalse, which clears the flags on the same rows that
 * were sent, so a failed send leaves them flagged for the next run.
 */
package services;

import SyleMex.DatabaseManager;

import Model.PlaylistModel;
import Model.Playlist_Actions;
import Model.SendData;
import Model.SongData;
import Model.Track_Actions;
import Model.UserSyncModel;

import Retrofit.Retrofit_API;

import Utils.Constant;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AsyncUser extends Service {
    /**
     * Rows captured for the current send are kept as fields because the asynchronous success
     * callback clears their flags after onCreate has returned.
     */
    ArrayList<SongData> Data;
    ArrayList<PlaylistModel> PlaylistData;
    DatabaseManager db;
    SharedPreferences pref;
    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences file holding the Tid sent with each sync.
        pref=getSharedPreferences("UserPref", MODE_PRIVATE);
        db=new DatabaseManager(AsyncUser.this);
        Generate_AsyncData();
        if(db.getUpdatedList().size()>0 || db.getPlaylistByIsupdated().size()>0){
            Calendar c = Calendar.getInstance();
            System.out.println("Current time => " + c.getTime());

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTime = df.format(c.getTime());
            String lastsync=pref.getString("last_Sync",currentTime);

        }
        // The send goes on in its callback; stopping lets the next scheduled start run onCreate.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    // Sends locally changed tracks and playlists to the server
    public void Generate_AsyncData(){


                    ArrayList<Track_Actions> trackslist=new ArrayList<Track_Actions>();
                    ArrayList<Playlist_Actions> playlistActions=new ArrayList<Playlist_Actions>();

                    Data=db.getUpdatedList();
                    for (int i=0;i<Data.size();i++){
                        Track_Actions track=new Track_Actions();
                        track.setT_Id(Data.get(i).getSongId().intValue());
                        track.setLis(Data.get(i).getListen());
                        track.setIsFav(Data.get(i).getIsFav());
                        // A null rating is sent as 0, so every track in the payload carries a
                        // number.
                        if(Data.get(i).getRating() == null){
                            track.setRating(0);
                        }
                        else{
                            track.setRating(Data.get(i).getRating());
                        }

                        trackslist.add(track);
                    }

                    PlaylistData=db.getPlaylistByIsupdated();
                    for (int i=0;i<PlaylistData.size();i++){
                        // A fresh list for each playlist, so each Playlist_Actions holds only its
                        // own track ids.
                        List<Integer> playlist_Tracks=new ArrayList<Integer>();

                        Playlist_Actions playlist=new Playlist_Actions();
                        playlist.setPlyId(db.getPlaylistByIsupdated().get(i).getPlaylistUID());
                        playlist.setPlynameAr(db.getPlaylistByIsupdated().get(i).getNameAr());
                        playlist.setPlynameEn(db.getPlaylistByIsupdated().get(i).getNameEn());
                        playlist.setLis(db.getPlaylistByIsupdated().get(i).getSystemListen());
                        playlist.setUList(db.getPlaylistByIsupdated().get(i).getUserListen());


                        playlist.setIs_Delete(db.getPlaylistByIsupdated().get(i).getIs_Deleted());
                        playlist.setFav(db.getPlaylistByIsupdated().get(i).getIsFavorite());
                        // Tracks are looked up by the playlist's local id from getId, while the
                        // server receives getPlaylistUID as the playlist's identifier.
                        for(SongData s:db.getCustomPlaylistsTracks(db.getPlaylistByIsupdated().get(i).getId())){
                            playlist_Tracks.add(s.getSongId().intValue());
                        }
                        playlist.setTracks(playlist_Tracks);
                        playlistActions.add(playlist);
                    }

                    // Tid falls back to an empty string when no value is stored.
                    UserSyncModel usersync=new UserSyncModel(trackslist,playlistActions,pref.getString("Tid",""), Constant.APP_ID);


                    Gson gson = new Gson();
                    final RestAdapter adapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.BASIC).setEndpoint("https://api.musicsync.example/service.asmx").build();
                    Retrofit_API api=adapter.create(Retrofit_API.class);
                    // No request is made when neither tracks nor playlists changed, and the
                    // payload built above is then discarded.
                    if(PlaylistData.size()>0 || Data.size()>0) {
                        api.AsyncData(new SendData(gson.toJson(usersync)), new Callback<Response>() {
                            @Override
                            public void success(Response result, Response response) {
                                BufferedReader reader = null;
                                String output = "";
                                try {
                                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                                    // Only the first line of the body is read, and only for
                                    // logging. A read error is printed, but the flags are still
                                    // cleared because the server has already answered
                                    // successfully.
                                    output = reader.readLine();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                SetIsUpdatedToFalse(Data, PlaylistData);
                                Log.d("result", String.valueOf(output));
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                            }
                        });
                    }


    }


    /**
     * Clears the updated flag on each row that was sent and writes it back. Tracks go through
     * getSongsListValues and UpdateSingleTrack, and playlists go directly through
     * UpdataSinglePlaylist.
     */
    public void SetIsUpdatedToFalse(ArrayList<SongData> songdata,ArrayList<PlaylistModel> playlistdata){
            for(SongData s:songdata){
                s.setIsUpdated(0);
                db.UpdateSingleTrack(db.getSongsListValues(s));
            }


            for(PlaylistModel p: playlistdata){
                p.setIsUpdated(0);
                db.UpdataSinglePlaylist(p);
            }



    }
}
