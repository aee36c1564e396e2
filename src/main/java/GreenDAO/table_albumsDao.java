/*
 * Maps table_albums objects to the TABLE_ALBUMS SQLite table with greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies the seven fields into a prepared
 * statement, and the readEntity pair rebuilds or refills an object from a cursor row. With no key
 * column the key type is Void, so the key hooks return null. Properties ordinals, CREATE TABLE
 * column order, bind indexes and cursor offsets must stay in step, since each side finds a field
 * only by its position.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_ALBUMS".
*/
public class table_albumsDao extends AbstractDao<table_albums, Void> {

    public static final String TABLENAME = "TABLE_ALBUMS";

    /**
     * Properties of entity table_albums.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records the ordinal, Java type, field name, a false primary-key flag and
         * the column name used by query builders.
         */
        public final static Property SongAlbumId = new Property(0, Integer.class, "SongAlbumId", false, "SONG_ALBUM_ID");
        public final static Property AlbumNameEn = new Property(1, String.class, "AlbumNameEn", false, "ALBUM_NAME_EN");
        public final static Property AlbumNameAr = new Property(2, String.class, "AlbumNameAr", false, "ALBUM_NAME_AR");
        public final static Property AlbumCategory = new Property(3, String.class, "AlbumCategory", false, "ALBUM_CATEGORY");
        public final static Property AlbumImagePath = new Property(4, String.class, "AlbumImagePath", false, "ALBUM_IMAGE_PATH");
        /**
         * Rating is the only floating-point property and maps to a REAL column.
         */
        public final static Property Rating = new Property(5, Double.class, "Rating", false, "RATING");
        public final static Property Follow = new Property(6, Integer.class, "Follow", false, "FOLLOW");
    };


    public table_albumsDao(DaoConfig config) {
        super(config);
    }
    
    public table_albumsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_ALBUMS' (" +
                "'SONG_ALBUM_ID' INTEGER," + // 0: SongAlbumId
                "'ALBUM_NAME_EN' TEXT," + // 1: AlbumNameEn
                "'ALBUM_NAME_AR' TEXT," + // 2: AlbumNameAr
                "'ALBUM_CATEGORY' TEXT," + // 3: AlbumCategory
                "'ALBUM_IMAGE_PATH' TEXT," + // 4: AlbumImagePath
                "'RATING' REAL," + // 5: Rating
                "'FOLLOW' INTEGER);"); // 6: Follow
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_ALBUMS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, table_albums entity) {
        // Clears earlier bindings so that any field left null below is written as NULL, not as the
        // value of the last entity bound.
        stmt.clearBindings();
 
        Integer SongAlbumId = entity.getSongAlbumId();
        if (SongAlbumId != null) {
            // The Integer is unboxed and widened to long for bindLong. Parameter indexes start at
            // 1, so ordinal 0 binds at index 1 and Follow, ordinal 6, binds at index 7.
            stmt.bindLong(1, SongAlbumId);
        }
 
        String AlbumNameEn = entity.getAlbumNameEn();
        if (AlbumNameEn != null) {
            stmt.bindString(2, AlbumNameEn);
        }
 
        String AlbumNameAr = entity.getAlbumNameAr();
        if (AlbumNameAr != null) {
            stmt.bindString(3, AlbumNameAr);
        }
 
        String AlbumCategory = entity.getAlbumCategory();
        if (AlbumCategory != null) {
            stmt.bindString(4, AlbumCategory);
        }
 
        String AlbumImagePath = entity.getAlbumImagePath();
        if (AlbumImagePath != null) {
            stmt.bindString(5, AlbumImagePath);
        }
 
        Double Rating = entity.getRating();
        if (Rating != null) {
            stmt.bindDouble(6, Rating);
        }
 
        Integer Follow = entity.getFollow();
        if (Follow != null) {
            stmt.bindLong(7, Follow);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_albums readEntity(Cursor cursor, int offset) {
        // Arguments are read in constructor order at offset plus ordinal; with offset 0, Rating
        // comes from column 5. The isNull checks keep NULL as null, since getInt and getDouble
        // return primitives that cannot be null.
        table_albums entity = new table_albums(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // SongAlbumId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AlbumNameEn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AlbumNameAr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AlbumCategory
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AlbumImagePath
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // Rating
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // Follow
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_albums entity, int offset) {
        // Refills an existing object using the same offsets as the constructor path, setting a
        // field to null wherever its column is NULL.
        entity.setSongAlbumId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setAlbumNameEn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlbumNameAr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbumCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlbumImagePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRating(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setFollow(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_albums entity, long rowId) {
        // No key column exists, so the new row id is not stored on the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_albums entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
