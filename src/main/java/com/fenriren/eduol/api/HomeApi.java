/*
 * Declares Retrofit endpoints for plans, ads, news, questions, books, courses, comments, social
 * replies, payments and province lookups, each returning an RxJava Flowable. All but
 * getProvinceListByckNoLogin take a string map that Retrofit sends as form-encoded fields, and a
 * null key or value in that map makes Retrofit throw while building the request. Most results come
 * wrapped in ResponseData or ResponseDataString, while the book lists return a bare list and
 * several calls return the raw body as a String for the caller to interpret. Paths begin with a
 * slash, so Retrofit resolves them from the root of the base URL's host.
 */
package com.fenriren.eduol.api;

import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.BaseCourseBean;
import com.fenriren.eduol.entity.course.CheckCommentRsBean;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.home.AppAD;
import com.fenriren.eduol.entity.home.AppNews;
import com.fenriren.eduol.entity.home.HomePlanBean;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.other.AppSignFlow;
import com.fenriren.eduol.entity.other.Book;
import com.fenriren.eduol.entity.testbank.AppQuestion;
import com.fenriren.eduol.entity.testbank.Topic;
import com.taltevan.base.http.ResponseData;
import com.taltevan.base.http.ResponseDataString;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HomeApi {
    /**
     * No request goes out until the returned Flowable is subscribed, and each new subscription
     * sends it again; the same holds for every Flowable method in these interfaces.
     */
    @POST("/tiku/plain/getPlainNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<HomePlanBean>> plainNoLogin(@FieldMap Map<String, String> params);

    @POST("/tiku/app/getAppADNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<AppAD>>>  appADNoLogin(@FieldMap Map<String, String> params);

    @POST("/tiku/app/getAppNewsListNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<AppNews>>>  appNewsListNoLogin(@FieldMap Map<String, String> params);

    /**
     * 根据科目ID获取科目下的试题
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppQuestionListNoLogin.do")
    Flowable<ResponseData<List<AppQuestion>>>  appQuestionListNoLogin(@FieldMap Map<String, String> params);

    /**
     获取物料
     */
    @POST("/tiku/app/getAppBookListNoLogin.do")
    @FormUrlEncoded
    Flowable<List<Book>>  appBookListNoLogin(@FieldMap Map<String, String> params);
     /**
     * 购买获取资料
     * */
    @FormUrlEncoded
    @POST("/tiku/book/getBooks.do")
    Flowable<List<Book>>getBooks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getAppSignFlowByCourseIdNoLogin.do")
    Flowable<ResponseData<List<AppSignFlow>>> appSignFlowByCourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * This and the next two endpoints all parse their lists into HomeVideoBean, so a field added
     * to that bean affects all three responses.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getItemsByAttrIdNoLogin.do")
    Flowable<ResponseData<List<HomeVideoBean>>> getItemsByAttrIdNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/course/getItemListByNameNoLogin.do")
    Flowable<ResponseData<List<HomeVideoBean>>> getItemListByNameNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/course/getCourseAttrByIdNoLogin.do")
    Flowable<ResponseData<List<HomeVideoBean>>> getCourseAttrByIdNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelNoLogin.do")
    Flowable<ResponseData<List<CourseLevelBean>>> courseLevelNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getItemListNoLogin.do")
    Flowable<ResponseData<List<HomeVideoBean>>> itemListNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getSubcourseIdAndMateriaProperByItemsIdNoLogin.do")
    Flowable<ResponseData<List<CourseSetList>>> subcourseIdAndMateriaProperByItemsIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * The payload is typed Object, so no particular response shape is parsed and callers can rely
     * only on what ResponseData itself holds.
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoWatchRecordNoLogin.do")
    Flowable<ResponseData<Object>> saveUserVideoWatchRecord(@FieldMap Map<String, String> params);

    /**
     * Returns the raw body as a String rather than a ResponseData wrapper, leaving parsing to the
     * subscriber.
     */
    @FormUrlEncoded
    @POST("/app/course/getExamTimeNoLogin.do")
    Flowable<String> examTimeNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/social/addUserSocialForApp.do")
    Flowable<ResponseData<List<Topic>>> addUserSocialForApp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/social/replyUserSocial.do")
    Flowable<ResponseData<Topic>> replyUserSocial(@FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST("/tiku/social/getReplyList.do")
    Flowable<ResponseData<List<Topic>>> replyList(@FieldMap Map<String, String> params);

    /**
     * Differs from submitAppComment below only in its path; both take a plain string field map and
     * type their payload as Object.
     */
    @POST("/tiku/app/submitAppCommentNew.do")
    @FormUrlEncoded
    Flowable<ResponseData<Object>> submitAppCommentNew(@FieldMap Map<String, String> params);


    @POST("/tiku/app/submitAppComment.do")
    @FormUrlEncoded
    Flowable<ResponseData<Object>> submitAppComment(@FieldMap Map<String, String> params);

    /**
     * Parses the payload into the nested CheckCommentRsBean.VBean type, not the outer bean.
     */
    @POST("/tiku/app/getselectAppcommetOrderNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<CheckCommentRsBean.VBean>> selectAppcommetOrderNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/submitDiggUp.do")
    Flowable<ResponseData<Object>> submitDiggUp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/course/setDefaultCourse.do")
    Flowable<ResponseData<User>> setDefaultCourse(@FieldMap Map<String, String> params);

    /**
     * Uses ResponseDataString as the wrapper, while MineApi.getCourseLevelCourseAttrIdNoLogin
     * posts to the same path but parses it into ResponseData.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelCourseAttrIdNoLogin.do")
    Flowable<ResponseDataString<List<HomeVideoBean>>> courseLevelCourseAttrIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * Both payment calls return the raw body as a String, so its contents must be parsed by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/alipay/app/toPay.do")
    Flowable<String> toPay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/weixin/pay/toPayByUserIdNoLogin.do")
    Flowable<String> toPayByUserId(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/front/banxing/getBanXingItemsNoLogin.do")
    Flowable<ResponseData<BaseCourseBean>> banXingItemsNoLogin(@FieldMap Map<String, String> params);

    @GET("/zk/Major/getProvinceListByckNoLogin.do")
    Flowable<String> getProvinceListByckNoLogin();

    @FormUrlEncoded
    @POST("/province/getProvinceIdByNameNoLogin.do")
    Flowable<String> getProvinceIdByNameNoLogin(@FieldMap Map<String, String> params);

}
