/*
 * Value object for one answered question; all five fields come from the single constructor and
 * have no setters, so an instance keeps what it was built with.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class SaveProblem implements Serializable {
    private Integer chapterId;
    private Integer didQuestionId;
    private String didAnswer;
    private Integer answerCorrect;
    private Double score;

    public Integer getChapterId() {
        return chapterId;
    }

    public Integer getDidQuestionId() {
        return didQuestionId;
    }

    public String getDidAnswer() {
        return didAnswer;
    }

    public Integer getAnswerCorrect() {
        return answerCorrect;
    }

    public Double getScore() {
        return score;
    }

    /**
     * Arguments are stored as given with no null or range checks, so a null answer or score comes
     * back null from the getters.
     */
    public SaveProblem(Integer chapterId, Integer didQuestionId, String didAnswer, Integer answerCorrect, Double score) {
        this.chapterId = chapterId;
        this.didQuestionId = didQuestionId;
        this.didAnswer = didAnswer;
        this.answerCorrect = answerCorrect;
        this.score = score;
    }
}
