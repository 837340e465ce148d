/*
 * Relays home-screen requests between HomeModel and IHomeView. Each request method passes its
 * parameter map to a HomeModel method, subscribes a CommonSubscriber and registers it with
 * addSubscribe. The subscriber hands a successful payload to one view callback and a failure's
 * message and code to another, and never forwards tokenError. The presenter declares no fields of
 * its own: the view arrives through initPresenter in the constructor and the model through
 * createModel, and requests reach them as mView and mModel. Presenter and model method names
 * mostly match. The exceptions are AliyPay, which calls toPay, and WXPay, which calls
 * toPayByUserId.
 */
package com.fenriren.eduol.api.persenter;

import android.annotation.SuppressLint;

import com.fenriren.eduol.api.model.HomeModel;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.BaseCourseBean;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.home.AppNews;
import com.fenriren.eduol.entity.home.HomePlanBean;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.other.AppSignFlow;
import com.fenriren.eduol.entity.testbank.AppQuestion;
import com.fenriren.eduol.entity.testbank.Topic;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.List;
import java.util.Map;

public class HomePersenter extends BasePresenter<HomeModel, IHomeView> {

    /**
     * The view must be handed over here before any request method runs, because every callback
     * goes through mView.
     */
    public HomePersenter(IHomeView iView) {
        initPresenter(iView);
    }

    /**
     * Returns a new HomeModel each time it is called. Which instance mModel holds is up to the
     * base class.
     */
    @Override
    protected HomeModel createModel() {
        return new HomeModel();
    }


    /**
     * The exam-time result arrives as a plain String and is passed to examTimeSuc unparsed.
     */
    @SuppressLint("CheckResult")
    public void examTime(Map<String, String> map) {
        addSubscribe(mModel.examTime(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.examTimeFail(msg,code);
            }

            @Override
            protected void onSuccess(String s) {
                mView.examTimeSuc(s);
            }
        }));

    }
    @SuppressLint("CheckResult")
    public void courseLevelCourseAttrId(Map<String, String> map) {
        // Course levels for a course attribute arrive as HomeVideoBean items, the same type that
        // itemListNoLogin and getItemListByNameNoLogin deliver.
        addSubscribe(mModel.courseLevelCourseAttrId(map).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.courseLevelCourseAttrIdFail(msg,code);
            }

            @Override
            protected void onSuccess(List<HomeVideoBean> homeVideoBeanList) {
                mView.courseLevelCourseAttrIdSucc(homeVideoBeanList);
            }
        }));

    }
    @SuppressLint("CheckResult")
    public void appNewsList(Map<String, String> map) {
        addSubscribe(mModel.appNewsList(map).subscribeWith(new CommonSubscriber<List<AppNews>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.appNewsListFail(msg,code);
            }

            @Override
            protected void onSuccess(List<AppNews> articleList) {
                mView.appNewsListSucc(articleList);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void plainNoLogin(Map<String, String> map) {
        // Unlike most requests here, the plan request yields a single HomePlanBean rather than a
        // list.
        addSubscribe(mModel.plainNoLogin(map).subscribeWith(new CommonSubscriber<HomePlanBean>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.plainNoLoginFail(msg,code);
            }

            @Override
            protected void onSuccess(HomePlanBean homePlanBean) {
                mView.plainNoLoginSucc(homePlanBean);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void appSignFlowByCourseId(Map<String,String> map){
        // Sign-in flow records come back as a list of AppSignFlow for the course named in the map.
        addSubscribe(mModel.appSignFlowByCourseId(map).subscribeWith(new CommonSubscriber<List<AppSignFlow>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.appSignFlowByCourseIdFail(msg,code);
            }

            @Override
            protected void onSuccess(List<AppSignFlow> appSignFlowList) {
                mView.appSignFlowByCourseIdSucc(appSignFlowList);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void appQuestionListNoLogin(Map<String,String> map){
        // Delivers AppQuestion items to the view unchanged.
        addSubscribe(mModel.appQuestionListNoLogin(map).subscribeWith(new CommonSubscriber<List<AppQuestion>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.appQuestionListNoLoginFail(msg,code);
            }

            @Override
            protected void onSuccess(List<AppQuestion> appQuestions) {
                mView.appQuestionListNoLoginSucc(appQuestions);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void AliyPay(Map<String,String> map){
        // Calls the model's toPay and hands its String result to aliyPaySucc without reading it.
        addSubscribe(mModel.toPay(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.aliyPayFail(msg,code);
            }

            @Override
            protected void onSuccess(String s) {
                mView.aliyPaySucc(s);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void WXPay(Map<String,String> map){
        // Routes through the model's toPayByUserId rather than toPay. Results and failures go to
        // the weiXiPay callbacks.
        addSubscribe(mModel.toPayByUserId(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.weiXiPayFail(msg,code);
            }

            @Override
            protected void onSuccess(String s) {
                mView.weiXiPaySucc(s);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void courseLevelNoLogin(Map<String,String> map){
        // Delivers a list of CourseLevelBean.
        addSubscribe(mModel.courseLevelNoLogin(map).subscribeWith(new CommonSubscriber<List<CourseLevelBean>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.courseLevelNoLoginFail(msg,code);
            }

            @Override
            protected void onSuccess(List<CourseLevelBean> courseLevelBeans) {
                mView.courseLevelNoLoginSucc(courseLevelBeans);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void itemListNoLogin(Map<String,String> map){
        // Item lists arrive as HomeVideoBean items.
        addSubscribe(mModel.itemListNoLogin(map).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.itemListNoLoginFail(msg,code);
            }

            @Override
            protected void onSuccess(List<HomeVideoBean> homeVideoBeans) {
                mView.itemListNoLoginSucc(homeVideoBeans);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void banXingItems(Map<String,String> map){
        // Yields one BaseCourseBean rather than a list.
        addSubscribe(mModel.banXingItems(map).subscribeWith(new CommonSubscriber<BaseCourseBean>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.banXingItemsFail(msg,code);
            }

            @Override
            protected void onSuccess(BaseCourseBean baseCourseBean) {
                mView.banXingItemsSucc(baseCourseBean);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void subcourseIdAndMateriaProperByItemsIdNoLogin(Map<String,String> map){
        // Returns CourseSetList items for the items given in the map, without login.
        addSubscribe(mModel.subcourseIdAndMateriaProperByItemsIdNoLogin(map).subscribeWith(new CommonSubscriber<List<CourseSetList>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.subcourseIdAndMateriaProperByItemsIdNoLoginFail(msg,code);
            }

            @Override
            protected void onSuccess(List<CourseSetList> courseSetLists) {
                mView.subcourseIdAndMateriaProperByItemsIdNoLoginSucc(courseSetLists);

            }
        }));
    }
    @SuppressLint("CheckResult")
    public void replyList(Map<String,String> m){
        // Failures of this request are reported through the view's bookFail callback, while
        // results go to replyListSucc as Topic items.
        addSubscribe(mModel.replyList(m).subscribeWith(new CommonSubscriber<List<Topic>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.bookFail(msg,code);

            }

            @Override
            protected void onSuccess(List<Topic> topicBeans) {
                mView.replyListSucc(topicBeans);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void getItemListByNameNoLogin(Map<String,String> m){
        // Looks items up by name and delivers HomeVideoBean items.
        addSubscribe(mModel.getItemListByNameNoLogin(m).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.getItemListByNameNoLoginFail(msg,code);
            }

            @Override
            protected void onSuccess(List<HomeVideoBean> homeVideoBeans) {
                mView.getItemListByNameNoLoginSucc(homeVideoBeans);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void setDefaultCourse(Map<String,String> m){
        // The success payload is a User, which is passed to setDefaultCourseSucc as received.
        addSubscribe(mModel.setDefaultCourse(m).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {

                mView.setDefaultCourseFail(msg,code);
            }

            @Override
            protected void onSuccess(User user) {
                mView.setDefaultCourseSucc(user);
            }
        }));
    }


}
