/*
 * Read-only name and content strings with no other behavior.
 */
package com.fenriren.eduol.entity.other;

public class AppSignFlow {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
