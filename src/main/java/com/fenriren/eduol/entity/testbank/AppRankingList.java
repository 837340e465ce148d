/*
 * Read-only ranking row with a ranking, a didQuestionNum count, and the user's name and photo
 * strings; the boxed numbers are null when absent.
 */
package com.fenriren.eduol.entity.testbank;

public class AppRankingList {
    private Integer ranking;
    private Integer didQuestionNum;
    private String userName;
    private String userPhoto;

    public Integer getRanking() {
        return ranking;
    }

    public Integer getDidQuestionNum() {
        return didQuestionNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }
}
