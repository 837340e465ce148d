/*
 * Holds one word string, readable through a getter only.
 */
package com.fenriren.eduol.entity.testbank;

public class LikeSearchBean {
    private String word;

    public String getWord() {
        return word;
    }
}
