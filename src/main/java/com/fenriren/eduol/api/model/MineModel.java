/*
 * Gathers MineApi calls for the personal area as Flowables: the current study state, owned
 * courses, uploads, feedback, reports, transaction logs, wrong-answer review and payment history.
 * Every method creates a Retrofit proxy of MineApi, forwards its argument and composes an
 * RxSchedulerHepler transformer. commitFeedBack is the only one using handleStringResult; the rest
 * use the no-argument handleResult. The upload methods take a prepared MultipartBody.Part instead
 * of a map, so building the part is the caller's job.
 */
package com.fenriren.eduol.api.model;

import com.fenriren.eduol.api.MineApi;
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
import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MineModel extends BaseModel {

    //获取学习记录中最新的一条数据
    public Flowable<LearnRecordRsBean.VBean> userCurrentState(Map<String, String> params) {
        // Typed as the nested VBean class, so callers get that inner object rather than a whole
        // LearnRecordRsBean.
        return RetrofitFactory.getRetrofit().create(MineApi.class).getUserCurrentState(params)
                .compose(RxSchedulerHepler.handleResult());
    }
    //首页推荐三个类型的视频列表
    public Flowable<List<HomeVideoBean>> courseLevelCourseAttrIdNoLogin(Map<String, String> params) {
        // Although its name resembles HomeModel.courseLevelCourseAttrId, this calls MineApi's
        // method and composes plain handleResult(), not handleResult("1").
        return RetrofitFactory.getRetrofit().create(MineApi.class).getCourseLevelCourseAttrIdNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //获取用户课程（包括试用课程）
    public Flowable<List<OrderDetial>> myCourseAndStudyProgress(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(MineApi.class).getMyCourseAndStudyProgress(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //上传图片
    public Flowable<UploadPhotoBean> upLoadImage(MultipartBody.Part photo) {
        // The caller's Part is passed straight to uploadFeedbackNoLogin, and the result is typed
        // as UploadPhotoBean.
        return RetrofitFactory.getRetrofit().create(MineApi.class).uploadFeedbackNoLogin(photo)
                .compose(RxSchedulerHepler.handleResult());
    }

    //上传小视频
    public Flowable<String> upLoadVideo(MultipartBody.Part file) {
        // Unlike upLoadImage, the video upload yields a plain String through handleResult() rather
        // than an UploadPhotoBean.
        return RetrofitFactory.getRetrofit().create(MineApi.class).uploadFeedBackVideo(file)
                .compose(RxSchedulerHepler.handleResult());
    }

    //反馈
    public Flowable<String> commitFeedBack(Map<String, String> params) {
        // handleStringResult is a different transformer from handleResult, so switching this line
        // changes how the feedback response is processed.
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .recoveryQuestionNoLogin(params)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    //查询我的直播课程 myItemList
    public Flowable<List<OrderDetial>> myItemList(Map<String, String> params) {
        // Shares OrderDetial as its item type with myCourseAndStudyProgress, but it calls
        // MineApi.myItemList, a separate method.
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .myItemList(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //根据综合课种id 查询下属科目
    public Flowable<List<Course>> videoBySubcourseIdNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .videoBySubcourseIdNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //获取知识点,评估，总分
    public Flowable<BaseMineBean> reportSummary(Map<String, String> params){
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .reportSummary(params)
                .compose(RxSchedulerHepler.handleResult());
    }


    //获取专家建议信息
    public Flowable<List<ExpertsSuggest>> expertsSuggest(Map<String, String> params){
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .expertsSuggest(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //交易记录列表
    public Flowable<List<AppMoneyLogs>> getAppMoneyLogsList(Map<String, String> params){
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .getAppMoneyLogsList(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //获取学豆来源列表
    public Flowable<List<AppMoneySource>> getAppMoneySourceListNoLogin(Map<String, String> params){
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .getAppMoneySourceListNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //查询记录每个试卷的做题数量
    public Flowable<List<Course>> getSubcourseCount(Map<String, String> params){
        // This method and wrongGetSubcourseCount both yield List<Course>, so one Course-based
        // display can serve both, but they call separate MineApi methods.
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .getSubcourseCount(params)
                .compose(RxSchedulerHepler.handleResult());
    }
    //查询记录每个试卷的错题
    public Flowable<List<Course>> wrongGetSubcourseCount(Map<String, String> params){
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .wrongGetSubcourseCount(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //删除错题练习
    public Flowable<Object> deleteWrongReviews(Map<String, String> params){
        // Deletion yields Flowable<Object>, so callers should act on emission or error, not on the
        // emitted value's type.
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .deleteWrongReviews(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //缴费记录
    public Flowable<List<UserRegistrationPaymentInfo>> getStudentPayInfo(Map<String, String> params){
        // Payment history arrives as a list of UserRegistrationPaymentInfo, a different type from
        // the AppMoneyLogs list returned by getAppMoneyLogsList.
        return RetrofitFactory.getRetrofit()
                .create(MineApi.class)
                .getStudentPayInfo(params)
                .compose(RxSchedulerHepler.handleResult());
    }

}
