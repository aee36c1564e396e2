/*
 * Sets up the SQLite schema for thirteen entity tables and hands out sessions over one open
 * database. The static createAllTables and dropAllTables run each DAO's table statement.
 * OpenHelper calls createAllTables when Android creates the database file, and DevOpenHelper
 * rebuilds everything on a version change. The constructor registers each DAO class so that
 * newSession can pass the collected configs to DaoSession, which needs every one of them.
 */
package GreenDAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to both SQLiteOpenHelper and AbstractDaoMaster. Raising it makes
     * Android call onUpgrade on a device whose stored version is lower, for example from 3 to 4.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, SQLite rejects the CREATE if the table already exists. Pass true
        // when the database may already hold some of these tables.
        Table_songsDao.createTable(db, ifNotExists);
        table_albumsDao.createTable(db, ifNotExists);
        table_tracks_of_artistDao.createTable(db, ifNotExists);
        table_artistDao.createTable(db, ifNotExists);
        table_PlaylistsDao.createTable(db, ifNotExists);
        table_PlaylistsTracksDao.createTable(db, ifNotExists);
        table_calltonesDao.createTable(db, ifNotExists);
        table_gallaryDao.createTable(db, ifNotExists);
        table_gallaryImagesDao.createTable(db, ifNotExists);
        table_aboutDao.createTable(db, ifNotExists);
        table_ChatGroupDao.createTable(db, ifNotExists);
        table_ChatMessageDao.createTable(db, ifNotExists);
        table_catogriesDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, an absent table is skipped instead of raising an error. This keeps
        // DevOpenHelper's upgrade going when the device's database lacks one of the thirteen
        // tables.
        Table_songsDao.dropTable(db, ifExists);
        table_albumsDao.dropTable(db, ifExists);
        table_tracks_of_artistDao.dropTable(db, ifExists);
        table_artistDao.dropTable(db, ifExists);
        table_PlaylistsDao.dropTable(db, ifExists);
        table_PlaylistsTracksDao.dropTable(db, ifExists);
        table_calltonesDao.dropTable(db, ifExists);
        table_gallaryDao.dropTable(db, ifExists);
        table_gallaryImagesDao.dropTable(db, ifExists);
        table_aboutDao.dropTable(db, ifExists);
        table_ChatGroupDao.dropTable(db, ifExists);
        table_ChatMessageDao.dropTable(db, ifExists);
        table_catogriesDao.dropTable(db, ifExists);
    }
    
    /**
     * It is left abstract because it supplies only onCreate, and SQLiteOpenHelper declares
     * onUpgrade abstract.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped before onCreate rebuilds them, so all stored rows are lost:
            // an upgrade from 3 to 4 leaves thirteen empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap keyed by that class. DaoSession
        // looks configs up by the same keys, so a DAO left out here makes that lookup return null
        // and the session constructor fail on clone.
        registerDaoClass(Table_songsDao.class);
        registerDaoClass(table_albumsDao.class);
        registerDaoClass(table_tracks_of_artistDao.class);
        registerDaoClass(table_artistDao.class);
        registerDaoClass(table_PlaylistsDao.class);
        registerDaoClass(table_PlaylistsTracksDao.class);
        registerDaoClass(table_calltonesDao.class);
        registerDaoClass(table_gallaryDao.class);
        registerDaoClass(table_gallaryImagesDao.class);
        registerDaoClass(table_aboutDao.class);
        registerDaoClass(table_ChatGroupDao.class);
        registerDaoClass(table_ChatMessageDao.class);
        registerDaoClass(table_catogriesDao.class);
    }
    
    public DaoSession newSession() {
        // The default Session scope lets a session hand back the same entity object for a key it
        // has already loaded.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
