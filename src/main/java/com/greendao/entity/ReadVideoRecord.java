/*
 * Plain holder for one READ_VIDEO_RECORD row, read and written field by field by
 * ReadVideoRecordDao. Every field is a boxed type, so a NULL column round-trips as null instead of
 * becoming 0 or an empty string.
 */
package com.greendao.entity;

public class ReadVideoRecord {
    /**
     * Stays null until insert, when ReadVideoRecordDao sets it to the row id SQLite assigned;
     * hasKey reports false while it is null.
     */
    private Long id;
    private Integer userId;
    private Integer itemId;
    private Integer videoId;
    private Integer subcourseId;
    private Integer materiaProperId;
    private String videoName;
    /**
     * These time fields are stored as INTEGER and read back with getInt, so they hold int-range
     * values.
     */
    private Integer readTime;
    private Integer readAllTime;
    private Integer allTime;
    /**
     * Null here means the column was NULL, which is distinct from any stored numeric state.
     */
    private Integer upLoadState;
    private String eTime;
    private String recordTime;

    public ReadVideoRecord() {
    }

    /**
     * The thirteen parameters follow column order 0 to 12. ReadVideoRecordDao.readEntity passes
     * cursor values positionally, so swapping two parameters of the same type, such as readTime
     * and allTime, would still compile but load the values into the wrong fields.
     */
    public ReadVideoRecord(Long id, Integer userId, Integer itemId, Integer videoId, Integer subcourseId, Integer materiaProperId, String videoName, Integer readTime, Integer readAllTime, Integer allTime, Integer upLoadState, String eTime, String recordTime) {
        this.id = id;
        this.userId = userId;
        this.itemId = itemId;
        this.videoId = videoId;
        this.subcourseId = subcourseId;
        this.materiaProperId = materiaProperId;
        this.videoName = videoName;
        this.readTime = readTime;
        this.readAllTime = readAllTime;
        this.allTime = allTime;
        this.upLoadState = upLoadState;
        this.eTime = eTime;
        this.recordTime = recordTime;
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

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getMateriaProperId() {
        return materiaProperId;
    }

    public void setMateriaProperId(Integer materiaProperId) {
        this.materiaProperId = materiaProperId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Integer getReadTime() {
        return readTime;
    }

    public void setReadTime(Integer readTime) {
        this.readTime = readTime;
    }

    public Integer getReadAllTime() {
        return readAllTime;
    }

    public void setReadAllTime(Integer readAllTime) {
        this.readAllTime = readAllTime;
    }

    public Integer getAllTime() {
        return allTime;
    }

    public void setAllTime(Integer allTime) {
        this.allTime = allTime;
    }

    public Integer getUpLoadState() {
        return upLoadState;
    }

    public void setUpLoadState(Integer upLoadState) {
        this.upLoadState = upLoadState;
    }

    /**
     * ReadVideoRecordDao calls this accessor and setETime by these exact names, so renaming the
     * field's accessors means editing both bindValues methods and readEntity.
     */
    public String getETime() {
        return eTime;
    }

    public void setETime(String eTime) {
        this.eTime = eTime;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
