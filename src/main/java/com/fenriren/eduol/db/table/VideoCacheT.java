/*
 * Carries one cache row in memory in public fields named exactly like the table's columns, except
 * the id key, which this class does not hold. Each field can be set directly or through its
 * setter. Getters exist only for some section_ fields, so the course, subject, item and media
 * fields are read by plain field access.
 */
package com.fenriren.eduol.db.table;

/**
 * One row of the VideoCacheT table (see DBHelper): a video section queued for or finished downloading.
 */
public class VideoCacheT {
    /**
     * The Integer fields start as null, not 0, so a row whose ids were never set can be told apart
     * from one set to zero; unboxing one into an int while it is null throws NullPointerException.
     */
    public Integer course_id;
    public String course_name;
    public Integer subject_id;
    public String subject_name;
    public Integer section_id;
    public String section_name;
    /**
     * Maps to a TEXT column, and no getter is declared for it, so it is read through the public
     * field.
     */
    public String section_type;
    public String section_down_url;
    /**
     * Kept as a String to match its TEXT column, and this class imposes no fixed set of values on
     * it.
     */
    public String section_down_status;
    public String section_paly_time;
    public String section_down_over_url;
    public String section_down_frame_id;
    public Integer item_id;
    public String kc_name;
    public String pic_url;
    public String duration;
    public String courseware_url;
    public String courseware_url_name;

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * Each getter and setter reads or writes the same public field, so code using either route
     * sees a single shared value.
     */
    public Integer getSection_id() {
        return section_id;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setSection_type(String section_type) {
        this.section_type = section_type;
    }

    public String getSection_down_url() {
        return section_down_url;
    }

    public void setSection_down_url(String section_down_url) {
        this.section_down_url = section_down_url;
    }

    public String getSection_down_status() {
        return section_down_status;
    }

    public void setSection_down_status(String section_down_status) {
        this.section_down_status = section_down_status;
    }

    public String getSection_paly_time() {
        return section_paly_time;
    }

    public void setSection_paly_time(String section_paly_time) {
        this.section_paly_time = section_paly_time;
    }

    public String getSection_down_over_url() {
        return section_down_over_url;
    }

    public void setSection_down_over_url(String section_down_over_url) {
        this.section_down_over_url = section_down_over_url;
    }

    public String getSection_down_frame_id() {
        return section_down_frame_id;
    }

    public void setSection_down_frame_id(String section_down_frame_id) {
        this.section_down_frame_id = section_down_frame_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public void setKc_name(String kc_name) {
        this.kc_name = kc_name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCourseware_url(String courseware_url) {
        this.courseware_url = courseware_url;
    }

    public void setCourseware_url_name(String courseware_url_name) {
        this.courseware_url_name = courseware_url_name;
    }
}
