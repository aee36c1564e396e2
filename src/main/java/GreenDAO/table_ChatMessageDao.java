/*
 * Maps table_ChatMessage objects to the 15-column SQLite table TABLE_CHAT_MESSAGE for greenDAO's
 * AbstractDao. Apart from the Long key in _id, all fourteen fields, including the flags and the
 * time stamp, are Strings stored as TEXT. Each value is kept exactly as the entity holds it, and
 * no number or boolean conversion happens here. Properties, createTable, bindValues and both
 * readEntity methods must list the columns in one order, _id at 0 through IMG_URL at 14, because
 * binding and reading pair columns by position, not by name.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_CHAT_MESSAGE".
*/
public class table_ChatMessageDao extends AbstractDao<table_ChatMessage, Long> {

    /**
     * The SQL below repeats this name literally, so both must change together.
     */
    public static final String TABLENAME = "TABLE_CHAT_MESSAGE";

    /**
     * Properties of entity table_ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its cursor position, which is one less than its bind
         * index. Id is the only Property marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property SenderFName = new Property(1, String.class, "SenderFName", false, "SENDER_FNAME");
        public final static Property SenderLName = new Property(2, String.class, "SenderLName", false, "SENDER_LNAME");
        public final static Property Message = new Property(3, String.class, "Message", false, "MESSAGE");
        public final static Property SenderUserId = new Property(4, String.class, "SenderUserId", false, "SENDER_USER_ID");
        public final static Property MyUserId = new Property(5, String.class, "MyUserId", false, "MY_USER_ID");
        public final static Property ChatType = new Property(6, String.class, "ChatType", false, "CHAT_TYPE");
        public final static Property LogInType = new Property(7, String.class, "LogInType", false, "LOG_IN_TYPE");
        /**
         * IsMine, TimeStamp and IsSeen are Strings like the rest, so a query that orders by
         * TIME_STAMP compares text, not numbers.
         */
        public final static Property IsMine = new Property(8, String.class, "IsMine", false, "IS_MINE");
        public final static Property TimeStamp = new Property(9, String.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property GroupId = new Property(10, String.class, "GroupId", false, "GROUP_ID");
        public final static Property IsSeen = new Property(11, String.class, "IsSeen", false, "IS_SEEN");
        public final static Property MsgType = new Property(12, String.class, "MsgType", false, "MSG_TYPE");
        public final static Property UType = new Property(13, String.class, "UType", false, "UTYPE");
        public final static Property ImgUrl = new Property(14, String.class, "ImgUrl", false, "IMG_URL");
    };


    public table_ChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    public table_ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists false makes the call fail on a database that already has the table.
        // Because _id is INTEGER PRIMARY KEY, it is SQLite's rowid, and a message inserted with a
        // null Id is given one by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_CHAT_MESSAGE' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: Id
                "'SENDER_FNAME' TEXT," + // 1: SenderFName
                "'SENDER_LNAME' TEXT," + // 2: SenderLName
                "'MESSAGE' TEXT," + // 3: Message
                "'SENDER_USER_ID' TEXT," + // 4: SenderUserId
                "'MY_USER_ID' TEXT," + // 5: MyUserId
                "'CHAT_TYPE' TEXT," + // 6: ChatType
                "'LOG_IN_TYPE' TEXT," + // 7: LogInType
                "'IS_MINE' TEXT," + // 8: IsMine
                "'TIME_STAMP' TEXT," + // 9: TimeStamp
                "'GROUP_ID' TEXT," + // 10: GroupId
                "'IS_SEEN' TEXT," + // 11: IsSeen
                "'MSG_TYPE' TEXT," + // 12: MsgType
                "'UTYPE' TEXT," + // 13: UType
                "'IMG_URL' TEXT);"); // 14: ImgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_CHAT_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_ChatMessage entity) {
        // Resets all 15 parameters, so a field skipped below for being null is written as NULL
        // instead of keeping the value bound for an earlier message.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so each field goes one above its Property position: Id at 1,
        // SenderFName at 2, on to ImgUrl at 15.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String SenderFName = entity.getSenderFName();
        if (SenderFName != null) {
            stmt.bindString(2, SenderFName);
        }
 
        String SenderLName = entity.getSenderLName();
        if (SenderLName != null) {
            stmt.bindString(3, SenderLName);
        }
 
        // Every text field follows the same rule: only a non-null value is bound, a null field
        // becomes SQL NULL, and readEntity turns that NULL back into null.
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(4, Message);
        }
 
        String SenderUserId = entity.getSenderUserId();
        if (SenderUserId != null) {
            stmt.bindString(5, SenderUserId);
        }
 
        String MyUserId = entity.getMyUserId();
        if (MyUserId != null) {
            stmt.bindString(6, MyUserId);
        }
 
        String ChatType = entity.getChatType();
        if (ChatType != null) {
            stmt.bindString(7, ChatType);
        }
 
        String LogInType = entity.getLogInType();
        if (LogInType != null) {
            stmt.bindString(8, LogInType);
        }
 
        String IsMine = entity.getIsMine();
        if (IsMine != null) {
            stmt.bindString(9, IsMine);
        }
 
        String TimeStamp = entity.getTimeStamp();
        if (TimeStamp != null) {
            stmt.bindString(10, TimeStamp);
        }
 
        String GroupId = entity.getGroupId();
        if (GroupId != null) {
            stmt.bindString(11, GroupId);
        }
 
        String IsSeen = entity.getIsSeen();
        if (IsSeen != null) {
            stmt.bindString(12, IsSeen);
        }
 
        String MsgType = entity.getMsgType();
        if (MsgType != null) {
            stmt.bindString(13, MsgType);
        }
 
        String UType = entity.getUType();
        if (UType != null) {
            stmt.bindString(14, UType);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(15, ImgUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at column offset, or null when that column is NULL, so a row without a
        // key is not mistaken for key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public table_ChatMessage readEntity(Cursor cursor, int offset) {
        // Reads the 15 columns from offset onward into the constructor in Property order. With
        // offset 2, for instance, Id is column 2, Message is column 5 and ImgUrl is column 16.
        table_ChatMessage entity = new table_ChatMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SenderFName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SenderLName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SenderUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MyUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ChatType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LogInType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IsMine
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TimeStamp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // GroupId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // IsSeen
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // MsgType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // UType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // ImgUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_ChatMessage entity, int offset) {
        // Overwrites every field of an existing message from the row, so a field that is NULL in
        // the row ends up null instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSenderFName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSenderLName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSenderUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMyUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogInType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsMine(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimeStamp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsSeen(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMsgType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImgUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(table_ChatMessage entity, long rowId) {
        // Copies the rowid returned by the insert into Id; it is the row's _id because that column
        // aliases the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(table_ChatMessage entity) {
        // A null entity gives a null key. A message not yet saved also gives null here, unless the
        // caller set its Id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, since table_ChatMessage has setters; the base class may therefore update
        // entities in place, for example by setting Id after an insert.
        return true;
    }
    
}
