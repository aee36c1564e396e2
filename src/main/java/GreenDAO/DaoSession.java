/*
 * Gives one unit of work its own set of thirteen DAOs over the shared database. The constructor
 * copies each DAO's config from the master's map and attaches an identity scope of the requested
 * type. It then builds each DAO on its copy and registers it under its entity class, so the
 * generic session methods can find it. The copies are private to the session, so entities cached
 * in one session are not seen by another, and clear empties only this session's caches.
 */
package GreenDAO;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs. Each holds this session's identity
     * scope, which both the matching DAO and clear use.
     */
    private final DaoConfig table_songsDaoConfig;
    private final DaoConfig table_albumsDaoConfig;
    private final DaoConfig table_tracks_of_artistDaoConfig;
    private final DaoConfig table_artistDaoConfig;
    private final DaoConfig table_PlaylistsDaoConfig;
    private final DaoConfig table_PlaylistsTracksDaoConfig;
    private final DaoConfig table_calltonesDaoConfig;
    private final DaoConfig table_gallaryDaoConfig;
    private final DaoConfig table_gallaryImagesDaoConfig;
    private final DaoConfig table_aboutDaoConfig;
    private final DaoConfig table_ChatGroupDaoConfig;
    private final DaoConfig table_ChatMessageDaoConfig;
    private final DaoConfig table_catogriesDaoConfig;

    /**
     * There is one DAO per entity table, built once in the constructor and returned unchanged by
     * the getters.
     */
    private final Table_songsDao table_songsDao;
    private final table_albumsDao table_albumsDao;
    private final table_tracks_of_artistDao table_tracks_of_artistDao;
    private final table_artistDao table_artistDao;
    private final table_PlaylistsDao table_PlaylistsDao;
    private final table_PlaylistsTracksDao table_PlaylistsTracksDao;
    private final table_calltonesDao table_calltonesDao;
    private final table_gallaryDao table_gallaryDao;
    private final table_gallaryImagesDao table_gallaryImagesDao;
    private final table_aboutDao table_aboutDao;
    private final table_ChatGroupDao table_ChatGroupDao;
    private final table_ChatMessageDao table_ChatMessageDao;
    private final table_catogriesDao table_catogriesDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO registry that registerDao fills below.
        super(db);

        // clone is needed because the master keeps one config per DAO for all sessions, and
        // initializing the scope on the original would make every session share one cache. A DAO
        // class missing from daoConfigMap makes get return null, and this line then throws
        // NullPointerException.
        table_songsDaoConfig = daoConfigMap.get(Table_songsDao.class).clone();
        // IdentityScopeType.Session creates a cache of loaded entities by key, while
        // IdentityScopeType.None leaves the config with no scope.
        table_songsDaoConfig.initIdentityScope(type);

        table_albumsDaoConfig = daoConfigMap.get(table_albumsDao.class).clone();
        table_albumsDaoConfig.initIdentityScope(type);

        table_tracks_of_artistDaoConfig = daoConfigMap.get(table_tracks_of_artistDao.class).clone();
        table_tracks_of_artistDaoConfig.initIdentityScope(type);

        table_artistDaoConfig = daoConfigMap.get(table_artistDao.class).clone();
        table_artistDaoConfig.initIdentityScope(type);

        table_PlaylistsDaoConfig = daoConfigMap.get(table_PlaylistsDao.class).clone();
        table_PlaylistsDaoConfig.initIdentityScope(type);

        table_PlaylistsTracksDaoConfig = daoConfigMap.get(table_PlaylistsTracksDao.class).clone();
        table_PlaylistsTracksDaoConfig.initIdentityScope(type);

        table_calltonesDaoConfig = daoConfigMap.get(table_calltonesDao.class).clone();
        table_calltonesDaoConfig.initIdentityScope(type);

        table_gallaryDaoConfig = daoConfigMap.get(table_gallaryDao.class).clone();
        table_gallaryDaoConfig.initIdentityScope(type);

        table_gallaryImagesDaoConfig = daoConfigMap.get(table_gallaryImagesDao.class).clone();
        table_gallaryImagesDaoConfig.initIdentityScope(type);

        table_aboutDaoConfig = daoConfigMap.get(table_aboutDao.class).clone();
        table_aboutDaoConfig.initIdentityScope(type);

        table_ChatGroupDaoConfig = daoConfigMap.get(table_ChatGroupDao.class).clone();
        table_ChatGroupDaoConfig.initIdentityScope(type);

        table_ChatMessageDaoConfig = daoConfigMap.get(table_ChatMessageDao.class).clone();
        table_ChatMessageDaoConfig.initIdentityScope(type);

        table_catogriesDaoConfig = daoConfigMap.get(table_catogriesDao.class).clone();
        table_catogriesDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its config,
        // scope included, at construction. Passing this gives each DAO a reference to the session.
        table_songsDao = new Table_songsDao(table_songsDaoConfig, this);
        table_albumsDao = new table_albumsDao(table_albumsDaoConfig, this);
        table_tracks_of_artistDao = new table_tracks_of_artistDao(table_tracks_of_artistDaoConfig, this);
        table_artistDao = new table_artistDao(table_artistDaoConfig, this);
        table_PlaylistsDao = new table_PlaylistsDao(table_PlaylistsDaoConfig, this);
        table_PlaylistsTracksDao = new table_PlaylistsTracksDao(table_PlaylistsTracksDaoConfig, this);
        table_calltonesDao = new table_calltonesDao(table_calltonesDaoConfig, this);
        table_gallaryDao = new table_gallaryDao(table_gallaryDaoConfig, this);
        table_gallaryImagesDao = new table_gallaryImagesDao(table_gallaryImagesDaoConfig, this);
        table_aboutDao = new table_aboutDao(table_aboutDaoConfig, this);
        table_ChatGroupDao = new table_ChatGroupDao(table_ChatGroupDaoConfig, this);
        table_ChatMessageDao = new table_ChatMessageDao(table_ChatMessageDaoConfig, this);
        table_catogriesDao = new table_catogriesDao(table_catogriesDaoConfig, this);

        // Maps each entity class to its DAO, so a session-level call such as insert(entity) picks
        // the DAO from the entity's class. An entity class not registered here cannot be handled
        // that way.
        registerDao(Table_songs.class, table_songsDao);
        registerDao(table_albums.class, table_albumsDao);
        registerDao(table_tracks_of_artist.class, table_tracks_of_artistDao);
        registerDao(table_artist.class, table_artistDao);
        registerDao(table_Playlists.class, table_PlaylistsDao);
        registerDao(table_PlaylistsTracks.class, table_PlaylistsTracksDao);
        registerDao(table_calltones.class, table_calltonesDao);
        registerDao(table_gallary.class, table_gallaryDao);
        registerDao(table_gallaryImages.class, table_gallaryImagesDao);
        registerDao(table_about.class, table_aboutDao);
        registerDao(table_ChatGroup.class, table_ChatGroupDao);
        registerDao(table_ChatMessage.class, table_ChatMessageDao);
        registerDao(table_catogries.class, table_catogriesDao);
    }
    
    /**
     * Empties the identity scope of all thirteen configs, so later loads read rows from the
     * database again instead of returning cached objects; the DAOs and configs stay in place. It
     * calls clear on each scope directly, so it needs a session opened with a scope type other
     * than None, under which getIdentityScope returns null.
     */
    public void clear() {
        table_songsDaoConfig.getIdentityScope().clear();
        table_albumsDaoConfig.getIdentityScope().clear();
        table_tracks_of_artistDaoConfig.getIdentityScope().clear();
        table_artistDaoConfig.getIdentityScope().clear();
        table_PlaylistsDaoConfig.getIdentityScope().clear();
        table_PlaylistsTracksDaoConfig.getIdentityScope().clear();
        table_calltonesDaoConfig.getIdentityScope().clear();
        table_gallaryDaoConfig.getIdentityScope().clear();
        table_gallaryImagesDaoConfig.getIdentityScope().clear();
        table_aboutDaoConfig.getIdentityScope().clear();
        table_ChatGroupDaoConfig.getIdentityScope().clear();
        table_ChatMessageDaoConfig.getIdentityScope().clear();
        table_catogriesDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO bound to this session. Entities it loads are cached in this session's scope
     * and not in any other session's.
     */
    public Table_songsDao getTable_songsDao() {
        return table_songsDao;
    }

    public table_albumsDao getTable_albumsDao() {
        return table_albumsDao;
    }

    public table_tracks_of_artistDao getTable_tracks_of_artistDao() {
        return table_tracks_of_artistDao;
    }

    public table_artistDao getTable_artistDao() {
        return table_artistDao;
    }

    public table_PlaylistsDao getTable_PlaylistsDao() {
        return table_PlaylistsDao;
    }

    public table_PlaylistsTracksDao getTable_PlaylistsTracksDao() {
        return table_PlaylistsTracksDao;
    }

    public table_calltonesDao getTable_calltonesDao() {
        return table_calltonesDao;
    }

    public table_gallaryDao getTable_gallaryDao() {
        return table_gallaryDao;
    }

    public table_gallaryImagesDao getTable_gallaryImagesDao() {
        return table_gallaryImagesDao;
    }

    public table_aboutDao getTable_aboutDao() {
        return table_aboutDao;
    }

    public table_ChatGroupDao getTable_ChatGroupDao() {
        return table_ChatGroupDao;
    }

    public table_ChatMessageDao getTable_ChatMessageDao() {
        return table_ChatMessageDao;
    }

    /**
     * Like the other getters, this returns the same instance on each call, with no lazy creation.
     */
    public table_catogriesDao getTable_catogriesDao() {
        return table_catogriesDao;
    }

}
