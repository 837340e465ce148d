/*
 * Serializable question record with two ids, a Long _id and an Integer id, plus chapter, type,
 * score, title and answer fields, counts, and recordTime and wrongTime held as strings. Every
 * field has a plain getter and setter, and the long constructor assigns each field from the
 * argument in the same position. The nested converters implement greenDAO's PropertyConverter,
 * turning a QuestionType or SituationData into a JSON string with Gson and back again.
 */
package com.fenriren.eduol.entity.testbank;

import com.google.gson.Gson;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.Serializable;

public class QuestionLib implements Serializable {
    /**
     * A boxed Long that stays null until set. It is independent of the Integer id below, and
     * neither value is derived from the other in this class.
     */
    private Long _id;
    private Integer id;
    private Integer chapterId;
    /**
     * An object field rather than a primitive, and serializing a QuestionLib also writes it, so
     * QuestionType must be Serializable for that to succeed; the same holds for situationData.
     */
    private QuestionType questionType;
    private String questionTitle;
    /**
     * score is a Double, so it keeps fractional values and reads as null when absent.
     */
    private Double score;
    private SituationData situationData;
    /**
     * a through j are ten String fields, each with a plain getter and setter and no other use in
     * this class.
     */
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;
    private String g;
    private String h;
    private String i;
    private String j;
    /**
     * A String, not a boolean, so any check on it compares text.
     */
    private String isSituation;
    private String obAnswer;
    private String subAnswer;
    private Integer difficulty;
    private Integer answeredCount;
    /**
     * correctRate is a boxed Integer that may be null, and unboxing it into an int in that state
     * throws NullPointerException.
     */
    private Integer correctRate;
    private String analyzeWord;
    private String analyzeVideoUrl;
    private Integer isPublic;
    private Integer collectionCount;
    /**
     * recordTime and wrongTime stay as the strings supplied, and no parsing or formatting happens
     * here.
     */
    private String recordTime;
    private Integer state;
    private Integer collectionState;
    private Integer didWrongCount;
    private String wrongTime;
    /**
     * questionTypeId and questionTypeName are plain fields beside the questionType object, and
     * nothing in this class keeps them in step with it.
     */
    private Integer questionTypeId;
    private String questionTypeName;

    /**
     * Leaves every field null, to be filled through setters afterwards.
     */
    public QuestionLib() {
    }

    /**
     * Assigns every field from the argument at the same position, so callers pass all 34 values in
     * declaration order. Neighbouring arguments of one type, such as obAnswer and subAnswer or the
     * a to j strings, still compile when swapped and then land in each other's fields.
     */
    public QuestionLib(Long _id,
            Integer id,
            Integer chapterId,
            QuestionType questionType,
            String questionTitle,
            Double score,
            SituationData situationData,
            String a,
            String b,
            String c,
            String d,
            String e,
            String f,
            String g,
            String h,
            String i,
            String j,
            String isSituation,
            String obAnswer,
            String subAnswer,
            Integer difficulty,
            Integer answeredCount,
            Integer correctRate,
            String analyzeWord,
            String analyzeVideoUrl,
            Integer isPublic,
            Integer collectionCount,
            String recordTime,
            Integer state,
            Integer collectionState,
            Integer didWrongCount,
            String wrongTime,
            Integer questionTypeId,
            String questionTypeName) {
        this._id = _id;
        this.id = id;
        this.chapterId = chapterId;
        this.questionType = questionType;
        this.questionTitle = questionTitle;
        this.score = score;
        this.situationData = situationData;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.isSituation = isSituation;
        this.obAnswer = obAnswer;
        this.subAnswer = subAnswer;
        this.difficulty = difficulty;
        this.answeredCount = answeredCount;
        this.correctRate = correctRate;
        this.analyzeWord = analyzeWord;
        this.analyzeVideoUrl = analyzeVideoUrl;
        this.isPublic = isPublic;
        this.collectionCount = collectionCount;
        this.recordTime = recordTime;
        this.state = state;
        this.collectionState = collectionState;
        this.didWrongCount = didWrongCount;
        this.wrongTime = wrongTime;
        this.questionTypeId = questionTypeId;
        this.questionTypeName = questionTypeName;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public void setQuestionType(QuestionType questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public SituationData getSituationData() {
        return situationData;
    }

    public void setSituationData(SituationData situationData) {
        this.situationData = situationData;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public String getIsSituation() {
        return isSituation;
    }

    public void setIsSituation(String isSituation) {
        this.isSituation = isSituation;
    }

    public String getObAnswer() {
        return obAnswer;
    }

    public void setObAnswer(String obAnswer) {
        this.obAnswer = obAnswer;
    }

    public String getSubAnswer() {
        return subAnswer;
    }

    public void setSubAnswer(String subAnswer) {
        this.subAnswer = subAnswer;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public Integer getAnsweredCount() {
        return answeredCount;
    }

    public void setAnsweredCount(Integer answeredCount) {
        this.answeredCount = answeredCount;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public String getAnalyzeWord() {
        return analyzeWord;
    }

    public void setAnalyzeWord(String analyzeWord) {
        this.analyzeWord = analyzeWord;
    }

    public String getAnalyzeVideoUrl() {
        return analyzeVideoUrl;
    }

    public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
        this.analyzeVideoUrl = analyzeVideoUrl;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(Integer collectionState) {
        this.collectionState = collectionState;
    }

    public Integer getDidWrongCount() {
        return didWrongCount;
    }

    public void setDidWrongCount(Integer didWrongCount) {
        this.didWrongCount = didWrongCount;
    }

    public String getWrongTime() {
        return wrongTime;
    }

    public void setWrongTime(String wrongTime) {
        this.wrongTime = wrongTime;
    }

    public Integer getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(Integer questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    /**
     * Converts QuestionType for greenDAO: convertToDatabaseValue serializes it to JSON, and
     * convertToEntityProperty parses that JSON back into a new instance. Gson matches JSON keys to
     * field names by reflection, so renaming a QuestionType field stops stored JSON from filling
     * it. Unknown keys are ignored, and missing keys leave their fields at the default.
     */
    public static class QuestionTypeConverter implements PropertyConverter<QuestionType, String> {
        @Override
        public QuestionType convertToEntityProperty(String databaseValue) {
            // A null databaseValue makes Gson return null, and malformed JSON throws
            // JsonSyntaxException out of this method.
            return new Gson().fromJson(databaseValue, QuestionType.class);
        }

        @Override
        public String convertToDatabaseValue(QuestionType entityProperty) {
            // A null QuestionType becomes the four-character text "null" rather than a database
            // NULL, and parsing that text back yields null again, so the round trip still ends at
            // null.
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Does the same JSON round trip as QuestionTypeConverter, for SituationData. A new Gson is
     * built on each call, and the same rules for null values and renamed fields apply.
     */
    public static class SituationDataConverter implements PropertyConverter<SituationData, String> {
        @Override
        public SituationData convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, SituationData.class);
        }

        @Override
        public String convertToDatabaseValue(SituationData entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }
}
