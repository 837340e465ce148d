package com.greendao.entity;

import com.fenriren.eduol.entity.testbank.QuestionLib;

import java.util.List;

public class CourseEntity {
    private Long id;
    private Integer pid;
    private String name;

    public CourseEntity() {
    }

    public CourseEntity(Long id, Integer pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Child chapters and their questions, as the downloaded question bank nests them (kept out of this table). */
    private List<CourseEntity> childrens;
    private List<QuestionLib> questionLibs;

    public List<QuestionLib> getQuestionLibs() {
        return questionLibs;
    }

    /** Adds this entity and its children to the flat list that is written to the database. */
    public void setDataToDB(List<CourseEntity> list) {
        list.add(this);
        if (childrens != null) {
            for (CourseEntity child : childrens) {
                if (child != null) child.setDataToDB(list);
            }
        }
    }
}
