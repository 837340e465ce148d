/*
 * Read-only practice set whose question ids arrive as a single questionIdSet string, with their
 * count held separately in questionNum. Its fields are private, so the subclass AppChallengeSet
 * reaches them only through these getters.
 */
package com.fenriren.eduol.entity.testbank;

public class AppDailyPracticeSet {
    private Integer id;
    private Integer subcourseId;
    private String questionIdSet;
    private String subcourseName;
    private Integer didUserNum;
    private Integer questionNum;

    public Integer getId() {
        return id;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public Integer getDidUserNum() {
        return didUserNum;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }
}
