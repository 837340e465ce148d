/*
 * Wraps a single content string, readable only through its getter.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class SituationData implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
