/*
 * Serializable state of one user's practice or exam session on a paper. It holds the ids that
 * locate course, subcourse, chapter, type and paper; the question and answer sets, kept as
 * strings; the time used, the auto-next flag, the record time and the last score. Every field is a
 * wrapper or String, so each one is null until its setter is called. Most string setters trim
 * their input, so stored id sets and numbering carry no surrounding whitespace; the answer set and
 * record time are stored exactly as given.
 */
package com.fenriren.eduol.entity.mine;

import java.io.Serializable;

public class CurrentState implements Serializable {

	/**
	 * Fixed serial version keeps serialized sessions compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = -4282041559836543050L;

	/**
	 * 最后一次考试分数
	 */
	private Double examScore;

	/**
	 * 主键ID
	 */
	private Integer id;

	/**
	 * 用户ID
	 */
	private Integer userId;

	/**
	 * 课程ID
	 */
	private Integer courseId;

	/**
	 * 子课程id
	 */
	private Integer subcourseId;

	/**
	 * 章节ID
	 */
	private Integer chapterId;

	/**
	 * doTypeId
	 */
	private Integer doTypeId;

	/**
	 * paperId
	 */
	private Integer paperId;

	/**
	 * 组成该套试卷的所有题目ID（有序）
	 */
	private String selectedQuestionIdSet;

	/**
	 * 用户已做过的题目id集合
	 */
	private String didQuestionIdSet;

	/**
	 * 用户选择标注的题目id集合
	 */
	private String markQuestionIdSet;

	/**
	 * 用户做题答案按题内顺序排列的集合
	 */
	private String didAnswerSet;

	/**
	 * 正确结果的题目ID顺序集合
	 */
	private String answerCorrectSet;

	/**
	 * 用户编号集
	 */
	private String userQuestionNum;

	/**
	 * 用户题目顺序类型
	 */
	private String userQuestionType;

	/**
	 * 消耗时间
	 */
	private Integer usedTime;

	/**
	 * 是否自动下一题
	 */
	private Integer isAutoNext;
	/**
	 * 考试时间
	 */
	private String recordTime;

	/**
	 * Double, not double, so a session with no score returns null rather than 0.0; callers that
	 * unbox it must check for null first.
	 */
	public Double getExamScore() {
		return examScore;
	}

	public void setExamScore(Double examScore) {
		this.examScore = examScore;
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

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getDoTypeId() {
		return doTypeId;
	}

	public void setDoTypeId(Integer doTypeId) {
		this.doTypeId = doTypeId;
	}

	public Integer getPaperId() {
		return paperId;
	}

	public void setPaperId(Integer paperId) {
		this.paperId = paperId;
	}

	public String getSelectedQuestionIdSet() {
		return selectedQuestionIdSet;
	}

	public void setSelectedQuestionIdSet(String selectedQuestionIdSet) {
		// Null stays null; otherwise surrounding whitespace is removed, for example "  12  " is
		// stored as "12". The other trimming setters below follow the same rule.
		this.selectedQuestionIdSet = selectedQuestionIdSet == null ? null : selectedQuestionIdSet.trim();
	}

	public String getDidQuestionIdSet() {
		return didQuestionIdSet;
	}

	public void setDidQuestionIdSet(String didQuestionIdSet) {
		this.didQuestionIdSet = didQuestionIdSet == null ? null : didQuestionIdSet.trim();
	}

	public String getMarkQuestionIdSet() {
		return markQuestionIdSet;
	}

	public void setMarkQuestionIdSet(String markQuestionIdSet) {
		this.markQuestionIdSet = markQuestionIdSet == null ? null : markQuestionIdSet.trim();
	}

	public String getDidAnswerSet() {
		return didAnswerSet;
	}

	public void setDidAnswerSet(String didAnswerSet) {
		// Unlike the id-set setters, this does no trimming, so leading or trailing whitespace in
		// the answer set is kept as given.
		this.didAnswerSet = didAnswerSet;
	}

	public String getAnswerCorrectSet() {
		return answerCorrectSet;
	}

	public void setAnswerCorrectSet(String answerCorrectSet) {
		this.answerCorrectSet = answerCorrectSet == null ? null : answerCorrectSet.trim();
	}

	public String getUserQuestionNum() {
		return userQuestionNum;
	}

	public void setUserQuestionNum(String userQuestionNum) {
		this.userQuestionNum = userQuestionNum == null ? null : userQuestionNum.trim();
	}

	public String getUserQuestionType() {
		return userQuestionType;
	}

	public void setUserQuestionType(String userQuestionType) {
		this.userQuestionType = userQuestionType == null ? null : userQuestionType.trim();
	}

	public Integer getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(Integer usedTime) {
		this.usedTime = usedTime;
	}

	public Integer getIsAutoNext() {
		return isAutoNext;
	}

	public void setIsAutoNext(Integer isAutoNext) {
		// Stored as Integer, so an unset flag is null rather than 0, and callers must handle null
		// before unboxing.
		this.isAutoNext = isAutoNext;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		// Kept as a plain string with no trimming or parsing; its format is whatever the caller
		// supplies.
		this.recordTime = recordTime;
	}
}
