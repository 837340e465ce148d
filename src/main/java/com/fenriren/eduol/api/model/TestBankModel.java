/*
 * Wraps test-bank endpoints of TestBankApi in methods that take the request parameters as a string
 * map and return a Flowable of that endpoint's payload. Every method takes the same path: it
 * builds a TestBankApi implementation from the Retrofit instance that RetrofitFactory returns,
 * calls the interface method of the same name with the map, and composes the result with a
 * transformer from RxSchedulerHepler. Most methods use handleResult, typed to the method's
 * declared payload. appCommentByCourseIdOrItemsIdNewNoLogin and userSocialList use
 * handleStringResult and yield plain strings. The class declares no fields, so calls share no
 * state within it.
 */
package com.fenriren.eduol.api.model;

import com.fenriren.eduol.api.TestBankApi;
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
import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TestBankModel extends BaseModel {


    /**
     * Retrofit's create builds a new TestBankApi proxy on every call here, since the proxy is not
     * cached in a field. The map is handed through unchanged, so the caller must supply every
     * parameter the endpoint expects.
     */
    public Flowable<BaseTestBankBean> userDidSummry(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .userDidSummry(map)
                .compose(RxSchedulerHepler.<BaseTestBankBean>handleResult());
    }

    public Flowable<CourseBean> chapterQuestionIdTypes(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .chapterQuestionIdTypes(map)
                .compose(RxSchedulerHepler.<CourseBean>handleResult());
    }


    /**
     * Returns the same CourseBean payload as chapterQuestionIdTypes but calls the NoLogin
     * endpoint. The caller picks between the two.
     */
    public Flowable<CourseBean> chapterQuestionIdTypesNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .chapterQuestionIdTypesNoLogin(map)
                .compose(RxSchedulerHepler.<CourseBean>handleResult());
    }


    /**
     * The result is a list of QuestionLib, composed with handleResult typed to that list.
     */
    public Flowable<List<QuestionLib>> questionListByIds(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .questionListByIds(map)
                .compose(RxSchedulerHepler.<List<QuestionLib>>handleResult());
    }

    public Flowable<BaseTestBankBean> addUserSocialForApp(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .addUserSocialForApp(map)
                .compose(RxSchedulerHepler.<BaseTestBankBean>handleResult());
    }

    /**
     * handleStringResult yields a String payload, so any parsing of the comment data is left to
     * the subscriber.
     */
    public Flowable<String> appCommentByCourseIdOrItemsIdNewNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .appCommentByCourseIdOrItemsIdNewNoLogin(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }
    /**
     * Unlike its neighbours, this call gives no explicit type argument to handleResult. Java
     * infers List<AppComment> from the method's return type.
     */
    public Flowable<List<AppComment>> appCommentByCourseIdNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .appCommentByCourseIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Like the comment call above, this returns a String payload rather than a typed bean.
     */
    public Flowable<String> userSocialList(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .userSocialList(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }


    public Flowable<List<AppDailyPractice>> appDailyPracticeCourseAttrIdNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .appDailyPracticeCourseAttrIdNoLogin(map)
                .compose(RxSchedulerHepler.<List<AppDailyPractice>>handleResult());
    }


    public Flowable<List<Report>> getChapterPaperReportDetialByPage(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getChapterPaperReportDetialByPage(map)
                .compose(RxSchedulerHepler.<List<Report>>handleResult());
    }

    public Flowable<BaseTestBankBean> getPaperQuestionIdTypes(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getPaperQuestionIdTypes(map)
                .compose(RxSchedulerHepler.<BaseTestBankBean>handleResult());
    }

    /**
     * Same BaseTestBankBean payload as getPaperQuestionIdTypes, but against the NoLogin endpoint.
     */
    public Flowable<BaseTestBankBean> getPaperQuestionIdTypesForAppNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getPaperQuestionIdTypesForAppNoLogin(map)
                .compose(RxSchedulerHepler.<BaseTestBankBean>handleResult());
    }


    /**
     * This ranking call yields User objects, whereas getAppRankingList below yields AppRankingList
     * entries.
     */
    public Flowable<List<User>> getXkwMoneyAppRankingList(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getXkwMoneyAppRankingList(map)
                .compose(RxSchedulerHepler.<List<User>>handleResult());
    }

    public Flowable<List<AppRankingList>> getAppRankingList(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getAppRankingList(map)
                .compose(RxSchedulerHepler.<List<AppRankingList>>handleResult());
    }

    public Flowable<List<AppChallenge>> getAppChallengeListNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getAppChallengeListNoLogin(map)
                .compose(RxSchedulerHepler.<List<AppChallenge>>handleResult());
    }
    public Flowable<List<LikeSearchBean>> getHotSearchWordNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getHotSearchWordNoLogin(map)
                .compose(RxSchedulerHepler.<List<LikeSearchBean>>handleResult());
    }


    /**
     * Search results come back as SearchQuestionResultBean items. The search terms are whatever
     * the caller put in the map.
     */
    public Flowable<List<SearchQuestionResultBean>> searchQuestionLibNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .searchQuestionLibNoLogin(map)
                .compose(RxSchedulerHepler.<List<SearchQuestionResultBean>>handleResult());
    }
}
