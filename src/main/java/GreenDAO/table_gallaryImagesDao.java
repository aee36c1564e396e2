/*
 * Moves table_gallaryImages objects in and out of the TABLE_GALLARY_IMAGES SQLite table for
 * greenDAO's AbstractDao. The table has one INTEGER and one TEXT column, and their order is shared
 * by the Properties ordinals, the bind indexes in bindValues and the cursor offsets in readEntity.
 * Since there is no primary key, keys are Void and always null, so rows are reached through
 * queries, not by key.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_GALLARY_IMAGES".
*/
public class table_gallaryImagesDao extends AbstractDao<table_gallaryImages, Void> {

    public static final String TABLENAME = "TABLE_GALLARY_IMAGES";

    /**
     * Properties of entity table_gallaryImages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 and 1 link each property to column GALLERY_UID or URL, bind index 1 or 2,
         * and cursor position offset or offset + 1.
         */
        public final static Property GalleryUId = new Property(0, Integer.class, "GalleryUId", false, "GALLERY_UID");
        public final static Property URL = new Property(1, String.class, "URL", false, "URL");
    };


    public table_gallaryImagesDao(DaoConfig config) {
        super(config);
    }
    
    public table_gallaryImagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is unique or required, so one gallery id may appear in many rows and either
        // value may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_GALLARY_IMAGES' (" +
                "'GALLERY_UID' INTEGER," + // 0: GalleryUId
                "'URL' TEXT);"); // 1: URL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_GALLARY_IMAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_gallaryImages entity) {
        // The statement can be reused across inserts; clearing bindings first makes a null URL or
        // id insert as NULL instead of repeating the last bound value.
        stmt.clearBindings();
 
        Integer GalleryUId = entity.getGalleryUId();
        if (GalleryUId != null) {
            stmt.bindLong(1, GalleryUId);
        }
 
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(2, URL);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_gallaryImages readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null fields; at offset 2, for example, the id
        // comes from cursor column 2 and the URL from column 3.
        table_gallaryImages entity = new table_gallaryImages(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // GalleryUId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // URL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_gallaryImages entity, int offset) {
        // Refills an existing entity from the row, setting a field to null when its column is
        // NULL.
        entity.setGalleryUId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setURL(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_gallaryImages entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_gallaryImages entity) {
        // Without a key column, every entity gives a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
