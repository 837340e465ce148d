/*
 * Wraps a list of Course objects under chapters, readable through its getter only.
 */
package com.fenriren.eduol.entity.testbank;

import com.fenriren.eduol.entity.course.Course;

import java.util.List;

public class CourseBean {
    private List<Course> chapters;

    public List<Course> getChapters() {
        return chapters;
    }
}
