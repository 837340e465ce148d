/*
 * Callbacks that the question-bank screens receive for question search, paper and chapter question
 * lists, answer summaries, hot search words, challenges, comments, rankings, daily practice and
 * chapter reports. Every method is an empty default, so each view implements only the outcomes it
 * needs. Requests mostly report through a success method with parsed data and a failure method
 * with a message and result code. Some related callbacks share a name stem but carry different
 * data types.
 */
package com.fenriren.eduol.api.view;

import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.AppComment;
import com.fenriren.eduol.entity.testbank.AppChallenge;
import com.fenriren.eduol.entity.testbank.AppDailyPractice;
import com.fenriren.eduol.entity.testbank.AppRankingList;
import com.fenriren.eduol.entity.testbank.BaseTestBankBean;
import com.fenriren.eduol.entity.testbank.CourseBean;
import com.fenriren.eduol.entity.testbank.LikeSearchBean;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.Report;
import com.fenriren.eduol.entity.testbank.SearchQuestionResultBean;
import com.taltevan.base.common.IBaseView;

import java.util.List;

public interface ITestBankView extends IBaseView {
    //-----------------------------------------------------------start
    default void searchQuestionLibNoLoginSucc(List<SearchQuestionResultBean> data) {
    }

    default void searchQuestionLibNoLoginFail(String msg, int rsCode) {
    }

    //-----------------------------------------------------------end
    //用户做题接口--------------------start

    default void getPaperQuestionIdTypesSucc(BaseTestBankBean data) {
    }

    default void getPaperQuestionIdTypesFail(String msg, int code) {
    }

    /**
     * The NoLogin variant delivers the same BaseTestBankBean type as the logged-in one above, so
     * one handler can serve both.
     */
    default void getPaperQuestionIdTypesForAppNoLoginSucc(BaseTestBankBean data) {
    }

    default void getPaperQuestionIdTypesForAppNoLoginFail(String msg, int code) {
    }


    default void userDidSummrySucc(BaseTestBankBean data) {
    }

    default void userDidSummryFail(String msg, int code) {
    }

    /**
     * Submitting the user's answers also returns a BaseTestBankBean, like the summary callback
     * above.
     */
    default void addUserSocialForAppSucc(BaseTestBankBean data) {
    }

    default void addUserSocialForAppFail(String msg, int code) {
    }
    //用户做题接口--------------------end

    //根据试卷id查询试题列表
    default void questionListByIdsSucc(List<QuestionLib> items) {
    }

    //根据试卷id查询试题列表
    default void questionListByIdsFail(String msg, int rsCode) {
    }

    //根据章节id查询试题列表
    default void chapterQuestionIdTypesSucc(CourseBean eduolCourse) {
    }

    //根据章节id查询试题列表
    default void chapterQuestionIdTypesFail(String msg, int rsCode) {
    }

    /**
     * The hot search words arrive as LikeSearchBean items.
     */
    default void getHotSearchWordNoLoginSucc(List<LikeSearchBean> items) {
    }

    //获取热门搜索词
    default void getHotSearchWordNoLoginFail(String msg, int rsCode) {
    }

    //---获取题库首页信息-------------------start


    default void getAppChallengeListNoLoginSucc(List<AppChallenge> items) {
    }

    default void getAppChallengeListNoLoginFail(String msg, int rsCode) {

    }

    /**
     * The user social list is delivered as a raw String to be parsed by the view.
     */
    default void userSocialListSucc(String data) {
    }

    default void userSocialListFail(String msg, int rsCode) {
    }

    /**
     * This callback receives the raw String result, while appCommentByCourseIdSucc below receives
     * parsed AppComment items; each has its own failure method.
     */
    default void appCommentByCourseIdOrItemsIdSucc(String data) {
    }

    default void appCommentByCourseIdSucc(List<AppComment> data) {
    }

    default void appCommentByCourseIdFail(String msg, int rsCode) {
    }

    //反馈评论
    default void appCommentByCourseIdOrItemsIdFail(String msg, int rsCode) {
    }

    //---

    default void getXkwMoneyAppRankingListSucc(List<User> data) {

    }

    default void getXkwMoneyAppRankingListFail(String msg, int rsCode) {

    }

    //---

    default void getAppRankingListSucc(List<AppRankingList> data) {

    }

    default void getAppRankingListFail(String msg, int rsCode) {

    }


    default void appDailyPracticeCourseAttrIdNoLoginSucc(List<AppDailyPractice> items) {
    }

    default void appDailyPracticeCourseAttrIdNoLoginFail(String msg, int rsCode) {

    }

    /**
     * Chapter paper reports arrive one page at a time as Report items; paging state stays with the
     * caller.
     */
    default void getChapterPaperReportDetialByPageSucc(List<Report> items) {
    }

    default void getChapterPaperReportDetialByPageFail(String msg, int rsCode) {

    }
    //---获取题库首页信息-------------------end
}
