/*
 * Declares Retrofit endpoints for reports, feedback uploads, payment info, current state, money
 * logs and sources, collections, wrong reviews, courses, items, user editing and expert
 * suggestions, each returning an RxJava Flowable. Most are form-encoded POSTs; the two uploads are
 * multipart, one call is a GET with query parameters, and two carry absolute URLs that bypass the
 * configured base URL. Results are mostly ResponseData wrappers, while four calls return the raw
 * body as a String.
 */
package com.fenriren.eduol.api;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.mine.AppMoneyLogs;
import com.fenriren.eduol.entity.mine.AppMoneySource;
import com.fenriren.eduol.entity.mine.BaseMineBean;
import com.fenriren.eduol.entity.mine.LearnRecordRsBean;
import com.fenriren.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.fenriren.eduol.entity.mine.WXBean;
import com.fenriren.eduol.entity.other.UploadPhotoBean;
import com.fenriren.eduol.entity.testbank.ExpertsSuggest;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.taltevan.base.http.ResponseData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface MineApi {

    @FormUrlEncoded
    @POST("/tiku/report/getReportSummary.do")
    Flowable<ResponseData<BaseMineBean>> reportSummary(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/xeduolmanager/manager/file/uploadFeedbackNoLogin.do")
    Flowable<ResponseData<UploadPhotoBean>> uploadFeedbackNoLogin(@Part MultipartBody.Part file);

    /**
     * Its absolute URL makes Retrofit ignore the base URL for this call, so changing the base URL
     * does not redirect it.
     */
    @Multipart
    @POST("http://203.0.113.10/uploadDL/manager/file/uploadFeedBackVideo.do")
    Flowable<ResponseData<String>> uploadFeedBackVideo(@Part MultipartBody.Part file);

    /**
     * Same path as HomeApi.courseLevelCourseAttrIdNoLogin, but parsed into ResponseData instead of
     * ResponseDataString.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelCourseAttrIdNoLogin.do")
    Flowable<ResponseData<List<HomeVideoBean>>> getCourseLevelCourseAttrIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * A GET, so the map becomes URL query parameters rather than a form body; Retrofit throws on a
     * null key or value.
     */
    @GET("/tiku/student/getStudentPayInfo2.do")
    Flowable<ResponseData<List<UserRegistrationPaymentInfo>>> getStudentPayInfo(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/currentState/getUserCurrentState.do")
    Flowable<ResponseData<LearnRecordRsBean.VBean>> getUserCurrentState(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/tiku/app/submitAppMoneyLogs.do")
    Flowable<ResponseData<Object>> submitAppMoneyLogs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getAppMoneyLogsList.do")
    Flowable<ResponseData<List<AppMoneyLogs>>> getAppMoneyLogsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getAppMoneySourceListNoLogin.do")
    Flowable<ResponseData<List<AppMoneySource>>> getAppMoneySourceListNoLogin(@FieldMap Map<String, String> params);


    /**
     * Despite its name, this reads the user-collection list as WrongOrColltion items, while
     * getSubcourseCount below returns Course items for the same area.
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getUserCollections.do")
    Flowable<ResponseData<List<WrongOrColltion>>> getSubcourseCount1(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/tiku/userCollection/getSubcourseCount.do")
    Flowable<ResponseData<List<Course>>> getSubcourseCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/wrongReview/deleteWrongReviews.do")
    Flowable<ResponseData<Object>> deleteWrongReviews(@FieldMap Map<String, String> params);

    /**
     * Mirrors the collection pair above for wrong reviews: Course items here, WrongOrColltion
     * items from wrongGetSubcourseCount1.
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/getSubcourseCount.do")
    Flowable<ResponseData<List<Course>>> wrongGetSubcourseCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/wrongReview/getWrongReviews.do")
    Flowable<ResponseData<List<WrongOrColltion>>> wrongGetSubcourseCount1(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/tiku/course/getCoursesInitNoLogin.do")
    Flowable<ResponseData<List<Course>>> coursesInitNoLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/tiku/app/getVideoBySubcourseIdNoLogin.do")
    Flowable<ResponseData<List<Course>>> videoBySubcourseIdNoLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/tiku/mtcloud/userAccessUrlNoLogin.do")
    Flowable<String> userAccessUrlNoLogin(@FieldMap Map<String, String> params);

    /**
     * Also uses an absolute URL outside the base URL, and returns the raw body as a String.
     */
    @FormUrlEncoded
    @POST("http://www.learning-site.example/live/oneline/recoveryQuestionNoLogin.do")
    Flowable<String> recoveryQuestionNoLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/tiku/mtcloud/setVideoTeachUserNoLogin.do")
    Flowable<String> setVideoTeachUserNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/course/getSubcourseByProvinceIdNoLogin.do")
    Flowable<ResponseData<List<Course>>> getSubcourseByProvinceIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * This and getMyCourseAndStudyProgress hit different paths but both parse into OrderDetial
     * lists.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getMyItemList.do")
    Flowable<ResponseData<List<OrderDetial>>> myItemList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getMyCourseAndStudyProgress.do")
    Flowable<ResponseData<List<OrderDetial>>> getMyCourseAndStudyProgress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getAppWeiXinNoLogin.do")
    Flowable<ResponseData<List<WXBean>>> getAppWeiXinNoLogin(@FieldMap Map<String, String> params);

    /**
     * Returns the raw String body, so the update's outcome has to be read from it by the caller.
     */
    @FormUrlEncoded
    @POST("/tiku/user/editUser.do")
    Flowable<String> editUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/expertsSuggest/getExpertsSuggest.do")
    Flowable<ResponseData<List<ExpertsSuggest>>> expertsSuggest(@FieldMap Map<String, String> params);


}
