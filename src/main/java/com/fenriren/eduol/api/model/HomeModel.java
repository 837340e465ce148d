/*
 * Exposes HomeApi calls for home-screen content, payment, course choice and replies as Flowables.
 * Every method gets a Retrofit proxy of HomeApi, passes the caller's map through untouched and
 * composes one RxSchedulerHepler transformer. The transformer differs from endpoint to endpoint,
 * so keep each one in place when editing. Retrofit's RxJava calls are deferred, so nothing is sent
 * until something subscribes.
 */
package com.fenriren.eduol.api.model;

import com.fenriren.eduol.api.HomeApi;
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
import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class HomeModel extends BaseModel {

    /**
     * The exam time comes back as a String through handleStringResult() rather than
     * handleResult(). toPay and toPayByUserId in this class do the same.
     */
    public Flowable<String> examTime(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).examTimeNoLogin(params)
                .compose(RxSchedulerHepler.handleStringResult());
    }
    //查询视频
    public Flowable<List<HomeVideoBean>> courseLevelCourseAttrId(Map<String, String> params) {
        // This is the only call in this class that passes an argument ("1") to handleResult. The
        // no-argument overload used elsewhere is a different method, so dropping the argument
        // changes which handling applies.
        return RetrofitFactory.getRetrofit().create(HomeApi.class).courseLevelCourseAttrIdNoLogin(params)
                .compose(RxSchedulerHepler.handleResult("1"));
    }

    //首页轮播图下面的快讯
    public  Flowable<List<AppNews>> appNewsList(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).appNewsListNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //首页底部课程规划信息
    public Flowable<HomePlanBean> plainNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).plainNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //课程签到流程数据
    public Flowable<List<AppSignFlow>> appSignFlowByCourseId(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).appSignFlowByCourseIdNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //查询常见问题
    public Flowable<List<AppQuestion>> appQuestionListNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).appQuestionListNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //微信支付
    public Flowable<String> toPay(Map<String, String> params) {
        // The payment response stays a raw String via handleStringResult, so any further parsing
        // is left to the subscriber.
        return RetrofitFactory.getRetrofit().create(HomeApi.class).toPay(params)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    //查询支付
    public Flowable<String> toPayByUserId(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).toPayByUserId(params)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    //课程分类
    public Flowable<List<CourseLevelBean>> courseLevelNoLogin(Map<String, String> params) {
        // This is HomeApi's course-level call, typed here as CourseLevelBean. TestBankApi declares
        // its own courseLevelNoLogin with CourseNew entries, so import the right interface when
        // reusing it.
        return RetrofitFactory.getRetrofit().create(HomeApi.class).courseLevelNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //根据商品分类，查询相应的课程
    public Flowable<List<HomeVideoBean>> itemListNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).itemListNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //根据商品分类，查询相应的课程 搬星课堂
    public Flowable<BaseCourseBean> banXingItems(Map<String, String> params) {
        // Returns a single BaseCourseBean instead of a list, unlike itemListNoLogin and
        // getItemListByNameNoLogin, which yield List<HomeVideoBean>.
        return RetrofitFactory.getRetrofit().create(HomeApi.class).banXingItemsNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //根据品目,和商品id,查询课种,和课程科目信息
    public Flowable<List<CourseSetList>> subcourseIdAndMateriaProperByItemsIdNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).subcourseIdAndMateriaProperByItemsIdNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //获取帖子回复列表
    public Flowable<List<Topic>> replyList(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).replyList(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //获取商品类型下的商品
    public Flowable<List<HomeVideoBean>> getItemListByNameNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeApi.class).getItemListByNameNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //设置报考课程
    public Flowable<User> setDefaultCourse(Map<String, String> params) {
        // Setting the exam course yields a User object from the response rather than a status
        // string.
        return RetrofitFactory.getRetrofit().create(HomeApi.class).setDefaultCourse(params)
                .compose(RxSchedulerHepler.handleResult());
    }

}
