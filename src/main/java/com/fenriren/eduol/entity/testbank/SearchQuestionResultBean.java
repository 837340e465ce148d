/*
 * One search hit: the matched QuestionLib plus the names of its course, subcourse and chapter and
 * the subcourse id, so a row can show where the question sits; read-only through getters.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class SearchQuestionResultBean implements Serializable {
    private QuestionLib questionLib;
    private String courseName;
    private String subcourseName;
    private String chapterName;
    private Integer subcourseId;

    public QuestionLib getQuestionLib() {
        return questionLib;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }
}
