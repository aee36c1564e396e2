/*
 * Maps table_catogries objects to and from the TABLE_CATOGRIES SQLite table for greenDAO's
 * AbstractDao, which calls the overrides below. createTable must have run before any insert or
 * query. bindValues fills an insert statement from an entity, and the two readEntity methods turn
 * a cursor row back into one. The table has two nullable INTEGER columns and no primary key, so
 * the key type is Void and the key methods return null.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_CATOGRIES".
*/
public class table_catogriesDao extends AbstractDao<table_catogries, Void> {

    public static final String TABLENAME = "TABLE_CATOGRIES";

    /**
     * Properties of entity table_catogries.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the column order in createTable,
         * the bind index minus one in bindValues, and the cursor step in readEntity; SongId is 0,
         * so it binds at index 1 and is read from offset + 0.
         */
        public final static Property SongId = new Property(0, Integer.class, "SongId", false, "SONG_ID");
        public final static Property CatId = new Property(1, Integer.class, "CatId", false, "CAT_ID");
    };


    public table_catogriesDao(DaoConfig config) {
        super(config);
    }
    
    public table_catogriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_CATOGRIES' (" +
                "'SONG_ID' INTEGER," + // 0: SongId
                "'CAT_ID' INTEGER);"); // 1: CatId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_CATOGRIES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_catogries entity) {
        // Bindings stay on a reused statement, so clearing them first makes each null skipped
        // below go in as NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Integer SongId = entity.getSongId();
        if (SongId != null) {
            stmt.bindLong(1, SongId);
        }
 
        Integer CatId = entity.getCatId();
        if (CatId != null) {
            stmt.bindLong(2, CatId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_catogries readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query on this
        // table; each isNull check turns SQL NULL into a null Integer instead of reading it as a
        // number.
        table_catogries entity = new table_catogries(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // SongId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // CatId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_catogries entity, int offset) {
        entity.setSongId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCatId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_catogries entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_catogries entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that readEntity can refill an existing entity in place.
        return true;
    }
    
}
