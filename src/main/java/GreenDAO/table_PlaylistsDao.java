/*
 * Maps table_Playlists objects to the 14-column SQLite table TABLE_PLAYLISTS for greenDAO's
 * AbstractDao. Each row has a Long key in _id, five text fields and eight nullable Integer fields.
 * Properties, createTable, bindValues and the two readEntity methods all rely on one column order,
 * _id at position 0 to RATING at 13, so adding or moving a column means editing each of them. A
 * null in any field is written as SQL NULL and read back as null, never as 0.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_PLAYLISTS".
*/
public class table_PlaylistsDao extends AbstractDao<table_Playlists, Long> {

    public static final String TABLENAME = "TABLE_PLAYLISTS";

    /**
     * Properties of entity table_Playlists.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the sole primary-key Property. PlaylistUid is plain TEXT with no uniqueness
         * constraint in createTable, so the database does not reject two rows with the same value.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property PlaylistUid = new Property(1, String.class, "PlaylistUid", false, "PLAYLIST_UID");
        public final static Property PlaylistEn = new Property(2, String.class, "PlaylistEn", false, "PLAYLIST_EN");
        public final static Property PlaylistAr = new Property(3, String.class, "PlaylistAr", false, "PLAYLIST_AR");
        public final static Property TotalDuration = new Property(4, String.class, "TotalDuration", false, "TOTAL_DURATION");
        public final static Property SquareImage = new Property(5, String.class, "SquareImage", false, "SQUARE_IMAGE");
        /**
         * IsSystem through Rating are Integers kept in INTEGER columns, and the DAO passes their
         * values through unchanged without checking any range.
         */
        public final static Property IsSystem = new Property(6, Integer.class, "IsSystem", false, "IS_SYSTEM");
        public final static Property IsUpdated = new Property(7, Integer.class, "IsUpdated", false, "IS_UPDATED");
        public final static Property Is_Deleted = new Property(8, Integer.class, "Is_Deleted", false, "IS_DELETED");
        public final static Property UserListen = new Property(9, Integer.class, "UserListen", false, "USER_LISTEN");
        public final static Property SystemListen = new Property(10, Integer.class, "SystemListen", false, "SYSTEM_LISTEN");
        public final static Property IsFavorite = new Property(11, Integer.class, "IsFavorite", false, "IS_FAVORITE");
        public final static Property Follow = new Property(12, Integer.class, "Follow", false, "FOLLOW");
        public final static Property Rating = new Property(13, Integer.class, "Rating", false, "RATING");
    };


    public table_PlaylistsDao(DaoConfig config) {
        super(config);
    }
    
    public table_PlaylistsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement raises an error if TABLE_PLAYLISTS already exists.
        // Declaring _id as INTEGER PRIMARY KEY makes it the rowid, so SQLite numbers any row
        // inserted with a null Id.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_PLAYLISTS' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: Id
                "'PLAYLIST_UID' TEXT," + // 1: PlaylistUid
                "'PLAYLIST_EN' TEXT," + // 2: PlaylistEn
                "'PLAYLIST_AR' TEXT," + // 3: PlaylistAr
                "'TOTAL_DURATION' TEXT," + // 4: TotalDuration
                "'SQUARE_IMAGE' TEXT," + // 5: SquareImage
                "'IS_SYSTEM' INTEGER," + // 6: IsSystem
                "'IS_UPDATED' INTEGER," + // 7: IsUpdated
                "'IS_DELETED' INTEGER," + // 8: Is_Deleted
                "'USER_LISTEN' INTEGER," + // 9: UserListen
                "'SYSTEM_LISTEN' INTEGER," + // 10: SystemListen
                "'IS_FAVORITE' INTEGER," + // 11: IsFavorite
                "'FOLLOW' INTEGER," + // 12: Follow
                "'RATING' INTEGER);"); // 13: Rating
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true, the
        // missing table is skipped without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_PLAYLISTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, table_Playlists entity) {
        // Needed because parameters read as NULL only after a clear. Without it, a field left null
        // here would keep whatever the previous playlist bound at that index.
        stmt.clearBindings();
 
        // Each index is the Property position plus one: Id at 1, PlaylistUid at 2, and so on to
        // Rating at 14.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String PlaylistUid = entity.getPlaylistUid();
        if (PlaylistUid != null) {
            stmt.bindString(2, PlaylistUid);
        }
 
        String PlaylistEn = entity.getPlaylistEn();
        if (PlaylistEn != null) {
            stmt.bindString(3, PlaylistEn);
        }
 
        String PlaylistAr = entity.getPlaylistAr();
        if (PlaylistAr != null) {
            stmt.bindString(4, PlaylistAr);
        }
 
        String TotalDuration = entity.getTotalDuration();
        if (TotalDuration != null) {
            stmt.bindString(5, TotalDuration);
        }
 
        String SquareImage = entity.getSquareImage();
        if (SquareImage != null) {
            stmt.bindString(6, SquareImage);
        }
 
        // Integer fields go into the statement through bindLong by widening and come back through
        // getInt in readEntity.
        Integer IsSystem = entity.getIsSystem();
        if (IsSystem != null) {
            stmt.bindLong(7, IsSystem);
        }
 
        Integer IsUpdated = entity.getIsUpdated();
        if (IsUpdated != null) {
            stmt.bindLong(8, IsUpdated);
        }
 
        Integer Is_Deleted = entity.getIs_Deleted();
        if (Is_Deleted != null) {
            stmt.bindLong(9, Is_Deleted);
        }
 
        Integer UserListen = entity.getUserListen();
        if (UserListen != null) {
            stmt.bindLong(10, UserListen);
        }
 
        Integer SystemListen = entity.getSystemListen();
        if (SystemListen != null) {
            stmt.bindLong(11, SystemListen);
        }
 
        Integer IsFavorite = entity.getIsFavorite();
        if (IsFavorite != null) {
            stmt.bindLong(12, IsFavorite);
        }
 
        Integer Follow = entity.getFollow();
        if (Follow != null) {
            stmt.bindLong(13, Follow);
        }
 
        Integer Rating = entity.getRating();
        if (Rating != null) {
            stmt.bindLong(14, Rating);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read; a NULL there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public table_Playlists readEntity(Cursor cursor, int offset) {
        // Builds a new playlist from columns offset to offset+13. With offset 0, SquareImage is
        // column 5 and Rating is column 13. The argument order must match the parameters of the
        // table_Playlists constructor.
        table_Playlists entity = new table_Playlists(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PlaylistUid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PlaylistEn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PlaylistAr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TotalDuration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SquareImage
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // IsSystem
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // IsUpdated
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Is_Deleted
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // UserListen
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // SystemListen
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // IsFavorite
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // Follow
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // Rating
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, table_Playlists entity, int offset) {
        // Refills an existing playlist, as on a refresh, writing all 14 fields so that none keeps
        // a value from before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaylistUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlaylistEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlaylistAr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSquareImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSystem(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsUpdated(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIs_Deleted(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUserListen(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSystemListen(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsFavorite(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFollow(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRating(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(table_Playlists entity, long rowId) {
        // Stores the new rowid as Id. Since _id aliases the rowid, the entity now carries its
        // database key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(table_Playlists entity) {
        // Gives null for a null entity, and also for a playlist whose Id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true because table_Playlists has setters, which the base class needs in order to
        // write keys back and refill entities in place.
        return true;
    }
    
}
