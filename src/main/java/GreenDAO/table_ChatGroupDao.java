/*
 * Maps table_ChatGroup objects to TABLE_CHAT_GROUP, a two-column SQLite table with the key in _id
 * and the name in NAME, for greenDAO's AbstractDao. The column order, key at 0 and name at 1, is
 * shared by Properties, createTable, bindValues and both readEntity methods, so each must be
 * changed together with the others.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_CHAT_GROUP".
*/
public class table_ChatGroupDao extends AbstractDao<table_ChatGroup, Long> {

    public static final String TABLENAME = "TABLE_CHAT_GROUP";

    /**
     * Properties of entity table_ChatGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id, the column name Android's CursorAdapter classes look for;
         * it is the only primary-key Property here.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
    };


    public table_ChatGroupDao(DaoConfig config) {
        super(config);
    }
    
    public table_ChatGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so a group inserted with a
        // null Id is numbered by SQLite. With ifNotExists false, this call fails if the table
        // already exists.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_CHAT_GROUP' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: Id
                "'NAME' TEXT);"); // 1: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_CHAT_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_ChatGroup entity) {
        // Clearing first matters because a null Id or Name is left unbound below. It must then go
        // in as NULL, not as a value bound to the same statement for an earlier group.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public table_ChatGroup readEntity(Cursor cursor, int offset) {
        // Reads the key from column offset and the name from offset+1. With offset 0 these are
        // columns 0 and 1, and a NULL name gives a null Name.
        table_ChatGroup entity = new table_ChatGroup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_ChatGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(table_ChatGroup entity, long rowId) {
        // Writes the rowid of the new row into Id, which is the same number as _id because of the
        // INTEGER PRIMARY KEY declaration.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(table_ChatGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
