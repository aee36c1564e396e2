/*
 * Keeps the app's local data in greenDAO tables and converts rows to and from Model objects for
 * callers. Each method that reads or writes goes through session(), which opens the database
 * lazily. The connection and DaoSession live in static fields shared by all instances and are
 * reopened when a different application context asks. insertCatalogue replaces the catalogue in
 * one transaction, splitting each server record into a main row plus link rows for artists,
 * categories, call tones, playlist tracks and gallery images. The remaining methods query those
 * tables by key, through link tables or by flag columns.
 */
package SyleMex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import de.greenrobot.dao.AbstractDao;

import GreenDAO.DaoMaster;
import GreenDAO.DaoSession;
import GreenDAO.Table_songs;
import GreenDAO.Table_songsDao;
import GreenDAO.table_ChatMessage;
import GreenDAO.table_ChatMessageDao;
import GreenDAO.table_Playlists;
import GreenDAO.table_PlaylistsDao;
import GreenDAO.table_PlaylistsTracks;
import GreenDAO.table_PlaylistsTracksDao;
import GreenDAO.table_albums;
import GreenDAO.table_albumsDao;
import GreenDAO.table_artist;
import GreenDAO.table_calltones;
import GreenDAO.table_calltonesDao;
import GreenDAO.table_catogries;
import GreenDAO.table_gallary;
import GreenDAO.table_gallaryImages;
import GreenDAO.table_gallaryImagesDao;
import GreenDAO.table_tracks_of_artist;
import Model.Album;
import Model.Albums;
import Model.Albumtitle;
import Model.ARTIST_NAMES;
import Model.ArtistData;
import Model.Call_tone;
import Model.Galleries;
import Model.Message_With_Id;
import Model.PlaylistEntity;
import Model.PlaylistModel;
import Model.PlaylistTrackId;
import Model.Playlist_Tracks;
import Model.SongData;
import Model.SongData2;
import Model.Trackcodes;
import Model.Tracknames;
import Model.artists;
import Model.gallerytitles;
import Model.images;
import chat.Message;

/**
 * The app's local database: the catalogue, the playlists and the chat messages, kept in the
 * greenDAO tables and handed to the screens as Model objects. The database is opened on first use,
 * once per application, and shared by every instance.
 */
public class DatabaseManager implements IDatabaseManager {

    private static final String DB_NAME = "fenterex-db";

    /**
     * The application context the open database belongs to; session() compares against it to
     * decide whether to reopen.
     */
    private static Context openedFor;
    private static SQLiteDatabase database;
    private static DaoSession daoSession;

    /**
     * Only read by session(), which uses its application context.
     */
    private final Context context;

    public DatabaseManager(Context context) {
        this.context = context;
    }

    private DaoSession session() {
        // A null context gives a null app, which never forces a reopen once a session exists.
        Context app = context == null ? null : context.getApplicationContext();
        // Locks on the class because the connection is static, so two instances asking at once
        // cannot both open a database.
        synchronized (DatabaseManager.class) {
            if (daoSession == null || (app != null && app != openedFor)) {
                // Closes a connection opened for another context before opening the new one, so
                // only one connection is held.
                closeDbConnections();
                database = new DaoMaster.DevOpenHelper(app, DB_NAME, null).getWritableDatabase();
                daoSession = new DaoMaster(database).newSession();
                openedFor = app;
            }
            return daoSession;
        }
    }

    @Override
    public void closeDbConnections() {
        synchronized (DatabaseManager.class) {
            if (database != null) {
                database.close();
            }
            // Clearing all three statics makes the next session() call open a fresh connection.
            database = null;
            daoSession = null;
            openedFor = null;
        }
    }

    /** Empties every table, so that the next start downloads the catalogue again. */
    @Override
    public void dropDatabase() {
        // Called first so the static database field is open; dropAllTables and createAllTables use
        // that field directly.
        DaoSession s = session();
        DaoMaster.dropAllTables(database, true);
        // false here is fine because the tables were just dropped, so the plain CREATE cannot
        // clash.
        DaoMaster.createAllTables(database, false);
        // Clears the session's cached entities, which would otherwise still be handed out for rows
        // that no longer exist.
        s.clear();
    }

    /**
     * Stores the downloaded catalogue in place of the stored one, whose tables are emptied (the chat
     * tables stay); the lists that are null are left out.
     */
    public void insertCatalogue(final List<SongData2> tracks, final List<Albums> albums,
                                final List<artists> artistsList, final List<PlaylistEntity.Playlist> playlists,
                                final List<Galleries> galleries) {
        final DaoSession s = session();
        // All deletions and inserts run in one transaction. If any step throws, such as parsing a
        // non-numeric gallery id, the whole call rolls back and the old catalogue stays.
        s.runInTx(new Runnable() {
            @Override
            public void run() {
                for (AbstractDao<?, ?> dao : s.getAllDaos()) {
                    // Every playlist and playlist link is deleted too, including the user's own.
                    if (dao != s.getTable_ChatMessageDao() && dao != s.getTable_ChatGroupDao()) {
                        dao.deleteAll();
                    }
                }
                if (tracks != null) {
                    for (SongData2 t : tracks) {
                        insertTrack(s, t);
                    }
                }
                if (albums != null) {
                    for (Albums a : albums) {
                        // Names and category start null and are filled in below before the single
                        // insert.
                        table_albums row = new table_albums(a.getAlbumUID(), null, null, null, a.getCoverPath(), null, 0);
                        if (a.getAlbumtitle() != null) {
                            for (Albumtitle title : a.getAlbumtitle()) {
                                // A later title of the same language overwrites an earlier one;
                                // any prefix not starting with "ar" counts as English.
                                if (isArabic(title.getPrefix())) {
                                    row.setAlbumNameAr(title.getAlbumtitle());
                                } else {
                                    row.setAlbumNameEn(title.getAlbumtitle());
                                }
                            }
                        }
                        if (a.getClassifyIds() != null && !a.getClassifyIds().isEmpty()) {
                            // Only the first category id is kept, as text: ids [5, 9] store "5".
                            row.setAlbumCategory("" + a.getClassifyIds().get(0));
                        }
                        s.getTable_albumsDao().insert(row);
                    }
                }
                if (artistsList != null) {
                    for (artists a : artistsList) {
                        table_artist row = new table_artist(null, null, a.getTrackno(), a.getArtistimage(), 0);
                        if (a.getArtistnames() != null) {
                            for (ARTIST_NAMES name : a.getArtistnames()) {
                                // Each name overwrites the id, so the row keeps the last name's
                                // artist id.
                                row.setArtistId(name.getArtistID());
                                // The first name is kept as a fallback and then replaced by any
                                // Arabic one. Names (En "X", Ar "Y") end as "Y", and (Ar "Y", En
                                // "X") also stay "Y".
                                if (row.getArtistNameAr() == null || isArabic(name.getPrefix())) {
                                    row.setArtistNameAr(name.getArtistName());
                                }
                            }
                        }
                        s.getTable_artistDao().insert(row);
                    }
                }
                if (playlists != null) {
                    for (PlaylistEntity.Playlist p : playlists) {
                        // The server UID is stored as text; the local Id is left null for SQLite
                        // to assign.
                        table_Playlists row = new table_Playlists(null, "" + p.getPlaylistUID(), null, null,
                                p.getTotalduration(), p.getSquareimage(), p.getIsSystem(), 0, 0,
                                p.getUlisten(), p.getSlisten(), p.getFav(), 0, 0);
                        if (p.getPlaylistnames() != null) {
                            for (PlaylistEntity.Playlist.Playlistnames name : p.getPlaylistnames()) {
                                if (isArabic(name.getPrefix())) {
                                    row.setPlaylistAr(name.getTitle());
                                } else {
                                    row.setPlaylistEn(name.getTitle());
                                }
                            }
                        }
                        // The link rows store this local id, not the server UID, so
                        // getCustomPlaylistsTracks must be given local ids.
                        long id = s.getTable_PlaylistsDao().insert(row);
                        if (p.getTracks() != null) {
                            for (PlaylistTrackId track : p.getTracks()) {
                                s.getTable_PlaylistsTracksDao().insert(
                                        new table_PlaylistsTracks(null, "" + id, "" + track.getTrackID()));
                            }
                        }
                    }
                }
                if (galleries != null) {
                    for (Galleries g : galleries) {
                        int id = Integer.parseInt(g.getGalleryID());
                        table_gallary row = new table_gallary(id, null, null, null);
                        if (g.getGallerytitles() != null) {
                            for (gallerytitles title : g.getGallerytitles()) {
                                if (isArabic(title.getPrefix())) {
                                    row.setGalleryTitleAr(title.getGalleryTitle());
                                } else {
                                    row.setGalleryTitleEn(title.getGalleryTitle());
                                    // Only non-Arabic titles supply the brief.
                                    row.setBrief(title.getBrief());
                                }
                            }
                        }
                        s.getTable_gallaryDao().insert(row);
                        if (g.getImages() != null) {
                            for (images image : g.getImages()) {
                                s.getTable_gallaryImagesDao().insert(new table_gallaryImages(id, image.getPath()));
                            }
                        }
                    }
                }
            }
        });
    }

    private static void insertTrack(DaoSession s, SongData2 t) {
        // Keyed by the track's server UID, so later lookups by song id use that id; names, artists
        // and category are filled in below.
        Table_songs row = new Table_songs((long) t.getTrackUID(), null, null, t.getDuration(), t.getSize(),
                t.getFullPath(), t.getRingtonepath(), t.getAlbumID(), null, null, 0, t.getFav(), 0,
                t.getUlisten(), t.getSlisten(), 0, 0, null);
        if (t.getTracknames() != null) {
            for (Tracknames name : t.getTracknames()) {
                if (isArabic(name.getCulture())) {
                    row.setSongNameAr(name.getTrackTitle());
                } else {
                    row.setSongNameEn(name.getTrackTitle());
                }
            }
        }
        if (t.getArtistIds() != null) {
            for (Integer artistId : t.getArtistIds()) {
                // Builds a comma-joined list in input order: artist ids [4, 7] give "4" and then
                // "4,7".
                row.setArtistId(row.getArtistId() == null ? "" + artistId : row.getArtistId() + "," + artistId);
                // One link row per artist is what lets getArtistSongsList find this track from the
                // artist side.
                s.getTable_tracks_of_artistDao().insert(new table_tracks_of_artist(t.getTrackUID(), artistId));
            }
        }
        if (t.getClassifyIds() != null) {
            for (Integer catId : t.getClassifyIds()) {
                // The song row keeps only the first category, while every category still gets its
                // own link row.
                if (row.getCatId() == null) {
                    row.setCatId(catId);
                }
                s.getTable_catogriesDao().insert(new table_catogries(t.getTrackUID(), catId));
            }
        }
        if (t.getTrackcodes() != null) {
            for (Trackcodes code : t.getTrackcodes()) {
                s.getTable_calltonesDao().insert(new table_calltones(t.getTrackUID(), code.getCode(), code.getOperatorID()));
            }
        }
        // insertOrReplace replaces a songs row with the same id instead of failing, whereas the
        // link rows above are plain inserts.
        s.getTable_songsDao().insertOrReplace(row);
    }

    private static boolean isArabic(String prefix) {
        // Case-insensitive: "Ar", "ar" and "ar-SA" all count as Arabic, and null does not.
        return prefix != null && prefix.toLowerCase().startsWith("ar");
    }

    private static int toInt(Integer value) {
        // Maps a missing column value to 0 for the Model setters that take an int.
        return value == null ? 0 : value;
    }

    private static List<Long> ids(String ids) {
        List<Long> list = new ArrayList<Long>();
        // Splits on commas and trims each piece. "3 , 1 , 2" gives [3, 1, 2], "3,,1" gives [3, 1]
        // and an empty string gives an empty list. A null string throws NullPointerException, and
        // a non-numeric piece throws NumberFormatException.
        for (String id : ids.split(",")) {
            if (id.trim().length() > 0) {
                list.add(Long.parseLong(id.trim()));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- songs

    private static SongData toSongData(Table_songs t) {
        SongData s = new SongData();
        s.setSongId(t.getSongId());
        s.setSongNameEn(t.getSongNameEn());
        s.setSongNameAr(t.getSongNameAr());
        s.setTime(t.getSongDuration());
        s.setFileSize(toInt(t.getSongSize()));
        s.setURL(t.getSongPath());
        s.setRingtone(t.getSongRingPath());
        s.setAlbum(toInt(t.getSongAlbumId()));
        // Copied as the stored text, which may list several ids such as "4,7".
        s.setArtist(t.getArtistId());
        s.setCat_id(toInt(t.getCatId()));
        s.setIsDownloaded(toInt(t.getIsDownloaded()));
        s.setIsFav(toInt(t.getIsFav()));
        s.setRating(t.getRating());
        s.setListen(t.getUserListen());
        s.setSystemListen(t.getSystemListen());
        s.setLikes(t.getLikes());
        s.setIsUpdated(t.getIsUpdated());
        s.setUploadeedBy(t.getUploadedBy());
        return s;
    }

    private static ArrayList<SongData> toSongList(List<Table_songs> rows) {
        ArrayList<SongData> list = new ArrayList<SongData>();
        for (Table_songs t : rows) {
            list.add(toSongData(t));
        }
        return list;
    }

    public Table_songs getSongsListValues(SongData s) {
        // Only builds an entity from the song's values and writes nothing; pass the result to
        // UpdateSingleTrack to save it.
        return new Table_songs(s.getSongId(), s.getSongNameEn(), s.getSongNameAr(), s.getTime(), s.getFileSize(),
                s.getURL(), s.getRingtone(), s.getAlbum(), s.getArtist(), s.getCat_id(), s.getIsDownloaded(),
                s.getIsFav(), s.getRating(), s.getListen(), s.getSystemListen(), s.getLikes(), s.getIsUpdated(),
                s.getUploadeedBy());
    }

    public void UpdateSingleTrack(Table_songs t) {
        // Rewrites every column of the row whose key is the entity's song id.
        session().getTable_songsDao().update(t);
    }

    public ArrayList<SongData> getListSongs() {
        return toSongList(session().getTable_songsDao().queryBuilder()
                .orderAsc(Table_songsDao.Properties.SongId).list());
    }

    public SongData getTrackById(Long songId) {
        Table_songs t = session().getTable_songsDao().load(songId);
        return t == null ? null : toSongData(t);
    }

    public SongData getRandomSong() {
        List<Table_songs> all = session().getTable_songsDao().loadAll();
        // Loads every row to pick one with equal chance; gives null when the table is empty.
        return all.isEmpty() ? null : toSongData(all.get(new Random().nextInt(all.size())));
    }

    /** The songs of a list of ids such as "3 , 1 , 2", in that order. */
    public ArrayList<SongData> getSongsList_from_ids(String ids) {
        ArrayList<SongData> list = new ArrayList<SongData>();
        // One load per id: ids with no row are skipped, and repeated ids give repeated songs.
        for (Long id : ids(ids)) {
            Table_songs t = session().getTable_songsDao().load(id);
            if (t != null) {
                list.add(toSongData(t));
            }
        }
        return list;
    }

    public ArrayList<SongData> getAlbumSongsList(int albumId) {
        return toSongList(session().getTable_songsDao().queryBuilder()
                .where(Table_songsDao.Properties.SongAlbumId.eq(albumId))
                .orderAsc(Table_songsDao.Properties.SongId).list());
    }

    public int getAlbumSongsCont(int albumId) {
        return (int) session().getTable_songsDao().queryBuilder()
                .where(Table_songsDao.Properties.SongAlbumId.eq(albumId)).count();
    }

    public ArrayList<SongData> getArtistSongsList(int artistId) {
        // queryRaw appends this clause to a SELECT over the songs table aliased T; the subquery
        // reads the link rows that insertTrack wrote.
        return toSongList(session().getTable_songsDao().queryRaw(
                "WHERE T.SONG_ID IN (SELECT TRACKID FROM TABLE_TRACKS_OF_ARTIST WHERE ARTISTID = ?) ORDER BY T.SONG_ID",
                "" + artistId));
    }

    /** The songs changed here (favourite, listens) and not yet sent to the server. */
    public ArrayList<SongData> getUpdatedList() {
        return toSongList(session().getTable_songsDao().queryBuilder()
                .where(Table_songsDao.Properties.IsUpdated.eq(1)).list());
    }

    public boolean check_is_Song_Downloaded(String songId) {
        // The flag columns hold 1 when set, so a count above zero means this song has the flag.
        return session().getTable_songsDao().queryBuilder()
                .where(Table_songsDao.Properties.SongId.eq(songId), Table_songsDao.Properties.IsDownloaded.eq(1))
                .count() > 0;
    }

    public boolean check_is_Song_bookmarked(String songId) {
        return session().getTable_songsDao().queryBuilder()
                .where(Table_songsDao.Properties.SongId.eq(songId), Table_songsDao.Properties.IsFav.eq(1))
                .count() > 0;
    }

    /** The song's call-tone code for an operator ("1", "2" or "3"); code 0 where it has none. */
    public Call_tone getCall_toneSongs(Long songId, String operatorId) {
        // If several rows match, limit(1) keeps only the first.
        List<table_calltones> rows = session().getTable_calltonesDao().queryBuilder()
                .where(table_calltonesDao.Properties.SongId.eq(songId),
                        table_calltonesDao.Properties.OperatorId.eq(operatorId))
                .limit(1).list();
        // A missing row and a blank or null code both give the no-argument Call_tone.
        if (rows.isEmpty() || rows.get(0).getCode() == null || rows.get(0).getCode().trim().length() == 0) {
            return new Call_tone();
        }
        table_calltones row = rows.get(0);
        // The code text is trimmed before parsing, so " 12 " gives 12; non-numeric text throws
        // NumberFormatException.
        return new Call_tone(toInt(row.getSongId()), Integer.parseInt(row.getCode().trim()), toInt(row.getOperatorId()));
    }

    // ---------------------------------------------------------------- albums and artists

    private static Album toAlbum(table_albums a) {
        // The category goes both into the constructor and into setCatID.
        Album album = new Album(a.getAlbumNameEn(), a.getAlbumNameAr(), null, a.getAlbumCategory(),
                a.getAlbumImagePath(), toInt(a.getSongAlbumId()));
        album.setCatID(a.getAlbumCategory());
        return album;
    }

    /** The album, or an empty Album where none has that id. */
    public Album getAlbumById(int albumId) {
        List<table_albums> rows = session().getTable_albumsDao().queryBuilder()
                .where(table_albumsDao.Properties.SongAlbumId.eq(albumId)).limit(1).list();
        // Never null: callers get an empty Album when no row matches.
        return rows.isEmpty() ? new Album() : toAlbum(rows.get(0));
    }

    public ArrayList<Album> getListAlbums() {
        ArrayList<Album> list = new ArrayList<Album>();
        for (table_albums a : session().getTable_albumsDao().loadAll()) {
            list.add(toAlbum(a));
        }
        return list;
    }

    /** The albums of a list of ids such as "3 , 1 , 2", in that order. */
    public ArrayList<Album> SelectAlbumsByIds(String ids) {
        ArrayList<Album> list = new ArrayList<Album>();
        for (Long id : ids(ids)) {
            // One query per id in the given order; ids with no album are skipped.
            List<table_albums> rows = session().getTable_albumsDao().queryBuilder()
                    .where(table_albumsDao.Properties.SongAlbumId.eq(id)).limit(1).list();
            if (!rows.isEmpty()) {
                list.add(toAlbum(rows.get(0)));
            }
        }
        return list;
    }

    public ArrayList<ArtistData> getListArtists() {
        ArrayList<ArtistData> list = new ArrayList<ArtistData>();
        for (table_artist a : session().getTable_artistDao().loadAll()) {
            // Uses the Arabic name field, which insertCatalogue fills with the first name when
            // there is no Arabic one.
            list.add(new ArtistData(a.getArtistNameAr(), a.getTrackcount(), a.getArtistImage(), a.getArtistId()));
        }
        return list;
    }

    // ---------------------------------------------------------------- playlists

    private static PlaylistModel toPlaylist(table_Playlists t) {
        PlaylistModel p = new PlaylistModel();
        // The local row id, which GetPlaylistBylocalId and the playlist-track links use.
        p.setId(t.getId().intValue());
        // A null server UID gives 0; a non-numeric one throws NumberFormatException.
        p.setPlaylistUID(t.getPlaylistUid() == null ? 0 : Integer.parseInt(t.getPlaylistUid()));
        p.setNameEn(t.getPlaylistEn());
        p.setNameAr(t.getPlaylistAr());
        p.setTotalduration(t.getTotalDuration());
        p.setSquareimage(t.getSquareImage());
        p.setIsSystem(toInt(t.getIsSystem()));
        p.setIsUpdated(toInt(t.getIsUpdated()));
        p.setIs_Deleted(toInt(t.getIs_Deleted()));
        p.setUserListen(toInt(t.getUserListen()));
        p.setSystemListen(toInt(t.getSystemListen()));
        p.setIsFavorite(toInt(t.getIsFavorite()));
        p.setFollow(toInt(t.getFollow()));
        return p;
    }

    private static ArrayList<PlaylistModel> toPlaylists(List<table_Playlists> rows) {
        ArrayList<PlaylistModel> list = new ArrayList<PlaylistModel>();
        for (table_Playlists t : rows) {
            list.add(toPlaylist(t));
        }
        return list;
    }

    private static void fill(table_Playlists t, PlaylistModel p) {
        // Copies every field except the local Id; the server UID is stored as text, so 12 becomes
        // "12".
        t.setPlaylistUid("" + p.getPlaylistUID());
        t.setPlaylistEn(p.getNameEn());
        t.setPlaylistAr(p.getNameAr());
        t.setTotalDuration(p.getTotalduration());
        t.setSquareImage(p.getSquareimage());
        t.setIsSystem(p.getIsSystem());
        t.setIsUpdated(p.getIsUpdated());
        t.setIs_Deleted(p.getIs_Deleted());
        t.setUserListen(p.getUserListen());
        t.setSystemListen(p.getSystemListen());
        t.setIsFavorite(p.getIsFavorite());
        t.setFollow(p.getFollow());
    }

    /** 0 gives the user's playlists, 1 the system ones. */
    public ArrayList<PlaylistModel> getListPlaylistsByIsSystem(int isSystem) {
        return toPlaylists(session().getTable_PlaylistsDao().queryBuilder()
                .where(table_PlaylistsDao.Properties.IsSystem.eq(isSystem))
                .orderAsc(table_PlaylistsDao.Properties.Id).list());
    }

    /** The playlists of a list of server ids such as "3 , 1 , 2", in that order. */
    public ArrayList<PlaylistModel> getPlaylists_from_ids(String ids) {
        ArrayList<PlaylistModel> list = new ArrayList<PlaylistModel>();
        for (Long id : ids(ids)) {
            // Matches the server UID as text, one query per id; ids with no playlist are skipped.
            list.addAll(toPlaylists(session().getTable_PlaylistsDao().queryBuilder()
                    .where(table_PlaylistsDao.Properties.PlaylistUid.eq("" + id)).limit(1).list()));
        }
        return list;
    }

    public ArrayList<PlaylistModel> getPlaylistByIsupdated() {
        return toPlaylists(session().getTable_PlaylistsDao().queryBuilder()
                .where(table_PlaylistsDao.Properties.IsUpdated.eq(1))
                .orderAsc(table_PlaylistsDao.Properties.Id).list());
    }

    public PlaylistModel GetPlaylistBylocalId(int id) {
        table_Playlists t = session().getTable_PlaylistsDao().load((long) id);
        return t == null ? null : toPlaylist(t);
    }

    /** Adds a playlist and answers its local id. */
    public long addNewPlayList(PlaylistModel p) {
        table_Playlists t = new table_Playlists();
        fill(t, p);
        // insert assigns the row id and returns it; p's own id is not changed here, so callers
        // must use the return value.
        return session().getTable_PlaylistsDao().insert(t);
    }

    public void UpdataSinglePlaylist(PlaylistModel p) {
        // Loads by local id. If no row has it, t is null and fill throws NullPointerException.
        table_Playlists t = session().getTable_PlaylistsDao().load((long) p.getId());
        // fill overwrites every column except Id from p, so p must carry all current values.
        fill(t, p);
        session().getTable_PlaylistsDao().update(t);
    }

    private List<table_PlaylistsTracks> playlistTracks(int playlistId) {
        // PlaylistId is matched as text, so local id 7 is compared as "7". Ordering by link id
        // follows the order the links were inserted.
        return session().getTable_PlaylistsTracksDao().queryBuilder()
                .where(table_PlaylistsTracksDao.Properties.PlaylistId.eq("" + playlistId))
                .orderAsc(table_PlaylistsTracksDao.Properties.Id).list();
    }

    public int get_Playlist_Count(int playlistId) {
        return (int) session().getTable_PlaylistsTracksDao().queryBuilder()
                .where(table_PlaylistsTracksDao.Properties.PlaylistId.eq("" + playlistId)).count();
    }

    /** The songs of a playlist (by its local id), in the order they were added. */
    public ArrayList<SongData> getCustomPlaylistsTracks(int playlistId) {
        ArrayList<SongData> list = new ArrayList<SongData>();
        for (table_PlaylistsTracks link : playlistTracks(playlistId)) {
            // The song id is parsed back from text; a link whose song row is gone is skipped.
            Table_songs t = session().getTable_songsDao().load(Long.parseLong(link.getSongId()));
            if (t != null) {
                list.add(toSongData(t));
            }
        }
        return list;
    }

    public void insertSingleTrackInPlaylist(Playlist_Tracks s) {
        // Adds a link even if the pair already exists; TrackPLaylist_Inserted tells whether it
        // does.
        session().getTable_PlaylistsTracksDao().insert(
                new table_PlaylistsTracks(null, "" + s.getIdPlaylist(), "" + s.getId_Track()));
    }

    public boolean TrackPLaylist_Inserted(Long songId, int playlistId) {
        return session().getTable_PlaylistsTracksDao().queryBuilder()
                .where(table_PlaylistsTracksDao.Properties.PlaylistId.eq("" + playlistId),
                        table_PlaylistsTracksDao.Properties.SongId.eq("" + songId))
                .count() > 0;
    }

    public void RemoveTrackFromPlayList(Long songId, int playlistId) {
        // Deletes every matching link in one transaction, so a song added twice is removed
        // entirely.
        session().getTable_PlaylistsTracksDao().deleteInTx(session().getTable_PlaylistsTracksDao().queryBuilder()
                .where(table_PlaylistsTracksDao.Properties.PlaylistId.eq("" + playlistId),
                        table_PlaylistsTracksDao.Properties.SongId.eq("" + songId))
                .list());
    }

    // ---------------------------------------------------------------- galleries

    public List<table_gallary> getListGalleries() {
        return session().getTable_gallaryDao().loadAll();
    }

    public List<table_gallaryImages> getGalleryImages(String galleryUid) {
        // galleryUid must be numeric text; anything else throws NumberFormatException.
        return session().getTable_gallaryImagesDao().queryBuilder()
                .where(table_gallaryImagesDao.Properties.GalleryUId.eq(Integer.parseInt(galleryUid))).list();
    }

    // ---------------------------------------------------------------- chat

    private static Message_With_Id toMessage(table_ChatMessage t) {
        // The Long id becomes text; an entity without an id would give "null".
        return new Message_With_Id("" + t.getId(), t.getSenderFName(), t.getSenderLName(), t.getMessage(),
                t.getMyUserId(), t.getSenderUserId(), t.getTimeStamp(), t.getLogInType(), t.getChatType(),
                t.getIsMine(), t.getGroupId(), t.getIsSeen(), t.getMsgType(), t.getUType(), t.getImgUrl());
    }

    private static ArrayList<Message_With_Id> toMessages(List<table_ChatMessage> rows) {
        ArrayList<Message_With_Id> list = new ArrayList<Message_With_Id>();
        for (table_ChatMessage t : rows) {
            list.add(toMessage(t));
        }
        return list;
    }

    public Message_With_Id insertSingleMessageInChatMessage(Message m) {
        table_ChatMessage t = new table_ChatMessage(null, m.getSenderFName(), m.getSenderLName(), m.getMessage(),
                m.getSenderUserId(), m.getMyUserId(), m.getChatType(), m.getLogInType(), m.getIsMine(),
                m.getTimeStamp(), m.getGroupId(), m.getIsSeen(), m.getMsgType(), m.getUType(), m.getImgUrl());
        // insert writes the new row id into t, so the returned message carries it.
        session().getTable_ChatMessageDao().insert(t);
        return toMessage(t);
    }

    /** Every stored message, oldest first. */
    public List<Message_With_Id> getListMessages() {
        return toMessages(session().getTable_ChatMessageDao().queryBuilder()
                .orderAsc(table_ChatMessageDao.Properties.Id).list());
    }

    public ArrayList<Message_With_Id> getallgroupmsg(String groupId) {
        return toMessages(session().getTable_ChatMessageDao().queryBuilder()
                .where(table_ChatMessageDao.Properties.GroupId.eq(groupId))
                .orderAsc(table_ChatMessageDao.Properties.Id).list());
    }

    /** The group's last {@code limit} messages, oldest first. */
    public ArrayList<Message_With_Id> getallgroupmsg(String groupId, int limit) {
        // Fetches newest first with the limit, then reverses. With ids 1 to 10 and limit 3, the
        // query returns 10, 9, 8 and the method returns 8, 9, 10.
        ArrayList<Message_With_Id> list = toMessages(session().getTable_ChatMessageDao().queryBuilder()
                .where(table_ChatMessageDao.Properties.GroupId.eq(groupId))
                .orderDesc(table_ChatMessageDao.Properties.Id).limit(limit).list());
        Collections.reverse(list);
        return list;
    }

    /** The {@code pageSize} messages before the one with id {@code beforeId}, oldest first. */
    public ArrayList<Message_With_Id> LoadMore(int beforeId, int pageSize) {
        // Not limited to one group: beforeId 20 with pageSize 5 fetches 19 down to 15 across all
        // messages and returns them as 15 to 19.
        ArrayList<Message_With_Id> list = toMessages(session().getTable_ChatMessageDao().queryBuilder()
                .where(table_ChatMessageDao.Properties.Id.lt(beforeId))
                .orderDesc(table_ChatMessageDao.Properties.Id).limit(pageSize).list());
        Collections.reverse(list);
        return list;
    }

    /** Marks the group's messages as seen. */
    public void UpdatetUnseenMessages(String groupId) {
        // Only rows whose IsSeen is exactly "no" are changed; any other value is left alone.
        List<table_ChatMessage> rows = session().getTable_ChatMessageDao().queryBuilder()
                .where(table_ChatMessageDao.Properties.GroupId.eq(groupId),
                        table_ChatMessageDao.Properties.IsSeen.eq("no")).list();
        for (table_ChatMessage t : rows) {
            t.setIsSeen("yes");
        }
        // All the changed rows are written in one transaction.
        session().getTable_ChatMessageDao().updateInTx(rows);
    }

    public List<Message_With_Id> getListUnseenMessages() {
        // Covers the unseen messages of every group.
        return toMessages(session().getTable_ChatMessageDao().queryBuilder()
                .where(table_ChatMessageDao.Properties.IsSeen.eq("no"))
                .orderAsc(table_ChatMessageDao.Properties.Id).list());
    }
}
