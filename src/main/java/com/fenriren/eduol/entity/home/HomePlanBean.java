/*
 * Public mutable fields hold one plan record: its id, subcourse id and three text sections.
 */
package com.fenriren.eduol.entity.home;

public class HomePlanBean {

    public Integer id;
    public Integer subcourseId;
    public String examSyllabus;
    public String studyPlain;
    public String chapterWeight;
}
