/*
 * Maps ReadVideoRecord objects to the thirteen-column READ_VIDEO_RECORD table through greenDAO's
 * AbstractDao. Column order is one sequence shared by the Properties ordinals 0 to 12, the CREATE
 * TABLE statement, the cursor offsets in both readEntity methods and the bind positions 1 to 13 in
 * both bindValues methods. Adding or moving a column means editing all of them in step. The
 * autoincrement _id is the key: SQLite assigns it on insert, updateKeyAfterInsert copies it into
 * the entity, and getKey, hasKey and readKey all read it back.
 */
package com.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.entity.ReadVideoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_VIDEO_RECORD".
 */
public class ReadVideoRecordDao extends AbstractDao<ReadVideoRecord, Long> {

    /**
     * greenDAO is given this table name, but createTable and dropTable spell the same name out
     * literally, so a rename must touch all three.
     */
    public static final String TABLENAME = "READ_VIDEO_RECORD";

    /**
     * Properties of entity ReadVideoRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable. Query builders name columns through
         * these Property objects, so Properties.UserId.eq(5) filters on USER_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property ItemId = new Property(2, Integer.class, "itemId", false, "ITEM_ID");
        public final static Property VideoId = new Property(3, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property SubcourseId = new Property(4, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property MateriaProperId = new Property(5, Integer.class, "materiaProperId", false, "MATERIA_PROPER_ID");
        /**
         * VideoName, ETime and RecordTime are the only String properties and map to TEXT columns;
         * every other column is INTEGER.
         */
        public final static Property VideoName = new Property(6, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property ReadTime = new Property(7, Integer.class, "readTime", false, "READ_TIME");
        public final static Property ReadAllTime = new Property(8, Integer.class, "readAllTime", false, "READ_ALL_TIME");
        public final static Property AllTime = new Property(9, Integer.class, "allTime", false, "ALL_TIME");
        public final static Property UpLoadState = new Property(10, Integer.class, "upLoadState", false, "UP_LOAD_STATE");
        public final static Property ETime = new Property(11, String.class, "eTime", false, "E_TIME");
        public final static Property RecordTime = new Property(12, String.class, "recordTime", false, "RECORD_TIME");
    }


    public ReadVideoRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ReadVideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the CREATE is skipped silently when the table exists; with false an existing
        // table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor offsets used by both readEntity methods;
        // inserting a column mid-list shifts every later offset by one.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_VIDEO_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"ITEM_ID\" INTEGER," + // 2: itemId
                "\"VIDEO_ID\" INTEGER," + // 3: videoId
                "\"SUBCOURSE_ID\" INTEGER," + // 4: subcourseId
                "\"MATERIA_PROPER_ID\" INTEGER," + // 5: materiaProperId
                "\"VIDEO_NAME\" TEXT," + // 6: videoName
                "\"READ_TIME\" INTEGER," + // 7: readTime
                "\"READ_ALL_TIME\" INTEGER," + // 8: readAllTime
                "\"ALL_TIME\" INTEGER," + // 9: allTime
                "\"UP_LOAD_STATE\" INTEGER," + // 10: upLoadState
                "\"E_TIME\" TEXT," + // 11: eTime
                "\"RECORD_TIME\" TEXT);"); // 12: recordTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that was never created makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_VIDEO_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadVideoRecord entity) {
        // The statement is reused across rows, so bindings are cleared first; otherwise a null
        // field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves placeholder 1 as NULL, which lets AUTOINCREMENT pick the row id; a set
        // id inserts or replaces that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            // The bind position is the property ordinal plus one: userId, ordinal 1, binds at 2,
            // and recordTime, ordinal 12, binds at 13.
            stmt.bindLong(2, userId);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(3, itemId);
        }
 
        Integer videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(4, videoId);
        }
 
        Integer subcourseId = entity.getSubcourseId();
        if (subcourseId != null) {
            stmt.bindLong(5, subcourseId);
        }
 
        Integer materiaProperId = entity.getMateriaProperId();
        if (materiaProperId != null) {
            stmt.bindLong(6, materiaProperId);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            // Text fields use bindString; a null name stays unbound and is stored as NULL, not as
            // an empty string.
            stmt.bindString(7, videoName);
        }
 
        Integer readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(8, readTime);
        }
 
        Integer readAllTime = entity.getReadAllTime();
        if (readAllTime != null) {
            stmt.bindLong(9, readAllTime);
        }
 
        Integer allTime = entity.getAllTime();
        if (allTime != null) {
            stmt.bindLong(10, allTime);
        }
 
        Integer upLoadState = entity.getUpLoadState();
        if (upLoadState != null) {
            // The Integer is unboxed and widened to long; a null upload state is stored as NULL
            // rather than 0.
            stmt.bindLong(11, upLoadState);
        }
 
        String eTime = entity.getETime();
        if (eTime != null) {
            stmt.bindString(12, eTime);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(13, recordTime);
        }
    }

    /**
     * The same thirteen bindings as the DatabaseStatement overload, on the raw Android statement;
     * both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadVideoRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(3, itemId);
        }
 
        Integer videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(4, videoId);
        }
 
        Integer subcourseId = entity.getSubcourseId();
        if (subcourseId != null) {
            stmt.bindLong(5, subcourseId);
        }
 
        Integer materiaProperId = entity.getMateriaProperId();
        if (materiaProperId != null) {
            stmt.bindLong(6, materiaProperId);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
 
        Integer readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(8, readTime);
        }
 
        Integer readAllTime = entity.getReadAllTime();
        if (readAllTime != null) {
            stmt.bindLong(9, readAllTime);
        }
 
        Integer allTime = entity.getAllTime();
        if (allTime != null) {
            stmt.bindLong(10, allTime);
        }
 
        Integer upLoadState = entity.getUpLoadState();
        if (upLoadState != null) {
            stmt.bindLong(11, upLoadState);
        }
 
        String eTime = entity.getETime();
        if (eTime != null) {
            stmt.bindString(12, eTime);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(13, recordTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReadVideoRecord readEntity(Cursor cursor, int offset) {
        // Column k of the entity is read at offset + k: with offset 3, id comes from column 3 and
        // recordTime from column 15. Integers are read with getInt, and the arguments are passed
        // in the constructor's positional order.
        ReadVideoRecord entity = new ReadVideoRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // itemId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // videoId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // subcourseId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // materiaProperId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // readTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // readAllTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // allTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // upLoadState
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // eTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // recordTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReadVideoRecord entity, int offset) {
        // Overwrites every field of an existing object from the cursor; a NULL column sets its
        // field to null instead of leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVideoId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSubcourseId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMateriaProperId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVideoName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadTime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setReadAllTime(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAllTime(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUpLoadState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setETime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRecordTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReadVideoRecord entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later update or delete by key
        // finds the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReadVideoRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadVideoRecord entity) {
        // This is true once an id is set, whether by insert, by load or by the caller; a null
        // entity here throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits update and refresh, since the entity exposes a setter for every column.
        return true;
    }
    
}
