/*
 * A recursive course-set node whose childCourseSetList holds further CourseSetList objects, so a
 * tree of any depth can be built. Every field has a plain getter and setter and starts as null. A
 * node whose children were never set returns null from getChildCourseSetList, not an empty list.
 */
package com.fenriren.eduol.entity.course;

import java.util.List;

public class CourseSetList {
    private Integer subcourseId;
    private String subcourseName;
    private String materiaProper;
    private String materiaProperName;
    private List<CourseSetList> childCourseSetList;

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public String getMateriaProperName() {
        return materiaProperName;
    }

    public void setMateriaProperName(String materiaProperName) {
        this.materiaProperName = materiaProperName;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this node's
     * children.
     */
    public List<CourseSetList> getChildCourseSetList() {
        return childCourseSetList;
    }

    public void setChildCourseSetList(List<CourseSetList> childCourseSetList) {
        this.childCourseSetList = childCourseSetList;
    }
}
