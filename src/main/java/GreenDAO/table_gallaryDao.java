/*
 * Reads and writes table_gallary objects in the TABLE_GALLARY SQLite table through greenDAO's
 * AbstractDao, which calls these overrides. createTable builds one INTEGER and three TEXT columns,
 * in the same order as the Properties ordinals, the bind indexes and the cursor offsets.
 * bindValues copies an entity into a statement, and readEntity copies a cursor row into a new or
 * existing entity. With no primary key, the key type is Void and the key methods return null.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_GALLARY".
*/
public class table_gallaryDao extends AbstractDao<table_gallary, Void> {

    public static final String TABLENAME = "TABLE_GALLARY";

    /**
     * Properties of entity table_gallary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal, 0 here, fixes the bind index (ordinal + 1) and the cursor position (offset
         * + ordinal), so reordering these also means changing createTable, bindValues and
         * readEntity.
         */
        public final static Property GalleryUId = new Property(0, Integer.class, "GalleryUId", false, "GALLERY_UID");
        public final static Property GalleryTitleEn = new Property(1, String.class, "GalleryTitleEn", false, "GALLERY_TITLE_EN");
        public final static Property GalleryTitleAr = new Property(2, String.class, "GalleryTitleAr", false, "GALLERY_TITLE_AR");
        public final static Property Brief = new Property(3, String.class, "Brief", false, "BRIEF");
    };


    public table_gallaryDao(DaoConfig config) {
        super(config);
    }
    
    public table_gallaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns carry no constraints, so repeated or NULL GALLERY_UID values are accepted;
        // with ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS 'TABLE_GALLARY'"
        // and an existing table is left alone.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_GALLARY' (" +
                "'GALLERY_UID' INTEGER," + // 0: GalleryUId
                "'GALLERY_TITLE_EN' TEXT," + // 1: GalleryTitleEn
                "'GALLERY_TITLE_AR' TEXT," + // 2: GalleryTitleAr
                "'BRIEF' TEXT);"); // 3: Brief
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_GALLARY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_gallary entity) {
        // Clearing first means any field left unbound below because it is null is written as NULL,
        // not as a value left over from the previous entity.
        stmt.clearBindings();
 
        Integer GalleryUId = entity.getGalleryUId();
        if (GalleryUId != null) {
            stmt.bindLong(1, GalleryUId);
        }
 
        String GalleryTitleEn = entity.getGalleryTitleEn();
        if (GalleryTitleEn != null) {
            // Indexes are 1-based, so the TITLE_EN column at ordinal 1 binds at 2.
            stmt.bindString(2, GalleryTitleEn);
        }
 
        String GalleryTitleAr = entity.getGalleryTitleAr();
        if (GalleryTitleAr != null) {
            stmt.bindString(3, GalleryTitleAr);
        }
 
        String Brief = entity.getBrief();
        if (Brief != null) {
            stmt.bindString(4, Brief);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_gallary readEntity(Cursor cursor, int offset) {
        // For a cursor row of (7, "A", null, "B") at offset 0, this builds an entity with
        // GalleryUId 7, GalleryTitleAr null and the two other strings set.
        table_gallary entity = new table_gallary(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // GalleryUId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // GalleryTitleEn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GalleryTitleAr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Brief
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_gallary entity, int offset) {
        // Every field is overwritten, including with null where the column is NULL, so nothing
        // from the entity's earlier state survives.
        entity.setGalleryUId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setGalleryTitleEn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGalleryTitleAr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrief(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_gallary entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_gallary entity) {
        // No key column exists, so every entity reports a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
