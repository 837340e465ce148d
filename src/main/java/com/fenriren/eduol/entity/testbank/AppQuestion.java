/*
 * A read-only pair of a boxed id and a title string.
 */
package com.fenriren.eduol.entity.testbank;

public class AppQuestion {
    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
