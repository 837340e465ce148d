/*
 * Serializable record of a boxed id, an array of done question ids and a subcourseId. Only
 * subcourseId can be set, through its setter or the one-argument constructor.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class Inforproblem implements Serializable {
    private Integer id;
    private Integer[] didQuestionIds;
    private Integer subcourseId;

    public Integer getId() {
        return id;
    }

    /**
     * Returns the array itself, so writing into it changes this object.
     */
    public Integer[] getDidQuestionIds() {
        return didQuestionIds;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Inforproblem() {
    }

    public Inforproblem(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }
}
