/*
 * Maps rows of TABLE_PLAYLISTS_TRACKS to table_PlaylistsTracks entities for greenDAO's
 * AbstractDao. Each row links a playlist id to a song id, both stored as text. createTable and
 * dropTable manage the schema. bindValues fills an insert or update statement from an entity, and
 * readKey and the two readEntity methods rebuild the key and fields from a cursor row. The column
 * order (0 _id, 1 PLAYLIST_ID, 2 SONG_ID) is shared by the Properties ordinals, the CREATE TABLE
 * text and the cursor offsets, so changing one means changing all of them.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_PLAYLISTS_TRACKS".
*/
public class table_PlaylistsTracksDao extends AbstractDao<table_PlaylistsTracks, Long> {

    public static final String TABLENAME = "TABLE_PLAYLISTS_TRACKS";

    /**
     * Properties of entity table_PlaylistsTracks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag (true), mapped to _id, so greenDAO uses it for
         * load, update and delete by key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property PlaylistId = new Property(1, String.class, "PlaylistId", false, "PLAYLIST_ID");
        public final static Property SongId = new Property(2, String.class, "SongId", false, "SONG_ID");
    };


    public table_PlaylistsTracksDao(DaoConfig config) {
        super(config);
    }
    
    public table_PlaylistsTracksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes it SQLite's row id, so an insert with a null Id gets a new
        // id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_PLAYLISTS_TRACKS' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: Id
                "'PLAYLIST_ID' TEXT," + // 1: PlaylistId
                "'SONG_ID' TEXT);"); // 2: SongId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_PLAYLISTS_TRACKS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_PlaylistsTracks entity) {
        // Clears values left over from the statement's previous use, so a null field below ends up
        // NULL rather than the last entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Statement parameters count from 1 while cursor offsets count from 0, so column 0 is
            // bound as parameter 1 here.
            stmt.bindLong(1, Id);
        }
 
        String PlaylistId = entity.getPlaylistId();
        if (PlaylistId != null) {
            stmt.bindString(2, PlaylistId);
        }
 
        String SongId = entity.getSongId();
        if (SongId != null) {
            stmt.bindString(3, SongId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public table_PlaylistsTracks readEntity(Cursor cursor, int offset) {
        table_PlaylistsTracks entity = new table_PlaylistsTracks(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PlaylistId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // SongId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_PlaylistsTracks entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaylistId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSongId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(table_PlaylistsTracks entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so a link inserted with a null Id
        // knows its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(table_PlaylistsTracks entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True lets update() and its variants rewrite these rows by their Id.
        return true;
    }
    
}
