/*
 * A read-only pair of a boxed id and a name, with no setter.
 */
package com.fenriren.eduol.entity.course;

public class CourseNew {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
