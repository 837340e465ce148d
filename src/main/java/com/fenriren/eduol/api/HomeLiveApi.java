/*
 * Declares Retrofit endpoints for subcourse and course video lists, teaching-video listings, and
 * teaching-video watch, custom and log submissions, all form-encoded POSTs returning RxJava
 * Flowables.
 */
package com.fenriren.eduol.api;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.video.VideoListBean;
import com.taltevan.base.http.ResponseData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeLiveApi {

    @FormUrlEncoded
    @POST("/tiku/app/getVideoInfoBySubcourseIdNoLogin.do")
    Flowable<ResponseData<List<Course>>> getVideoInfoBySubcourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * Posts to the same path as the method above but parses the list as CourseSetList, so pick
     * whichever type matches the response fields needed.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoInfoBySubcourseIdNoLogin.do")
    Flowable<ResponseData<List<CourseSetList>>> getVideoInfoBySubcourseIdNoLoginzk(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getVideoByCourseIdNoLogin.do")
    Flowable<ResponseData<List<Course>>> videoByCourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * This and the next endpoint return one VideoListBean rather than a list.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachListNoLogin.do")
    Flowable<ResponseData<VideoListBean>> videoTeachListNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrIdNoLogin.do")
    Flowable<ResponseData<VideoListBean>> getVideoTeachByCourseAttrIdNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/watchVideoTeachAndDeductXkwMoney.do")
    Flowable<ResponseData<Object>> watchVideoTeachAndDeductXkwMoney(@FieldMap Map<String, String> params);

    /**
     * The only method here returning the raw body as a String instead of a ResponseData wrapper.
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitVideoTeachCustom.do")
    Flowable<String> submitVideoTeachCustom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/submitVideoTeachLog.do")
    Flowable<ResponseData<Object>> submitVideoTeachLog(@FieldMap Map<String, String> params);

}
