/*
 * Maps Table_songs objects to rows of the SQLite table TABLE_SONGS for the greenDAO library's
 * AbstractDao. The Properties list fixes each field's column name and position, createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement, and the two
 * readEntity methods rebuild one from a cursor. All of these rely on the same 18-column order,
 * from SONG_ID at position 0 to UPLOADED_BY at position 17, so a column that is added or moved
 * must be changed in every one of them together.
 */
package GreenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_SONGS".
*/
public class Table_songsDao extends AbstractDao<Table_songs, Long> {

    /**
     * The SQL strings below spell the table name out again instead of using this constant, so a
     * rename must change them as well.
     */
    public static final String TABLENAME = "TABLE_SONGS";

    /**
     * Properties of entity Table_songs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the field's position, Java type, field name, whether it is the
         * primary key, and the column name. The position matches the cursor column read in
         * readEntity and is one less than the statement index used in bindValues. SongId is the
         * only key.
         */
        public final static Property SongId = new Property(0, Long.class, "SongId", true, "SONG_ID");
        public final static Property SongNameEn = new Property(1, String.class, "SongNameEn", false, "SONG_NAME_EN");
        public final static Property SongNameAr = new Property(2, String.class, "SongNameAr", false, "SONG_NAME_AR");
        public final static Property SongDuration = new Property(3, String.class, "SongDuration", false, "SONG_DURATION");
        public final static Property SongSize = new Property(4, Integer.class, "SongSize", false, "SONG_SIZE");
        public final static Property SongPath = new Property(5, String.class, "SongPath", false, "SONG_PATH");
        public final static Property SongRingPath = new Property(6, String.class, "SongRingPath", false, "SONG_RING_PATH");
        public final static Property SongAlbumId = new Property(7, Integer.class, "SongAlbumId", false, "SONG_ALBUM_ID");
        public final static Property ArtistId = new Property(8, String.class, "ArtistId", false, "ARTIST_ID");
        public final static Property CatId = new Property(9, Integer.class, "CatId", false, "CAT_ID");
        /**
         * The flag and counter fields are nullable Integers stored in INTEGER columns, and a null
         * is kept as SQL NULL rather than turned into 0.
         */
        public final static Property IsDownloaded = new Property(10, Integer.class, "isDownloaded", false, "IS_DOWNLOADED");
        public final static Property IsFav = new Property(11, Integer.class, "isFav", false, "IS_FAV");
        public final static Property Rating = new Property(12, Integer.class, "Rating", false, "RATING");
        public final static Property UserListen = new Property(13, Integer.class, "UserListen", false, "USER_LISTEN");
        public final static Property SystemListen = new Property(14, Integer.class, "SystemListen", false, "SYSTEM_LISTEN");
        public final static Property Likes = new Property(15, Integer.class, "Likes", false, "LIKES");
        public final static Property IsUpdated = new Property(16, Integer.class, "isUpdated", false, "IS_UPDATED");
        public final static Property UploadedBy = new Property(17, String.class, "UploadedBy", false, "UPLOADED_BY");
    };


    public Table_songsDao(DaoConfig config) {
        super(config);
    }
    
    public Table_songsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table untouched; with false, SQLite raises an error when TABLE_SONGS already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SONG_ID is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid,
        // so a row inserted with a null SongId gets an id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_SONGS' (" +
                "'SONG_ID' INTEGER PRIMARY KEY," + // 0: SongId
                "'SONG_NAME_EN' TEXT," + // 1: SongNameEn
                "'SONG_NAME_AR' TEXT," + // 2: SongNameAr
                "'SONG_DURATION' TEXT," + // 3: SongDuration
                "'SONG_SIZE' INTEGER," + // 4: SongSize
                "'SONG_PATH' TEXT," + // 5: SongPath
                "'SONG_RING_PATH' TEXT," + // 6: SongRingPath
                "'SONG_ALBUM_ID' INTEGER," + // 7: SongAlbumId
                "'ARTIST_ID' TEXT," + // 8: ArtistId
                "'CAT_ID' INTEGER," + // 9: CatId
                "'IS_DOWNLOADED' INTEGER," + // 10: IsDownloaded
                "'IS_FAV' INTEGER," + // 11: IsFav
                "'RATING' INTEGER," + // 12: Rating
                "'USER_LISTEN' INTEGER," + // 13: UserListen
                "'SYSTEM_LISTEN' INTEGER," + // 14: SystemListen
                "'LIKES' INTEGER," + // 15: Likes
                "'IS_UPDATED' INTEGER," + // 16: IsUpdated
                "'UPLOADED_BY' TEXT);"); // 17: UploadedBy
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw; in either
        // case every stored song row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_SONGS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_songs entity) {
        // The base class may reuse one compiled statement for many entities, so the values bound
        // for the previous entity are cleared first. Any field skipped below because it is null
        // then goes in as SQL NULL instead of keeping an old value.
        stmt.clearBindings();
 
        // Parameter indexes start at 1, so each field binds at its Property position plus one:
        // SongId at 1, on through UploadedBy at 18. A null SongId leaves the key unbound, and
        // SQLite picks one on insert.
        Long SongId = entity.getSongId();
        if (SongId != null) {
            stmt.bindLong(1, SongId);
        }
 
        String SongNameEn = entity.getSongNameEn();
        if (SongNameEn != null) {
            stmt.bindString(2, SongNameEn);
        }
 
        String SongNameAr = entity.getSongNameAr();
        if (SongNameAr != null) {
            stmt.bindString(3, SongNameAr);
        }
 
        String SongDuration = entity.getSongDuration();
        if (SongDuration != null) {
            stmt.bindString(4, SongDuration);
        }
 
        // Integer values are widened to long for bindLong, and readEntity reads them back with
        // getInt, which returns any Integer value exactly.
        Integer SongSize = entity.getSongSize();
        if (SongSize != null) {
            stmt.bindLong(5, SongSize);
        }
 
        String SongPath = entity.getSongPath();
        if (SongPath != null) {
            stmt.bindString(6, SongPath);
        }
 
        String SongRingPath = entity.getSongRingPath();
        if (SongRingPath != null) {
            stmt.bindString(7, SongRingPath);
        }
 
        Integer SongAlbumId = entity.getSongAlbumId();
        if (SongAlbumId != null) {
            stmt.bindLong(8, SongAlbumId);
        }
 
        String ArtistId = entity.getArtistId();
        if (ArtistId != null) {
            stmt.bindString(9, ArtistId);
        }
 
        Integer CatId = entity.getCatId();
        if (CatId != null) {
            stmt.bindLong(10, CatId);
        }
 
        Integer IsDownloaded = entity.getIsDownloaded();
        if (IsDownloaded != null) {
            stmt.bindLong(11, IsDownloaded);
        }
 
        Integer IsFav = entity.getIsFav();
        if (IsFav != null) {
            stmt.bindLong(12, IsFav);
        }
 
        Integer Rating = entity.getRating();
        if (Rating != null) {
            stmt.bindLong(13, Rating);
        }
 
        Integer UserListen = entity.getUserListen();
        if (UserListen != null) {
            stmt.bindLong(14, UserListen);
        }
 
        Integer SystemListen = entity.getSystemListen();
        if (SystemListen != null) {
            stmt.bindLong(15, SystemListen);
        }
 
        Integer Likes = entity.getLikes();
        if (Likes != null) {
            stmt.bindLong(16, Likes);
        }
 
        Integer IsUpdated = entity.getIsUpdated();
        if (IsUpdated != null) {
            stmt.bindLong(17, IsUpdated);
        }
 
        String UploadedBy = entity.getUploadedBy();
        if (UploadedBy != null) {
            stmt.bindString(18, UploadedBy);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is at offset. Checking isNull first keeps a missing key
        // as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_songs readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 18 consecutive cursor columns starting at offset. For example,
        // with offset 5, SongId comes from column 5 and UploadedBy from column 22. Each NULL
        // column becomes a null field, and the arguments follow the constructor's parameter order,
        // which must match the Properties positions.
        Table_songs entity = new Table_songs(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // SongId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SongNameEn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SongNameAr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SongDuration
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // SongSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SongPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SongRingPath
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // SongAlbumId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ArtistId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // CatId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // IsDownloaded
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // IsFav
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // Rating
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // UserListen
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // SystemListen
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // Likes
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // IsUpdated
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // UploadedBy
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_songs entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the other
        // readEntity. Every field is overwritten, including those that are NULL in the row, so no
        // earlier value survives.
        entity.setSongId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSongNameEn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSongNameAr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSongDuration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSongSize(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSongPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSongRingPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSongAlbumId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setArtistId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCatId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsDownloaded(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsFav(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRating(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUserListen(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSystemListen(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setLikes(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsUpdated(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setUploadedBy(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_songs entity, long rowId) {
        // After an insert, stores SQLite's new rowid in SongId. Because SONG_ID aliases the rowid,
        // this number is the row's key, and it is also returned to the base class.
        entity.setSongId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_songs entity) {
        // A null entity yields a null key instead of throwing. A song whose SongId was never set
        // also yields null.
        if(entity != null) {
            return entity.getSongId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true because Table_songs has setters, so the base class may change entities in
        // place, for example by writing the key after an insert.
        return true;
    }
    
}
