/*
 * Carries a record's question id and type table as a two-dimensional Integer array, its chapter
 * and subcourse as Course objects, a doTypeId and its Paper; all fields are only read through
 * getters.
 */
package com.fenriren.eduol.entity.testbank;

import com.fenriren.eduol.entity.course.Course;

public class RecordGet {
    private Integer[][] questionIdTypes;
    private Course chapter;
    private Course subcourse;
    private int doTypeId;
    private Paper paper;

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public Course getChapter() {
        return chapter;
    }

    public Course getSubcourse() {
        return subcourse;
    }

    public int getDoTypeId() {
        return doTypeId;
    }

    public Paper getPaper() {
        return paper;
    }
}
