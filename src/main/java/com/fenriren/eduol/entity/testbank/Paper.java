/*
 * Serializable, read-only paper record with a name, answerTime, passingScore, didUserCount,
 * subCourseId, state, materiaProper and a questionIdTypes array of arrays. Its paper field has the
 * same type, so one Paper can nest another, and serializing the outer one writes the inner one
 * too.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class Paper implements Serializable {
    private Integer id;
    private String paperName;
    private Integer answerTime;
    private Integer passingScore;
    private Integer didUserCount;
    private Integer subCourseId;
    private Integer state;
    private String materiaProper;
    /**
     * Inner arrays may differ in length and may themselves be null.
     */
    private Integer[][] questionIdTypes;
    private Paper paper;

    public Integer getId() {
        return id;
    }

    public String getPaperName() {
        return paperName;
    }

    public Integer getAnswerTime() {
        return answerTime;
    }

    public Integer getPassingScore() {
        return passingScore;
    }

    public Integer getDidUserCount() {
        return didUserCount;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public Integer getState() {
        return state;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public Paper getPaper() {
        return paper;
    }
}
