/*
 * Maps table_tracks_of_artist objects to the TABLE_TRACKS_OF_ARTIST SQLite table for greenDAO's
 * AbstractDao. The table holds two nullable INTEGER columns, TRACKID and ARTISTID, with no primary
 * key or constraints, so duplicate pairs are accepted and keys are Void and null. bindValues
 * writes an entity into an insert statement, and readEntity reads a cursor row into a new or
 * existing entity, both using the column order fixed in createTable.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_TRACKS_OF_ARTIST".
*/
public class table_tracks_of_artistDao extends AbstractDao<table_tracks_of_artist, Void> {

    public static final String TABLENAME = "TABLE_TRACKS_OF_ARTIST";

    /**
     * Properties of entity table_tracks_of_artist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The constant is Trackid while the property name is "trackid"; queries go through this
         * Property object, and its ordinal 0 must stay in line with bind index 1 and cursor
         * position offset + 0.
         */
        public final static Property Trackid = new Property(0, Integer.class, "trackid", false, "TRACKID");
        public final static Property Artistid = new Property(1, Integer.class, "artistid", false, "ARTISTID");
    };


    public table_tracks_of_artistDao(DaoConfig config) {
        super(config);
    }
    
    public table_tracks_of_artistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL fail.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_TRACKS_OF_ARTIST' (" +
                "'TRACKID' INTEGER," + // 0: trackid
                "'ARTISTID' INTEGER);"); // 1: artistid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_TRACKS_OF_ARTIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_tracks_of_artist entity) {
        // Clearing the bindings first means a null trackid or artistid is stored as NULL and does
        // not reuse a value bound for an earlier entity.
        stmt.clearBindings();
 
        Integer trackid = entity.getTrackid();
        if (trackid != null) {
            // bindLong takes a long, so the Integer is unboxed and widened; its non-null check
            // above prevents a NullPointerException.
            stmt.bindLong(1, trackid);
        }
 
        Integer artistid = entity.getArtistid();
        if (artistid != null) {
            stmt.bindLong(2, artistid);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_tracks_of_artist readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL columns into null Integers; offset 0 reads trackid from
        // column 0 and artistid from column 1.
        table_tracks_of_artist entity = new table_tracks_of_artist(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // trackid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // artistid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_tracks_of_artist entity, int offset) {
        // Both fields are overwritten, with null where the column is NULL.
        entity.setTrackid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setArtistid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_tracks_of_artist entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_tracks_of_artist entity) {
        // No primary key exists, so every entity returns a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
