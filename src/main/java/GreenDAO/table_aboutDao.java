/*
 * Maps table_about objects to the TABLE_ABOUT SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's three strings into a
 * prepared statement, and the two readEntity methods turn a cursor row back into an object. The
 * table has no key column, so the key type is Void and every key hook returns null. Column
 * position is the shared contract, so Properties ordinals, CREATE TABLE order, bind indexes and
 * cursor offsets must stay aligned.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_ABOUT".
*/
public class table_aboutDao extends AbstractDao<table_about, Void> {

    /**
     * Table name used by the SQL below; it must match the name quoted in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "TABLE_ABOUT";

    /**
     * Properties of entity table_about.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is both the column's place in the table and its cursor offset; its bind index
         * is the ordinal plus one.
         */
        public final static Property Image = new Property(0, String.class, "Image", false, "IMAGE");
        public final static Property BreefAr = new Property(1, String.class, "BreefAr", false, "BREEF_AR");
        public final static Property BreefEn = new Property(2, String.class, "BreefEn", false, "BREEF_EN");
    };


    public table_aboutDao(DaoConfig config) {
        super(config);
    }
    
    public table_aboutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing. No column carries a NOT NULL,
        // UNIQUE or key constraint.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_ABOUT' (" +
                "'IMAGE' TEXT," + // 0: Image
                "'BREEF_AR' TEXT," + // 1: BreefAr
                "'BREEF_EN' TEXT);"); // 2: BreefEn
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_ABOUT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, table_about entity) {
        // Resets every parameter to NULL first, so a null field stays NULL rather than keeping the
        // value bound for a previously written entity.
        stmt.clearBindings();
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(1, Image);
        }
 
        String BreefAr = entity.getBreefAr();
        if (BreefAr != null) {
            stmt.bindString(2, BreefAr);
        }
 
        String BreefEn = entity.getBreefEn();
        if (BreefEn != null) {
            stmt.bindString(3, BreefEn);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_about readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 3 Image comes from column 3 and
        // BreefEn from column 5; a NULL column stays null.
        table_about entity = new table_about(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Image
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BreefAr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // BreefEn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_about entity, int offset) {
        entity.setImage(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBreefAr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBreefEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_about entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_about entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
