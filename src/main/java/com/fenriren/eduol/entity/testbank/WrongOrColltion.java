/*
 * Ties a question library id to a wrong-answer count and the time string of the wrong answer, all
 * read-only through getters.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class WrongOrColltion implements Serializable {
    private Integer questionLibId;
    private Integer didWrongCount;
    private String wrongTime;

    public Integer getQuestionLibId() {
        return questionLibId;
    }

    public Integer getDidWrongCount() {
        return didWrongCount;
    }

    public String getWrongTime() {
        return wrongTime;
    }
}
