/*
 * Maps LearnRecord objects to rows of the LEARN_RECORD table through greenDAO's AbstractDao. Each
 * property's ordinal is both its column position in the CREATE TABLE statement and the cursor
 * offset read back, while bind indexes are that ordinal plus one. The Properties list,
 * createTable, both bindValues methods and both readEntity methods must therefore change together.
 * The row id doubles as the entity key: it is written back after insert and read first from any
 * cursor.
 */
package com.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.entity.LearnRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LEARN_RECORD".
 */
public class LearnRecordDao extends AbstractDao<LearnRecord, Long> {

    public static final String TABLENAME = "LEARN_RECORD";

    /**
     * Properties of entity LearnRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key; it maps to _id, which is declared
         * INTEGER PRIMARY KEY in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property RecordDate = new Property(3, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property LearnTime = new Property(4, Integer.class, "learnTime", false, "LEARN_TIME");
    }


    public LearnRecordDao(DaoConfig config) {
        super(config);
    }
    
    public LearnRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LEARN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"RECORD_DATE\" TEXT," + // 3: recordDate
                "\"LEARN_TIME\" INTEGER);"); // 4: learnTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEARN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LearnRecord entity) {
        // Statements are reused between rows, so clearing first makes a null field bind as SQL
        // NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert gives NULL to the INTEGER PRIMARY KEY column and
        // SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            // Bind positions are 1-based, so property 1 (userId) goes to placeholder 2; the
            // Integer is unboxed and widened to long.
            stmt.bindLong(2, userId);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(4, recordDate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(5, learnTime);
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload, but for the raw Android
     * statement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LearnRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(4, recordDate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(5, learnTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so with offset 0 it is read from
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LearnRecord readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start mid-row: with offset 5, id is read from
        // column 5 and learnTime from column 9. The argument order must match the LearnRecord
        // constructor.
        LearnRecord entity = new LearnRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordDate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // learnTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LearnRecord entity, int offset) {
        // Refreshes an existing object in place using the same offsets; a NULL column sets its
        // field to null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecordDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLearnTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LearnRecord entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LearnRecord entity) {
        // Returns null for a null entity, whereas hasKey below calls getId directly and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LearnRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and in-place refresh, since every field has a setter.
        return true;
    }
    
}
