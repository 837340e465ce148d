/*
 * Turns four video-lookup calls of HomeLiveApi into Flowables for callers that supply a ready-made
 * parameter map. Each method gets a Retrofit proxy of HomeLiveApi and forwards the map unchanged.
 * It then composes the no-argument RxSchedulerHepler.handleResult() transformer, so callers
 * receive the typed result that the transformer emits.
 */
package com.fenriren.eduol.api.model;

import com.fenriren.eduol.api.HomeLiveApi;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.video.VideoListBean;
import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class HomeLiveModel extends BaseModel {

    //视频列表
    public Flowable<VideoListBean> videoTeachList(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeLiveApi.class).videoTeachListNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //根据课程id查找视频
    public Flowable<List<Course>> videoByCourseIdNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeLiveApi.class).videoByCourseIdNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //通过课程id查找视频科目下的视频
    public Flowable<List<Course>> getVideoInfoBySubcourseIdNoLogin(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(HomeLiveApi.class).getVideoInfoBySubcourseIdNoLogin(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //通过课程id查找视频科目下的视频
    public Flowable<List<CourseSetList>> getVideoInfoBySubcourseIdNoLoginzk(Map<String, String> params) {
        // Looks the same as getVideoInfoBySubcourseIdNoLogin, but it calls the separate zk method
        // and yields CourseSetList items instead of Course, so callers cannot swap one for the
        // other.
        return RetrofitFactory.getRetrofit().create(HomeLiveApi.class).getVideoInfoBySubcourseIdNoLoginzk(params)
                .compose(RxSchedulerHepler.handleResult());
    }

}
