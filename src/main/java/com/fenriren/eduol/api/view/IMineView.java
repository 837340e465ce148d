/*
 * Callbacks that the "mine" area receives for purchased courses, learning state, feedback, expert
 * suggestions, uploads, payment and money logs, reports, course videos and money sources. Every
 * method is an empty default, so an implementation overrides only what its screen uses. Most
 * requests pair a success method with typed data and a failure method with a message and code.
 */
package com.fenriren.eduol.api.view;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.mine.AppMoneyLogs;
import com.fenriren.eduol.entity.mine.AppMoneySource;
import com.fenriren.eduol.entity.mine.BaseMineBean;
import com.fenriren.eduol.entity.mine.LearnRecordRsBean;
import com.fenriren.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.fenriren.eduol.entity.other.UploadPhotoBean;
import com.fenriren.eduol.entity.testbank.ExpertsSuggest;
import com.taltevan.base.common.IBaseView;

import java.util.List;

public interface IMineView extends IBaseView {
    default void myCourseAndStudySucc(List<OrderDetial> items) {
    }

    default void myCourseAndStudyFail(String msg, int code) {
    }

    default void myItemListSucc(List<OrderDetial> items) {
    }

    default void myItemListFail(String msg, int code) {
    }

    /**
     * The learning state arrives as the nested VBean of LearnRecordRsBean, not the whole bean.
     */
    default void userCurrentStateSuc(LearnRecordRsBean.VBean s) {
    }

    default void userCurrentStateFail(String msg, int code) {
    }

    default void commitFeedBackSucc(String data) {
    }

    default void commitFeedBackFail(String msg, int code) {
    }

    default void expertsSuggestSucc(List<ExpertsSuggest> o) {
    }

    default void expertsSuggestFail(String msg, int code) {
    }

    /**
     * An image upload returns an UploadPhotoBean, while a video upload below returns a plain
     * String; each has its own failure callback.
     */
    default void upLoadImageSucc(UploadPhotoBean data) {
    }

    default void upLoadVideoSucc(String data) {
    }

    default void upLoadVideoFail(String msg, int code) {
    }

    default void upLoadImageFail(String msg, int code) {
    }

    default void getPayInfoSucc(List<UserRegistrationPaymentInfo> items) {
    }

    default void getPayInfoFail(String msg, int code) {
    }

    default void getAppMoneyLogsListSucc(List<AppMoneyLogs> items) {
    }

    default void getAppMoneyLogsListFail(String msg, int code) {
    }

    default void reportSummarySucc(BaseMineBean data) {
    }

    default void reportSummaryFail(String msg, int code) {
    }

    //---
    default void courseLevelCourseAttrSucc(List<HomeVideoBean> bean) {
    }

    //通过子课id获取小节
    default void videoBySubcourseIdNoLoginSucc(List<Course> items) {
    }

    default void videoBySubcourseIdNoLoginFail(String msg, int rsCode) {
    }

    default void deleteWrongReviewsSucc(Object data) {
    }

    default void deleteWrongReviewsFail(String msg, int rsCode) {
    }

    default void getAppMoneySourceListNoLoginSucc(List<AppMoneySource> items) {
    }

    default void getAppMoneySourceListNoLoginFail(String msg, int rsCode) {
    }

    //获取子课程的视频数量
    default void getSubcourseCountSucc(List<Course> items) {
    }

    default void getSubcourseCountFail(String msg, int rsCode) {
    }

    /**
     * Unlike the other methods, this one has no Succ or Fail suffix and receives the raw String
     * result.
     */
    default void  appWeiXinNoLogin(String data){

    }
}
