/*
 * Plain holder for one LEARN_RECORD row; every field is a boxed type, so a NULL column is held as
 * null rather than zero.
 */
package com.greendao.entity;

public class LearnRecord {
    /**
     * Stays null until the row is inserted, when LearnRecordDao writes the assigned row id back.
     */
    private Long id;
    private Integer userId;
    private Integer courseId;
    private String recordDate;
    private Integer learnTime;

    public LearnRecord() {
    }

    /**
     * The parameter order matches the column order that LearnRecordDao.readEntity passes in, so a
     * reorder must be made in both places.
     */
    public LearnRecord(Long id, Integer userId, Integer courseId, String recordDate, Integer learnTime) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.recordDate = recordDate;
        this.learnTime = learnTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public Integer getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(Integer learnTime) {
        this.learnTime = learnTime;
    }
}
