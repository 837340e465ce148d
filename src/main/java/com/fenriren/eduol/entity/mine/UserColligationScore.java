/*
 * Serializable score record for a user and subcourse. It holds chapter, final, exam and last-exam
 * scores, a correct rate, a report id, the subcourse name and an edit time. The double scores
 * default to 0.0 when never set, while the Integer ids and rate default to null. Readers can
 * therefore tell an absent id from zero, but cannot tell an absent score from a score of zero.
 */
package com.fenriren.eduol.entity.mine;

import java.io.Serializable;

public class UserColligationScore implements Serializable {
	private static final long serialVersionUID = -7078678270887322948L;

	private double chapterColligationScore;

    private Integer id;

    private Integer userId;

    private Integer courseId;

    private Integer subcourseId;

    private String editTime;

    private String subcourseName;

	/**
	 * reportId is package-private, so classes in this package can also read or write it directly
	 * without going through these accessors.
	 */
	public Integer getReportId() {
		return reportId;
	}

	public void setReportId(Integer reportId) {
		this.reportId = reportId;
	}

	Integer reportId;
	/**
     * 考试分数
     */
    double examScore;
    /**
     * 正确率
     */
    Integer correctRate;
    public double getExamScore() {
        return examScore;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    /**
     * Integer, so this returns null until set; unboxing an unset rate into an int throws
     * NullPointerException.
     */
    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public double getChapterColligationScore() {
        return chapterColligationScore;
    }

    public void setChapterColligationScore(double chapterColligationScore) {
        this.chapterColligationScore = chapterColligationScore;
    }

    private double finalColligationScore;

    public double getLastExamScore() {
        return lastExamScore;
    }

    public void setLastExamScore(double lastExamScore) {
        this.lastExamScore = lastExamScore;
    }

    private double lastExamScore;
    /**
     * Returns whatever was last stored, which reads 0.0 on a fresh object because the field is a
     * primitive double.
     */
    public double getFinalColligationScore() {
        if (finalColligationScore==0) {
            finalColligationScore = 0;
        }
        return finalColligationScore;
    }

    public void setFinalColligationScore(double finalColligationScore) {
        this.finalColligationScore = finalColligationScore;
    }

    /**
     * The edit time is held as an unparsed string.
     */
    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }
}
