/*
 * Turns home-page video requests into view callbacks. Each public method asks HomeLiveModel for a
 * Flowable, subscribes a CommonSubscriber to it and registers that subscriber through
 * addSubscribe. The subscriber's onSuccess hands the payload to the view's matching success
 * callback, and onFail hands the message and code to the matching failure callback. The view
 * enters through initPresenter in the constructor, and createModel supplies a HomeLiveModel to the
 * base class. The request methods reach both through mView and mModel.
 */
package com.fenriren.eduol.api.persenter;

import android.annotation.SuppressLint;

import com.fenriren.eduol.api.model.HomeLiveModel;
import com.fenriren.eduol.api.view.IHomeLiveView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.video.VideoListBean;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.List;
import java.util.Map;

public class HomeLivePersenter extends BasePresenter<HomeLiveModel,IHomeLiveView> {


    /**
     * Passing the view to initPresenter is the only setup done here. The request methods then use
     * mView and mModel.
     */
    public HomeLivePersenter(IHomeLiveView view){
        initPresenter(view);
    }
    @Override
    protected HomeLiveModel createModel() {
        return new HomeLiveModel();
    }

    /**
     * Silences Android lint's CheckResult warning for the Rx call chain.
     */
    @SuppressLint("CheckResult")
    public void videoTeachList(Map<String,String> m){
        // subscribeWith returns the subscriber it was given, so addSubscribe receives this
        // CommonSubscriber itself.
        addSubscribe( mModel.videoTeachList(m).subscribeWith(new CommonSubscriber<VideoListBean>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                // The tokenError flag is not passed on; the view gets only the message and code.
                mView.videoTeachListFail(msg,code);
            }

            @Override
            protected void onSuccess(VideoListBean videoListBean) {
                mView.videoTeachListSuc(videoListBean);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void videoByCourse(Map<String,String> m){
        // The presenter method videoByCourse delegates to the model's videoByCourseIdNoLogin and
        // delivers a list of Course.
        addSubscribe( mModel.videoByCourseIdNoLogin(m).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.videoByCourseFail(msg,code);
            }

            @Override
            protected void onSuccess(List<Course> courseList) {
                mView.videoByCourseSucc(courseList);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void getVideoInfoBySubcourseIdNoLogin(Map<String,String> m){
        addSubscribe( mModel.getVideoInfoBySubcourseIdNoLogin(m).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.getVideoInfoBySubcourseIdNoLoginFail(msg,code);
            }

            @Override
            protected void onSuccess(List<Course> courseList) {
                mView.getVideoInfoBySubcourseIdNoLoginSucc(courseList);
            }
        }));
    }
    @SuppressLint("CheckResult")
    public void getVideoInfoBySubcourseIdNoLoginzk(Map<String,String> m){
        // Differs from getVideoInfoBySubcourseIdNoLogin in its payload: CourseSetList items rather
        // than Course.
        addSubscribe( mModel.getVideoInfoBySubcourseIdNoLoginzk(m).subscribeWith(new CommonSubscriber<List<CourseSetList>>() {
            @Override
            protected void onFail(String msg, int code, boolean tokenError) {
                mView.getVideoInfoBySubcourseIdNoLoginzkFail(msg,code);
            }

            @Override
            protected void onSuccess(List<CourseSetList> courseSetLists) {
                mView.getVideoInfoBySubcourseIdNoLoginzkSucc(courseSetLists);
            }
        }));
    }

}
