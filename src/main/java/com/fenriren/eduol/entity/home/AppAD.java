/*
 * Links an ad image string to a boxed course id, and both have getters only.
 */
package com.fenriren.eduol.entity.home;

public class AppAD {
    private Integer courseId;
    private String adImage;

    public Integer getCourseId() {
        return courseId;
    }

    public String getAdImage() {
        return adImage;
    }
}
