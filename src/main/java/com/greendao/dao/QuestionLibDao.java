/*
 * Maps QuestionLib objects to rows of the SQLite table QUESTION_LIB through greenDAO's
 * AbstractDao, and creates and drops that table. Writes go through the two bindValues overloads,
 * which copy each entity field into a 1-based statement parameter. Reads go through readKey and
 * the two readEntity overloads, which pull the same fields from cursor columns counted from a
 * given offset. One column order is shared by the Properties ordinals, the CREATE TABLE text, the
 * bind indexes (ordinal + 1) and the cursor offsets, so all four must change together. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity's _id.
 */
package com.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.QuestionType;
import com.fenriren.eduol.entity.testbank.SituationData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_LIB".
 */
public class QuestionLibDao extends AbstractDao<QuestionLib, Long> {

    /**
     * Turns the entity's QuestionType object into the TEXT stored in QUESTION_TYPE and back.
     * bindValues and readEntity only call it for non-null values, so this DAO never passes it a
     * null.
     */
    private final QuestionLib.QuestionTypeConverter questionTypeConverter = new QuestionLib.QuestionTypeConverter();
    /**
     * Turns the SituationData object into the TEXT stored in SITUATION_DATA and back. It gets the
     * same null handling as the questionType converter: a null field is left unbound, and a NULL
     * column yields null without a call.
     */
    private final QuestionLib.SituationDataConverter situationDataConverter = new QuestionLib.SituationDataConverter();

    /**
     * createTable and dropTable spell the table name out in their own SQL, so renaming the table
     * means editing those strings as well as this constant.
     */
    public static final String TABLENAME = "QUESTION_LIB";

    /**
     * Properties of entity QuestionLib.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal. It equals the column's position in
         * CREATE TABLE and its cursor offset in readEntity, and it is one less than its bind
         * index. The fourth argument marks _id alone as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * This is the NOT NULL column that carries the unique descending index. It is separate
         * from the row key _id, which SQLite assigns.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property ChapterId = new Property(2, Integer.class, "chapterId", false, "CHAPTER_ID");
        /**
         * The Java type given here is String, the stored form, not the QuestionType object that
         * the entity holds. A QueryBuilder condition on this property therefore has to compare
         * against the converter's TEXT output.
         */
        public final static Property QuestionType = new Property(3, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property QuestionTitle = new Property(4, String.class, "questionTitle", false, "QUESTION_TITLE");
        public final static Property Score = new Property(5, Double.class, "score", false, "SCORE");
        /**
         * As with QuestionType, queries see the converted TEXT form of SituationData, not the
         * object.
         */
        public final static Property SituationData = new Property(6, String.class, "situationData", false, "SITUATION_DATA");
        public final static Property A = new Property(7, String.class, "a", false, "A");
        public final static Property B = new Property(8, String.class, "b", false, "B");
        public final static Property C = new Property(9, String.class, "c", false, "C");
        public final static Property D = new Property(10, String.class, "d", false, "D");
        public final static Property E = new Property(11, String.class, "e", false, "E");
        public final static Property F = new Property(12, String.class, "f", false, "F");
        public final static Property G = new Property(13, String.class, "g", false, "G");
        public final static Property H = new Property(14, String.class, "h", false, "H");
        public final static Property I = new Property(15, String.class, "i", false, "I");
        public final static Property J = new Property(16, String.class, "j", false, "J");
        public final static Property IsSituation = new Property(17, String.class, "isSituation", false, "IS_SITUATION");
        public final static Property ObAnswer = new Property(18, String.class, "obAnswer", false, "OB_ANSWER");
        public final static Property SubAnswer = new Property(19, String.class, "subAnswer", false, "SUB_ANSWER");
        public final static Property Difficulty = new Property(20, Integer.class, "difficulty", false, "DIFFICULTY");
        public final static Property AnsweredCount = new Property(21, Integer.class, "answeredCount", false, "ANSWERED_COUNT");
        public final static Property CorrectRate = new Property(22, Integer.class, "correctRate", false, "CORRECT_RATE");
        public final static Property AnalyzeWord = new Property(23, String.class, "analyzeWord", false, "ANALYZE_WORD");
        public final static Property AnalyzeVideoUrl = new Property(24, String.class, "analyzeVideoUrl", false, "ANALYZE_VIDEO_URL");
        public final static Property IsPublic = new Property(25, Integer.class, "isPublic", false, "IS_PUBLIC");
        public final static Property CollectionCount = new Property(26, Integer.class, "collectionCount", false, "COLLECTION_COUNT");
        public final static Property RecordTime = new Property(27, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property State = new Property(28, Integer.class, "state", false, "STATE");
        public final static Property CollectionState = new Property(29, Integer.class, "collectionState", false, "COLLECTION_STATE");
        public final static Property DidWrongCount = new Property(30, Integer.class, "didWrongCount", false, "DID_WRONG_COUNT");
        public final static Property WrongTime = new Property(31, String.class, "wrongTime", false, "WRONG_TIME");
        public final static Property QuestionTypeId = new Property(32, Integer.class, "questionTypeId", false, "QUESTION_TYPE_ID");
        public final static Property QuestionTypeName = new Property(33, String.class, "questionTypeName", false, "QUESTION_TYPE_NAME");
    }


    /**
     * Builds a DAO that has no session. The second constructor also passes the DaoSession on to
     * AbstractDao.
     */
    public QuestionLibDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionLibDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, both the table and the index statements become no-ops when they
        // already exist. Without it, calling this twice makes SQLite raise an error on the
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column line carries its ordinal as a trailing comment, and that ordinal must match
        // Properties and the bind and read indexes. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a
        // row inserted with _id NULL gets a fresh row id. The unique index on ID makes SQLite
        // reject a second row with an ID value already in use.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_LIB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CHAPTER_ID\" INTEGER," + // 2: chapterId
                "\"QUESTION_TYPE\" TEXT," + // 3: questionType
                "\"QUESTION_TITLE\" TEXT," + // 4: questionTitle
                "\"SCORE\" REAL," + // 5: score
                "\"SITUATION_DATA\" TEXT," + // 6: situationData
                "\"A\" TEXT," + // 7: a
                "\"B\" TEXT," + // 8: b
                "\"C\" TEXT," + // 9: c
                "\"D\" TEXT," + // 10: d
                "\"E\" TEXT," + // 11: e
                "\"F\" TEXT," + // 12: f
                "\"G\" TEXT," + // 13: g
                "\"H\" TEXT," + // 14: h
                "\"I\" TEXT," + // 15: i
                "\"J\" TEXT," + // 16: j
                "\"IS_SITUATION\" TEXT," + // 17: isSituation
                "\"OB_ANSWER\" TEXT," + // 18: obAnswer
                "\"SUB_ANSWER\" TEXT," + // 19: subAnswer
                "\"DIFFICULTY\" INTEGER," + // 20: difficulty
                "\"ANSWERED_COUNT\" INTEGER," + // 21: answeredCount
                "\"CORRECT_RATE\" INTEGER," + // 22: correctRate
                "\"ANALYZE_WORD\" TEXT," + // 23: analyzeWord
                "\"ANALYZE_VIDEO_URL\" TEXT," + // 24: analyzeVideoUrl
                "\"IS_PUBLIC\" INTEGER," + // 25: isPublic
                "\"COLLECTION_COUNT\" INTEGER," + // 26: collectionCount
                "\"RECORD_TIME\" TEXT," + // 27: recordTime
                "\"STATE\" INTEGER," + // 28: state
                "\"COLLECTION_STATE\" INTEGER," + // 29: collectionState
                "\"DID_WRONG_COUNT\" INTEGER," + // 30: didWrongCount
                "\"WRONG_TIME\" TEXT," + // 31: wrongTime
                "\"QUESTION_TYPE_ID\" INTEGER," + // 32: questionTypeId
                "\"QUESTION_TYPE_NAME\" TEXT);"); // 33: questionTypeName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_QUESTION_LIB_ID_DESC ON \"QUESTION_LIB\"" +
                " (\"ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises a SQLite error. Dropping the
        // table also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_LIB\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter n carries the column of
     * ordinal n - 1; for example, score (ordinal 5) is bound at 6. A field that is null is skipped
     * rather than bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionLib entity) {
        // SQLite keeps a parameter's bound value between executions of the same statement.
        // Clearing first turns every skipped null field into NULL; without it, the previous
        // entity's value for that column would be written again.
        stmt.clearBindings();
 
        // A null _id stays unbound, and therefore NULL, so on insert the AUTOINCREMENT key
        // supplies a new row id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bound with no null check, matching the NOT NULL constraint on ID.
        stmt.bindLong(2, entity.getId());
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(3, chapterId);
        }
 
        // The converter runs only for a non-null value, and its String result fills parameter 4
        // (QUESTION_TYPE, ordinal 3).
        QuestionType questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(4, questionTypeConverter.convertToDatabaseValue(questionType));
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(5, questionTitle);
        }
 
        // This is the only REAL column, so it uses bindDouble where the other numeric fields use
        // bindLong.
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(6, score);
        }
 
        // The SituationData object is stored as converted text in parameter 7 (SITUATION_DATA,
        // ordinal 6).
        SituationData situationData = entity.getSituationData();
        if (situationData != null) {
            stmt.bindString(7, situationDataConverter.convertToDatabaseValue(situationData));
        }
 
        // The fields a through j fill the ten consecutive TEXT columns A to J, parameters 8 to 17,
        // each left NULL when absent.
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(8, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(9, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(10, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(11, d);
        }
 
        String e = entity.getE();
        if (e != null) {
            stmt.bindString(12, e);
        }
 
        String f = entity.getF();
        if (f != null) {
            stmt.bindString(13, f);
        }
 
        String g = entity.getG();
        if (g != null) {
            stmt.bindString(14, g);
        }
 
        String h = entity.getH();
        if (h != null) {
            stmt.bindString(15, h);
        }
 
        String i = entity.getI();
        if (i != null) {
            stmt.bindString(16, i);
        }
 
        String j = entity.getJ();
        if (j != null) {
            stmt.bindString(17, j);
        }
 
        String isSituation = entity.getIsSituation();
        if (isSituation != null) {
            stmt.bindString(18, isSituation);
        }
 
        String obAnswer = entity.getObAnswer();
        if (obAnswer != null) {
            stmt.bindString(19, obAnswer);
        }
 
        String subAnswer = entity.getSubAnswer();
        if (subAnswer != null) {
            stmt.bindString(20, subAnswer);
        }
 
        // The Integer fields are bound with bindLong, because SQLite stores integers as 64-bit
        // values. readEntity narrows them back with getInt.
        Integer difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindLong(21, difficulty);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(22, answeredCount);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(23, correctRate);
        }
 
        String analyzeWord = entity.getAnalyzeWord();
        if (analyzeWord != null) {
            stmt.bindString(24, analyzeWord);
        }
 
        String analyzeVideoUrl = entity.getAnalyzeVideoUrl();
        if (analyzeVideoUrl != null) {
            stmt.bindString(25, analyzeVideoUrl);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(26, isPublic);
        }
 
        Integer collectionCount = entity.getCollectionCount();
        if (collectionCount != null) {
            stmt.bindLong(27, collectionCount);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(28, recordTime);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(29, state);
        }
 
        Integer collectionState = entity.getCollectionState();
        if (collectionState != null) {
            stmt.bindLong(30, collectionState);
        }
 
        Integer didWrongCount = entity.getDidWrongCount();
        if (didWrongCount != null) {
            stmt.bindLong(31, didWrongCount);
        }
 
        String wrongTime = entity.getWrongTime();
        if (wrongTime != null) {
            stmt.bindString(32, wrongTime);
        }
 
        Integer questionTypeId = entity.getQuestionTypeId();
        if (questionTypeId != null) {
            stmt.bindLong(33, questionTypeId);
        }
 
        // This is the last parameter, 34, which matches the 34 columns, ordinals 0 to 33. Any new
        // column has to go after it in all four places.
        String questionTypeName = entity.getQuestionTypeName();
        if (questionTypeName != null) {
            stmt.bindString(34, questionTypeName);
        }
    }

    /**
     * This overload does the same work as the DatabaseStatement version on Android's own
     * SQLiteStatement. The two must bind identical indexes, or rows would differ depending on
     * which statement type AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionLib entity) {
        // Clears old bindings for the same reason as in the other overload: skipped nulls must
        // reach the table as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // As in the other overload, ID is always bound because its column is NOT NULL.
        stmt.bindLong(2, entity.getId());
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(3, chapterId);
        }
 
        // Both overloads call the same converter instance, so a change in its text format affects
        // both write paths equally.
        QuestionType questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(4, questionTypeConverter.convertToDatabaseValue(questionType));
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(5, questionTitle);
        }
 
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(6, score);
        }
 
        SituationData situationData = entity.getSituationData();
        if (situationData != null) {
            stmt.bindString(7, situationDataConverter.convertToDatabaseValue(situationData));
        }
 
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(8, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(9, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(10, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(11, d);
        }
 
        String e = entity.getE();
        if (e != null) {
            stmt.bindString(12, e);
        }
 
        String f = entity.getF();
        if (f != null) {
            stmt.bindString(13, f);
        }
 
        String g = entity.getG();
        if (g != null) {
            stmt.bindString(14, g);
        }
 
        String h = entity.getH();
        if (h != null) {
            stmt.bindString(15, h);
        }
 
        String i = entity.getI();
        if (i != null) {
            stmt.bindString(16, i);
        }
 
        String j = entity.getJ();
        if (j != null) {
            stmt.bindString(17, j);
        }
 
        String isSituation = entity.getIsSituation();
        if (isSituation != null) {
            stmt.bindString(18, isSituation);
        }
 
        String obAnswer = entity.getObAnswer();
        if (obAnswer != null) {
            stmt.bindString(19, obAnswer);
        }
 
        String subAnswer = entity.getSubAnswer();
        if (subAnswer != null) {
            stmt.bindString(20, subAnswer);
        }
 
        Integer difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindLong(21, difficulty);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(22, answeredCount);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(23, correctRate);
        }
 
        String analyzeWord = entity.getAnalyzeWord();
        if (analyzeWord != null) {
            stmt.bindString(24, analyzeWord);
        }
 
        String analyzeVideoUrl = entity.getAnalyzeVideoUrl();
        if (analyzeVideoUrl != null) {
            stmt.bindString(25, analyzeVideoUrl);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(26, isPublic);
        }
 
        Integer collectionCount = entity.getCollectionCount();
        if (collectionCount != null) {
            stmt.bindLong(27, collectionCount);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(28, recordTime);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(29, state);
        }
 
        Integer collectionState = entity.getCollectionState();
        if (collectionState != null) {
            stmt.bindLong(30, collectionState);
        }
 
        Integer didWrongCount = entity.getDidWrongCount();
        if (didWrongCount != null) {
            stmt.bindLong(31, didWrongCount);
        }
 
        String wrongTime = entity.getWrongTime();
        if (wrongTime != null) {
            stmt.bindString(32, wrongTime);
        }
 
        Integer questionTypeId = entity.getQuestionTypeId();
        if (questionTypeId != null) {
            stmt.bindLong(33, questionTypeId);
        }
 
        String questionTypeName = entity.getQuestionTypeName();
        if (questionTypeName != null) {
            stmt.bindString(34, questionTypeName);
        }
    }

    /**
     * Reads the key from the cursor column at offset + 0 and returns null when that column is
     * NULL. It matches _id's ordinal 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new QuestionLib from the row, reading ordinal k at cursor column offset + k. With
     * offset 0, questionTitle comes from column 4; with offset 10, it comes from column 14. A
     * nonzero offset lets the columns sit inside a wider row.
     */
    @Override
    public QuestionLib readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order, which is the same as the ordinal order.
        // Every column except ID is checked with isNull first, so SQL NULL becomes a Java null and
        // not 0 or an empty string.
        QuestionLib entity = new QuestionLib(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // chapterId
            cursor.isNull(offset + 3) ? null : questionTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // questionType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionTitle
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // score
            cursor.isNull(offset + 6) ? null : situationDataConverter.convertToEntityProperty(cursor.getString(offset + 6)), // situationData
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // a
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // b
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // c
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // d
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // e
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // f
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // g
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // h
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // i
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // j
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isSituation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // obAnswer
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // subAnswer
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // difficulty
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // answeredCount
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // correctRate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // analyzeWord
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // analyzeVideoUrl
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // isPublic
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // collectionCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // recordTime
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // state
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // collectionState
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // didWrongCount
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // wrongTime
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // questionTypeId
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // questionTypeName
        );
        // Returns a fresh object each time; it is not looked up in any cache here.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructing overload. Fields whose column is NULL are set to null, not left unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, QuestionLib entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // ID is read with no isNull check, matching its NOT NULL column.
        entity.setId(cursor.getInt(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // The converter is only reached for non-NULL text, so it never has to handle a null input
        // from this DAO.
        entity.setQuestionType(cursor.isNull(offset + 3) ? null : questionTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setQuestionTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setSituationData(cursor.isNull(offset + 6) ? null : situationDataConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setA(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setB(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setC(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setD(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setE(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setF(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setG(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setH(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setI(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setJ(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsSituation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setObAnswer(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSubAnswer(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDifficulty(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setAnsweredCount(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setCorrectRate(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAnalyzeWord(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAnalyzeVideoUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsPublic(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setCollectionCount(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setRecordTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setState(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setCollectionState(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setDidWrongCount(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setWrongTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setQuestionTypeId(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setQuestionTypeName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /**
     * After an insert, AbstractDao passes the row id SQLite assigned. Writing it into _id lets
     * later updates and deletes find the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(QuestionLib entity, long rowId) {
        // Also overwrites an _id the caller had set, which is harmless because that value was the
        // one bound for the insert.
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted, which has a null
     * _id.
     */
    @Override
    public Long getKey(QuestionLib entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads _id directly, so it requires a non-null entity. It reports true
     * only after _id has been set, either by the caller or by updateKeyAfterInsert.
     */
    @Override    
    public boolean hasKey(QuestionLib entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true tells AbstractDao that QuestionLib can be changed in place. This fits the
     * setter-based readEntity overload above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
