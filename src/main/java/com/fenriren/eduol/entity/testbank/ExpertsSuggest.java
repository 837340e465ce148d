/*
 * Holds one content string, readable through a getter only.
 */
package com.fenriren.eduol.entity.testbank;

public class ExpertsSuggest {
    private String content;

    public String getContent() {
        return content;
    }
}
