/*
 * Maps table_artist objects to the TABLE_ARTIST SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes the five fields into a prepared
 * statement, and the readEntity pair builds or refills an object from a cursor row. The table has
 * no key column, so the key type is Void and each key hook returns null. The five columns are
 * found only by position, so ordinals, table order, bind indexes and cursor offsets must change
 * together.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_ARTIST".
*/
public class table_artistDao extends AbstractDao<table_artist, Void> {

    public static final String TABLENAME = "TABLE_ARTIST";

    /**
     * Properties of entity table_artist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ArtistId = new Property(0, String.class, "ArtistId", false, "ARTIST_ID");
        public final static Property ArtistNameAr = new Property(1, String.class, "ArtistNameAr", false, "ARTIST_NAME_AR");
        /**
         * Trackcount is declared as a String property and is stored in a TEXT column, not a
         * numeric one.
         */
        public final static Property Trackcount = new Property(2, String.class, "Trackcount", false, "TRACKCOUNT");
        public final static Property ArtistImage = new Property(3, String.class, "ArtistImage", false, "ARTIST_IMAGE");
        public final static Property Follow = new Property(4, Integer.class, "Follow", false, "FOLLOW");
    };


    public table_artistDao(DaoConfig config) {
        super(config);
    }
    
    public table_artistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, so a second call on an existing table
        // raises an SQL error instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_ARTIST' (" +
                "'ARTIST_ID' TEXT," + // 0: ArtistId
                "'ARTIST_NAME_AR' TEXT," + // 1: ArtistNameAr
                "'TRACKCOUNT' TEXT," + // 2: Trackcount
                "'ARTIST_IMAGE' TEXT," + // 3: ArtistImage
                "'FOLLOW' INTEGER);"); // 4: Follow
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_ARTIST'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, table_artist entity) {
        // Resets all five parameters to NULL, so a null field is not left holding the previous
        // entity's value when the statement is reused.
        stmt.clearBindings();
 
        String ArtistId = entity.getArtistId();
        if (ArtistId != null) {
            stmt.bindString(1, ArtistId);
        }
 
        String ArtistNameAr = entity.getArtistNameAr();
        if (ArtistNameAr != null) {
            stmt.bindString(2, ArtistNameAr);
        }
 
        String Trackcount = entity.getTrackcount();
        if (Trackcount != null) {
            stmt.bindString(3, Trackcount);
        }
 
        String ArtistImage = entity.getArtistImage();
        if (ArtistImage != null) {
            stmt.bindString(4, ArtistImage);
        }
 
        Integer Follow = entity.getFollow();
        if (Follow != null) {
            // Follow, ordinal 4, binds at index 5 because statement parameters count from 1; the
            // Integer is widened to long.
            stmt.bindLong(5, Follow);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_artist readEntity(Cursor cursor, int offset) {
        // With offset 2, for instance, ArtistId is read from column 2 and Follow from column 6;
        // each isNull check maps SQL NULL to a null field.
        table_artist entity = new table_artist(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ArtistId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArtistNameAr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Trackcount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ArtistImage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // Follow
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_artist entity, int offset) {
        // Uses the same offsets as the constructor path, applied through setters to an object the
        // caller already holds.
        entity.setArtistId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setArtistNameAr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrackcount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtistImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFollow(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_artist entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_artist entity) {
        // Rows have no key, so null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
