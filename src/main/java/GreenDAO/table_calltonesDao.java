/*
 * Maps table_calltones objects to the TABLE_CALLTONES SQLite table with greenDAO's AbstractDao.
 * createTable and dropTable handle the schema, bindValues fills a prepared statement from an
 * entity, and the readEntity pair turns a cursor row back into one. There is no key column, so the
 * key type is Void and the key hooks return null. Column positions tie Properties, the CREATE
 * TABLE text, bind indexes and cursor offsets together.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_CALLTONES".
*/
public class table_calltonesDao extends AbstractDao<table_calltones, Void> {

    public static final String TABLENAME = "TABLE_CALLTONES";

    /**
     * Properties of entity table_calltones.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SongId = new Property(0, Integer.class, "SongId", false, "SONG_ID");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property OperatorId = new Property(2, Integer.class, "OperatorId", false, "OPERATOR_ID");
    };


    public table_calltonesDao(DaoConfig config) {
        super(config);
    }
    
    public table_calltonesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only on request. The columns carry no constraints, so duplicate rows
        // and all-NULL rows are accepted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_CALLTONES' (" +
                "'SONG_ID' INTEGER," + // 0: SongId
                "'CODE' TEXT," + // 1: Code
                "'OPERATOR_ID' INTEGER);"); // 2: OperatorId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_CALLTONES'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, table_calltones entity) {
        // Clearing first makes any null field below bind as NULL rather than as a value left from
        // an earlier entity.
        stmt.clearBindings();
 
        Integer SongId = entity.getSongId();
        if (SongId != null) {
            // SongId, ordinal 0, binds at index 1 after being unboxed and widened to long;
            // OperatorId likewise goes to index 3.
            stmt.bindLong(1, SongId);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        Integer OperatorId = entity.getOperatorId();
        if (OperatorId != null) {
            stmt.bindLong(3, OperatorId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public table_calltones readEntity(Cursor cursor, int offset) {
        // Reads at offset plus ordinal, so Code comes from column offset + 1. The isNull guards
        // keep NULL integers as null instead of primitive values.
        table_calltones entity = new table_calltones(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // SongId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // OperatorId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_calltones entity, int offset) {
        entity.setSongId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperatorId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(table_calltones entity, long rowId) {
        // The row id from the insert is discarded because the entity has no key field.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(table_calltones entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
