/*
 * Connects the question-bank screens to TestBankModel: each public method asks the model for one
 * request, subscribes to it with a CommonSubscriber, and passes either the result or the error
 * message and page on to the ITestBankView. The model and view are inherited from the base
 * presenter. The constructor registers the view and createModel supplies the model, and every
 * request method then reads both. Each subscription's Disposable goes to the base presenter's
 * addSubscribe. Requests do not depend on each other and can be made in any order. Only the
 * ranking and hot-word calls fill in their own parameters; all others send the caller's map as
 * given.
 */
package com.fenriren.eduol.api.persenter;

import android.annotation.SuppressLint;

import com.fenriren.eduol.api.model.TestBankModel;
import com.fenriren.eduol.api.view.ITestBankView;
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
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model type argument fixes what createModel must return, and the view type fixes which
 * callbacks the subscribers can reach.
 */
public class TestBankPersenter extends BasePresenter<TestBankModel, ITestBankView> {

    public TestBankPersenter(ITestBankView view) {
        // The request methods call back into mView, so the view has to be registered here before
        // any request is made.
        initPresenter(view);
    }

    @Override
    protected TestBankModel createModel() {
        // Each presenter gets its own new model from this method, so presenters built here never
        // share one model instance.
        return new TestBankModel();
    }

    /**
     * 用户做题汇总
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void userDidSummry(Map<String, String> maps) {
        // The map goes to the model unchanged. A null map is not replaced here, unlike in the two
        // ranking requests.
        Disposable disposable = mModel.userDidSummry(maps).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                // Every onFail in this class drops the isNetWorkError flag. Views receive only the
                // message and page, so they cannot tell a network failure from any other failure.
                mView.userDidSummryFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(BaseTestBankBean data) {
                mView.userDidSummrySucc(data);
            }
        });

        // The Disposable is handed to the base presenter rather than thrown away. Every request
        // method below ends with this same step.
        addSubscribe(disposable);
    }

    /**
     * 生成试卷
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void chapterQuestionIdTypes(Map<String, String> maps) {
        // This is the logged-in variant. Its results go to the same two view callbacks as
        // chapterQuestionIdTypesNoLogin, so the view cannot tell which of the two requests
        // answered.
        Disposable disposable = mModel.chapterQuestionIdTypes(maps).subscribeWith(new CommonSubscriber<CourseBean>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.chapterQuestionIdTypesFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(CourseBean data) {
                mView.chapterQuestionIdTypesSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 生成试卷
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void chapterQuestionIdTypesNoLogin(Map<String, String> maps) {
        // This differs from chapterQuestionIdTypes only in the model call. If both are in flight,
        // the view receives two answers through the same callbacks, in whichever order they
        // complete.
        Disposable disposable = mModel.chapterQuestionIdTypesNoLogin(maps).subscribeWith(new CommonSubscriber<CourseBean>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.chapterQuestionIdTypesFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(CourseBean data) {
                mView.chapterQuestionIdTypesSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 根据题目ID获取题目列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void questionListByIds(Map<String, String> maps) {
        // The ids to fetch come entirely from the caller's map, and the view receives a List of
        // QuestionLib.
        Disposable disposable = mModel.questionListByIds(maps).subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.questionListByIdsFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<QuestionLib> data) {
                mView.questionListByIdsSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 生成试卷笔记或纠错
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void addUserSocialForApp(Map<String, String> maps) {
        // This is a write request. The caller's map decides what gets saved, and on success the
        // view receives the returned BaseTestBankBean.
        Disposable disposable = mModel.addUserSocialForApp(maps).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.addUserSocialForAppFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(BaseTestBankBean data) {
                mView.addUserSocialForAppSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 获取纠错列表或笔记列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void appCommentByCourseIdOrItemsIdNewNoLogin(Map<String, String> maps) {
        // The result arrives as a String and is forwarded without parsing. The view callbacks it
        // uses drop the New and NoLogin parts of this method's name.
        Disposable disposable = mModel.appCommentByCourseIdOrItemsIdNewNoLogin(maps).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.appCommentByCourseIdOrItemsIdFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(String data) {
                mView.appCommentByCourseIdOrItemsIdSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 获取课程评论列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void appCommentByCourseIdNoLogin(Map<String, String> maps) {
        // Unlike the comment request above, this one yields a typed List of AppComment.
        Disposable disposable = mModel.appCommentByCourseIdNoLogin(maps).subscribeWith(new CommonSubscriber<List<AppComment>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.appCommentByCourseIdFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<AppComment> data) {
                mView.appCommentByCourseIdSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 获取笔记
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void userSocialList(Map<String, String> maps) {
        // As with the correction list, the result is a String that the presenter does not decode.
        Disposable disposable = mModel.userSocialList(maps).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.userSocialListFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(String data) {
                mView.userSocialListSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 每日一练题列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void appDailyPracticeCourseAttrIdNoLogin(Map<String, String> maps) {
        // The map is passed on as given, and success delivers a List of AppDailyPractice to the
        // view.
        Disposable disposable = mModel.appDailyPracticeCourseAttrIdNoLogin(maps).subscribeWith(new CommonSubscriber<List<AppDailyPractice>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.appDailyPracticeCourseAttrIdNoLoginFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<AppDailyPractice> data) {
                mView.appDailyPracticeCourseAttrIdNoLoginSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 获取报告列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void getChapterPaperReportDetialByPage(Map<String, String> maps) {
        // The Report list is forwarded as received; the presenter neither filters nor sorts it.
        Disposable disposable = mModel.getChapterPaperReportDetialByPage(maps).subscribeWith(new CommonSubscriber<List<Report>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.getChapterPaperReportDetialByPageFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<Report> data) {
                mView.getChapterPaperReportDetialByPageSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 生成试卷题列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void getPaperQuestionIdTypes(Map<String, String> maps) {
        // This paper request and its NoLogin sibling report to separate view callbacks, unlike the
        // chapter pair above.
        Disposable disposable = mModel.getPaperQuestionIdTypes(maps).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.getPaperQuestionIdTypesFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(BaseTestBankBean data) {
                mView.getPaperQuestionIdTypesSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 生成试卷题列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void getPaperQuestionIdTypesForAppNoLogin(Map<String, String> maps) {
        // Because it has its own callbacks, a view that makes both paper requests can tell their
        // answers apart.
        Disposable disposable = mModel.getPaperQuestionIdTypesForAppNoLogin(maps).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.getPaperQuestionIdTypesForAppNoLoginFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(BaseTestBankBean data) {
                mView.getPaperQuestionIdTypesForAppNoLoginSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 获取排行榜
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void getXkwMoneyAppRankingList(Map<String, String> maps) {
        // A null map is replaced by a default map holding xkwphone=app and a token from
        // EduolGetUtil.getTimeStampToMd5(), computed at the moment of the call. A non-null map,
        // even an empty one, is sent exactly as given, so a caller who passes a map must add any
        // keys the request needs.
        if(maps == null) {
            maps = new HashMap<>();
            maps.put("xkwphone","app");
            maps.put("token",EduolGetUtil.getTimeStampToMd5());
        }
        // Ranking entries here are User objects, unlike the AppRankingList entries of
        // getAppRankingList.
        Disposable disposable = mModel.getXkwMoneyAppRankingList(maps).subscribeWith(new CommonSubscriber<List<User>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.getXkwMoneyAppRankingListFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<User> data) {
                mView.getXkwMoneyAppRankingListSucc(data);
            }
        });

        addSubscribe(disposable);
    }
    /**
     * 获取排行榜
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void getAppRankingList(Map<String, String> maps) {
        // The same default rule applies as in getXkwMoneyAppRankingList. For example,
        // getAppRankingList(null) sends two entries, xkwphone and token, while
        // getAppRankingList(new HashMap<>()) sends none.
        if(maps == null) {
            maps = new HashMap<>();
            maps.put("xkwphone","app");
            maps.put("token",EduolGetUtil.getTimeStampToMd5());
        }
        Disposable disposable = mModel.getAppRankingList(maps).subscribeWith(new CommonSubscriber<List<AppRankingList>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.getAppRankingListFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<AppRankingList> data) {
                mView.getAppRankingListSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 获取挑战列表
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void getAppChallengeListNoLogin(Map<String, String> maps) {
        // The parameters pass through unchanged, and the results are AppChallenge entries.
        Disposable disposable = mModel.getAppChallengeListNoLogin(maps).subscribeWith(new CommonSubscriber<List<AppChallenge>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.getAppChallengeListNoLoginFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<AppChallenge> data) {
                mView.getAppChallengeListNoLoginSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 获取搜索热词
     *
     */
    @SuppressLint("CheckResult")
    public void getHotSearchWordNoLogin() {
        // This method takes no arguments. It always builds the same two keys that the ranking
        // defaults use, and the token is computed again on each call.
        Map<String, String> params = new HashMap<>();
        params.put("xkwphone", "app");
        params.put("token", EduolGetUtil.getTimeStampToMd5());

        Disposable disposable = mModel.getHotSearchWordNoLogin(params).subscribeWith(new CommonSubscriber<List<LikeSearchBean>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.getHotSearchWordNoLoginFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<LikeSearchBean> data) {
                mView.getHotSearchWordNoLoginSucc(data);
            }
        });

        addSubscribe(disposable);
    }

    /**
     * 试题库搜索
     *
     * @param maps
     */
    @SuppressLint("CheckResult")
    public void searchQuestionLibNoLogin(Map<String, String> maps) {
        // The search terms come from the caller's map. Each hit is a SearchQuestionResultBean, and
        // the list goes to the view unchanged.
        Disposable disposable = mModel.searchQuestionLibNoLogin(maps).subscribeWith(new CommonSubscriber<List<SearchQuestionResultBean>>() {
            @Override
            protected void onFail(String errorMsg, int page, boolean isNetWorkError) {
                mView.searchQuestionLibNoLoginFail(errorMsg,page);
            }

            @Override
            protected void onSuccess(List<SearchQuestionResultBean> data) {
                mView.searchQuestionLibNoLoginSucc(data);
            }
        });

        addSubscribe(disposable);
    }
}
