/*
 * Serializable course level holding a boxed id, a courseId, a name and a list of SubCoursesBean;
 * that type is itself Serializable, so the list is written along with the parent.
 */
package com.fenriren.eduol.entity.course;

import java.io.Serializable;
import java.util.List;

public class CourseLevelBean implements Serializable {
    private Integer id;
    private Integer courseId;
    private String name;
    private List<SubCoursesBean> subCourses;

    public Integer getId() {
        return id;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public List<SubCoursesBean> getSubCourses() {
        return subCourses;
    }

    /**
     * Uses primitive ints, so a missing id, pid or subCourseId reads as 0 rather than null as in
     * the outer class.
     */
    public static class SubCoursesBean implements Serializable {
        private int id;
        private int pid;
        private int subCourseId;
        private String subCourseName;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getSubCourseId() {
            return subCourseId;
        }

        public String getSubCourseName() {
            return subCourseName;
        }
    }
}
