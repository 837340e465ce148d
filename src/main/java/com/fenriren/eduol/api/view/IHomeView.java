/*
 * Callbacks that the home screen receives for exam time, course arrangement, packages, payments,
 * sign-up flow, study materials, default course, news and question requests. Every method is an
 * empty default, so a view implements only the outcomes it shows. Most requests report through a
 * success method with typed data and a failure method with a message and result code. A few
 * success methods are overloaded by argument type, and the caller's argument type decides which
 * one runs.
 */
package com.fenriren.eduol.api.view;

import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.BaseCourseBean;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.home.AppNews;
import com.fenriren.eduol.entity.home.HomePlanBean;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.other.AppSignFlow;
import com.fenriren.eduol.entity.other.Book;
import com.fenriren.eduol.entity.testbank.AppQuestion;
import com.fenriren.eduol.entity.testbank.Topic;
import com.taltevan.base.common.IBaseView;

import java.util.List;

public interface IHomeView extends IBaseView {
    //考试时间
    default void examTimeSuc(String paramterS) {
    };
    default void examTimeFail(String msg, int rsCode) {
    }

    //课程安排-----------------------------------start
    default void itemListNoLoginSucc(List<HomeVideoBean> bean) {
    }

    default void itemListNoLoginFail(String msg, int rsCode) {
    }

    //---

    default void courseLevelCourseAttrIdSucc(List<HomeVideoBean> bean) {
    }

    default void courseLevelCourseAttrIdFail(String msg, int rsCode) {
    }


    //---

    default void subcourseIdAndMateriaProperByItemsIdNoLoginSucc(List<CourseSetList> bean) {
    }

    default void subcourseIdAndMateriaProperByItemsIdNoLoginFail(String msg, int rsCode) {
    }

    /**
     * This overload takes the raw String result, while the one above takes a parsed CourseSetList
     * list; they share one failure callback.
     */
    default void subcourseIdAndMateriaProperByItemsIdNoLoginSucc(String data) {
    }

    //---

    default void getItemListByNameNoLoginSucc(List<HomeVideoBean> bean) {
    }

    default void getItemListByNameNoLoginFail(String msg, int rsCode) {
    }

    //---

    default void courseLevelNoLoginSucc(List<CourseLevelBean> bean) {
    }

    default void courseLevelNoLoginFail(String msg, int rsCode) {
    }

    //课程安排-----------------------------------end


    default void replyListSucc(List<Topic> bean) {
    }

    default void replyListFail(String msg, int rsCode) {
    }

    //获取套餐信息
    default void plainNoLoginSucc(HomePlanBean bean) {

    }

    default void plainNoLoginFail(String msg, int rsCode) {

    }

    default void banXingItemsSucc(BaseCourseBean data) {
    }

    default void banXingItemsFail(String msg, int code) {
    }

    /**
     * Both payment success callbacks receive only a String message, not a parsed order object.
     */
    default void weiXiPaySucc(String msg) {
    }

    default void weiXiPayFail(String msg, int rsCode) {
    }

    default void aliyPaySucc(String msg) {
    }

    default void aliyPayFail(String msg, int rsCode) {
    }

    default void appSignFlowByCourseIdSucc(List<AppSignFlow> items) {
    }

    default void appSignFlowByCourseIdFail(String msg, int code) {
    }

    default void bookSucc(List<Book> items) {
    }

    /**
     * 领资料提交领取资料表信息
     */
    default void bookSucc(String data) {
    }

    default void bookFail(String msg, int code) {
    }

    /**
     * On success the updated User is passed back, so the view can refresh what it shows for the
     * user.
     */
    default void setDefaultCourseSucc(User bean) {
    }

    default void setDefaultCourseFail(String msg, int rsCode) {
    }

    default void appNewsListSucc(List<AppNews> items) {
    }

    default void appNewsListFail(String msg, int rsCode) {
    }

    default void appQuestionListNoLoginSucc(List<AppQuestion> items) {
    }

    default void appQuestionListNoLoginFail(String msg, int rsCode) {
    }
}
