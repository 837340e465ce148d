/*
 * Serializable record with a boxed id, which is null when absent, and an int pages count, which
 * reads 0 when absent.
 */
package com.fenriren.eduol.entity.other;

import java.io.Serializable;

public class Book implements Serializable {
    private Integer id;
    private int pages;

    public Integer getId() {
        return id;
    }

    public int getPages() {
        return pages;
    }
}
