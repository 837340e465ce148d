/*
 * Read-only holder for a question type's id and name; no setter or constructor in this class fills
 * them.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class QuestionType implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
