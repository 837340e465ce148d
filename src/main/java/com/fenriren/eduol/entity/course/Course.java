/*
 * Serializable tree node in which childrens nests further Course objects and videos lists Video
 * entries. Serializing one Course therefore writes its whole subtree, and Video must be
 * Serializable for that to succeed. The three constructors set nothing, the id, or the id and
 * name; the remaining fields other than childrens and videos have no setters here.
 */
package com.fenriren.eduol.entity.course;

import com.fenriren.eduol.entity.video.Video;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {
    private Integer questionNum;
    private Integer id;
    private Integer pid;
    private String name;
    private String shortName;
    private String materiaProper;
    private Integer orderIndex;
    /**
     * An array of Integer arrays, so each inner row may differ in length and any element may be
     * null.
     */
    private Integer[][] questionIdTypes;
    private List<Course> childrens;
    private List<Video> videos;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it alter this node's children.
     */
    public List<Course> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<Course> childrens) {
        this.childrens = childrens;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public Course() {
    }

    public Course(Integer id) {
        this.id = id;
    }

    public Course(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }
}
