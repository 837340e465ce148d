/*
 * Holds a single day value as a String, exposed by a getter only.
 */
package com.fenriren.eduol.entity.home;

public class HomeTestTimeBean {
    private String day;

    public String getDay() {
        return day;
    }
}
