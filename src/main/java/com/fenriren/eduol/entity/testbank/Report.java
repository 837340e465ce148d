/*
 * Read-only report entry holding a title, a record time kept as text, and the int id of the done
 * record.
 */
package com.fenriren.eduol.entity.testbank;

public class Report {
    private String reportTitle;
    private String recordTime;
    private int didRecordId;

    public String getReportTitle() {
        return reportTitle;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getDidRecordId() {
        return didRecordId;
    }
}
