/*
 * Serializable data holder for one video's metadata, its links to course, chapter, paper and
 * question bank, and its play and vote counts. Most getters return the field as stored, but a few
 * normalise it. The courseware URL, courseware name and duration getters turn null into "". getId
 * turns null into -1 and getVideoUrl turns "" into null, and both write that value back into the
 * field. A getter call can therefore change what is later serialized.
 */
package com.fenriren.eduol.entity.video;

import com.fenriren.eduol.util.StringUtils;

import java.io.Serializable;

/**
 * 视频实体
 */
public class Video implements Serializable{
	/**
	 * Fixed stream identifier; changing it makes instances serialized under the current value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -1631091153989176992L;
	/*
	 * 视频id
	 */
	private Integer id;
	/*
	 * 视频标题
	 */
	private String videoTitle;
	
	/*
	 * 视频简介
	 */
	private String introduction;
	
	/*
	 * remark
	 */
	private String materiaProper;
	
	
	/*
	 * 视频预览图片地址
	 */
	private String thumbUrl;
	/*
	 * 视频时长
	 */
	private String duration;
	
	/*
	 * 上传时间
	 */
	private String upLoadTime;
	/*
	 * 状态
	 */
	private Integer state;
	
	/*
	 * 达到观看视频时长
	 */
	private Integer watchTime;
	
	/*
	 * 视频总时长
	 */
	private Integer totalVideoTime;
	
	
	/*
	 * 课程ID
	 */
	private int courseId;
	
	/*
	 * 子课程ID
	 */
	private Integer subcourseId;
	/*
	 * 章节ID
	 */
	private Integer chapterId;
	/*
	 * 试卷ID
	 */
	private Integer paperId;
	
	/*
	 * 题库id
	 */
	private Integer questionLibId;
	
	/*
	 * 视频地址
	 */
	private String videoUrl;
	/*
	 * 课件地址
	 */
	private String coursewareUrl;
	/*
	 * 课件名称
	 */
	private String coursewareUrlName;
	
	
	/*
	 * 播放次数
	 */
	private Integer playedCount;
	/*
	 * 评分
	 */
	private Integer rating;
	/*
	 * 顶
	 */
	private Integer diggUp;
	/*
	 * 踩
	 */
	private Integer diggDown;
	/*
	 * 视频类型
	 */
	private Integer videoType;
	
	/*
	 * 上传显示次数
	 */
	private Integer upShow;

	public String getCoursewareUrl() {
		// Only the returned value becomes "" when the field is null; the field itself stays null.
		return coursewareUrl == null ? "" : coursewareUrl;
	}

	public void setCoursewareUrl(String coursewareUrl) {
		this.coursewareUrl = coursewareUrl;
	}

	public String getCoursewareUrlName() {
		return coursewareUrlName == null ? "" : coursewareUrlName;
	}

	public void setCoursewareUrlName(String coursewareUrlName) {
		this.coursewareUrlName = coursewareUrlName;
	}

	public Integer getWatchTime() {
		return watchTime;
	}

	public void setWatchTime(Integer watchTime) {
		this.watchTime = watchTime;
	}

	public Integer getTotalVideoTime() {
		return totalVideoTime;
	}

	public void setTotalVideoTime(Integer totalVideoTime) {
		this.totalVideoTime = totalVideoTime;
	}

	public String getDuration() {
		// Returns "" rather than null, so callers can use the text directly; unlike totalVideoTime
		// this is free-form text, not a number.
		return duration == null ? "" : duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getUpLoadTime() {
		return upLoadTime;
	}

	public void setUpLoadTime(String upLoadTime) {
		this.upLoadTime = upLoadTime;
	}

	public Integer getState() {
		return state;
	}

	/**
	 * courseId is a primitive int, so an unset value reads as 0, while every other id here stays
	 * null until set.
	 */
	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getMateriaProper() {
		return materiaProper;
	}

	public void setMateriaProper(String materiaProper) {
		this.materiaProper = materiaProper;
	}

	public Integer getId() {
		// The -1 is stored, not just returned, so after the first call the field is no longer
		// null, and that -1 is what gets serialized.
		if (id == null) {
			id = -1;
		}
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Integer getPaperId() {
		return paperId;
	}

	public void setPaperId(Integer paperId) {
		this.paperId = paperId;
	}

	public Integer getQuestionLibId() {
		return questionLibId;
	}

	public void setQuestionLibId(Integer questionLibId) {
		this.questionLibId = questionLibId;
	}

	public String getVideoTitle() {
		// Any title that StringUtils.isEmpty reports as empty comes back as ""; the field is left
		// as it was.
		return StringUtils.isEmpty(videoTitle) ? "" : videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getVideoUrl() {
		/*
		 * 空字符串按null处理
		 */
		if ("".equals(videoUrl)) {
			// The null is written back into the field, so this getter never returns "", and
			// callers must handle null instead.
			videoUrl = null;
		}
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Integer getPlayedCount() {
		return playedCount;
	}

	public void setPlayedCount(Integer playedCount) {
		this.playedCount = playedCount;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public Integer getDiggUp() {
		return diggUp;
	}

	public void setDiggUp(Integer diggUp) {
		this.diggUp = diggUp;
	}

	public Integer getDiggDown() {
		return diggDown;
	}

	public void setDiggDown(Integer diggDown) {
		this.diggDown = diggDown;
	}

	public Integer getVideoType() {
		return videoType;
	}

	public void setVideoType(Integer videoType) {
		this.videoType = videoType;
	}

	/**
	 * Static accessor that only exposes the constant above.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Integer getUpShow() {
		return upShow;
	}

	public void setUpShow(Integer upShow) {
		this.upShow = upShow;
	}
	
}
