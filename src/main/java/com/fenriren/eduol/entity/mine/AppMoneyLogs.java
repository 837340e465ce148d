/*
 * Read-only log entry with a title, an int xkwMoney that reads 0 when absent, and dtime kept as a
 * String.
 */
package com.fenriren.eduol.entity.mine;

public class AppMoneyLogs {
    private String title;
    private int xkwMoney;
    private String dtime;

    public String getTitle() {
        return title;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

    public String getDtime() {
        return dtime;
    }
}
