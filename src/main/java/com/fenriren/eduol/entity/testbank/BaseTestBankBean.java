/*
 * chapters is private with a getter, while papers and rows are public fields with no accessors.
 */
package com.fenriren.eduol.entity.testbank;

import java.util.List;

public class BaseTestBankBean {
    private List<Inforproblem> chapters;
    public List<Paper> papers;
    public List<Topic> rows;

    public List<Inforproblem> getChapters() {
        return chapters;
    }
}
