/*
 * Immutable pair of an int tid and a String tname, both set once by the constructor and read
 * through getters.
 */
package com.fenriren.eduol.entity.testbank;

public class ScreeningState {
    private int tid;
    private String tname;

    public int getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public ScreeningState(int tid, String tname) {
        this.tid = tid;
        this.tname = tname;
    }
}
