package com.fenriren.eduol.api;

import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.AppComment;
import com.fenriren.eduol.entity.course.CourseNew;
import com.fenriren.eduol.entity.testbank.AppChallenge;
import com.fenriren.eduol.entity.testbank.AppDailyPractice;
import com.fenriren.eduol.entity.testbank.AppRankingList;
import com.fenriren.eduol.entity.testbank.BaseTestBankBean;
import com.fenriren.eduol.entity.testbank.CourseBean;
import com.fenriren.eduol.entity.testbank.LikeSearchBean;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.RecordGet;
import com.fenriren.eduol.entity.testbank.Report;
import com.fenriren.eduol.entity.testbank.SearchQuestionResultBean;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.taltevan.base.http.ResponseData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 题库
 */
public interface  TestBankApi {

    //获取章节下的试题（需登录）
    @POST("/tiku/course/getChapterQuestionIdTypes.do")
    @FormUrlEncoded
    Flowable<ResponseData<CourseBean>> chapterQuestionIdTypes(@FieldMap Map<String, String> params);

    //获取无登录验证的课程分类
    @POST("/tiku/course/getChapterQuestionIdTypesNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<CourseBean>> chapterQuestionIdTypesNoLogin(@FieldMap Map<String, String> params);

    //获取试卷下所有题目（不带答案）
    @POST("/tiku/paper/getPaperQuestionIdTypesForAppNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<BaseTestBankBean>> getPaperQuestionIdTypesForAppNoLogin(@FieldMap Map<String, String> params);

    //单选题，多选题随机
    @POST("/tiku/app/getAppDailyPracticeCourseAttrIdNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<AppDailyPractice>>> appDailyPracticeCourseAttrIdNoLogin(@FieldMap Map<String, String> params);

    //大家都在刷 每日一练
    @POST("/tiku/app/getAppChallengeListNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<AppChallenge>>> getAppChallengeListNoLogin(@FieldMap Map<String, String> params);

    //根据试卷id获取试卷下的所有的试题
    @POST("/tiku/paper/getPaperQuestionIdTypes.do")
    @FormUrlEncoded
    Flowable<ResponseData<BaseTestBankBean>> getPaperQuestionIdTypes(@FieldMap Map<String, String> params);

    //根据试卷id获取试卷下的所有的试题 会查询试题下的错题-------任务
    @POST("/tiku/didRecord/getRedoQuestionIdTypes.do")
    @FormUrlEncoded
    Flowable<ResponseData<RecordGet>> getRedoQuestionIdTypes(@FieldMap Map<String, String> params);

    //流量变现接口
    @POST("/tiku/app/getXkwMoneyAppRankingList.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<User>>> getXkwMoneyAppRankingList(@FieldMap Map<String, String> params);

    //提交章节练习数据
    @POST("/tiku/currentState/saveUserCurrentStateForAppSubmit.do")
    @FormUrlEncoded
    Flowable<String> saveUserCurrentStateForAppSubmit(@FieldMap Map<String, String> params);

    //获取章节/真题下的试题总量，已做数量，答对数量
    @POST("/tiku/didRecord/getUserDidSummry.do")
    @FormUrlEncoded
    Flowable<ResponseData<BaseTestBankBean>> userDidSummry(@FieldMap Map<String, String> params);

    //保存收藏，取消
    @POST("/tiku/userCollection/editUserCollectionForApp.do")
    @FormUrlEncoded
    Flowable<String> editUserCollectionForApp(@FieldMap Map<String, String> params);

    //获取试题列表
    @POST("/tiku/questionLib/getQuestionListByIds.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<QuestionLib>>> questionListByIds(@FieldMap Map<String, String> params);

    //排名列表
    @POST("/tiku/app/getAppRankingList.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<AppRankingList>>> getAppRankingList(@FieldMap Map<String, String> params);

    //提交每日一练成绩
    @POST("/tiku/app/submitAppDailyPracticeForApp.do")
    @FormUrlEncoded
    Flowable<String> submitAppDailyPracticeForApp(@FieldMap Map<String, String> params);

    //提交排位赛成绩
    @POST("/tiku/app/submitAppChallengeForApp.do")
    @FormUrlEncoded
    Flowable<String> submitAppChallengeForApp(@FieldMap Map<String, String> params);

    //获取评估、对位情况
    @POST("/tiku/report/getChapterPaperReportDetialByPage.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<Report>>> getChapterPaperReportDetialByPage(@FieldMap Map<String, String> params);

    //获取收藏列表
    @POST("/tiku/userCollection/getUserCollections.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<WrongOrColltion>>> userCollections(@FieldMap Map<String, String> params);

    //添加互动信息
    @POST("/tiku/social/addUserSocialForApp.do")
    @FormUrlEncoded
    Flowable<ResponseData<BaseTestBankBean>> addUserSocialForApp(@FieldMap Map<String, String> params);

    //获取互动信息列表和回复列表 （图文问答 和 纠错）
    @POST("/tiku/social/getSocialAndReplyList.do")
    @FormUrlEncoded
    Flowable<ResponseData<BaseTestBankBean>> socialAndReplyList(@FieldMap Map<String, String> params);

    //获取用户互动信息列表
    @POST("/tiku/social/getUserSocialList.do")
    @FormUrlEncoded
    Flowable<String> userSocialList(@FieldMap Map<String, String> params);

    //根据课程或商品获取评论
    @POST("/tiku/app/getAppCommentByCourseIdOrItemsIdNewNoLogin.do")
    @FormUrlEncoded
    Flowable<String> appCommentByCourseIdOrItemsIdNewNoLogin(@FieldMap Map<String, String> params);

    // 搜索试题
    @POST("/tiku/app/searchQuestionLibNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<SearchQuestionResultBean>>> searchQuestionLibNoLogin(@FieldMap Map<String, String> params);


    // 热门搜索词
    @POST("/tiku/app/getHotSearchWordNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<LikeSearchBean>>> getHotSearchWordNoLogin(@FieldMap Map<String, String> params);

    //获取app评论分类
    @POST("/tiku/app/getAppCommentByCourseIdNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<AppComment>>> appCommentByCourseIdNoLogin(@FieldMap Map<String, String> params);

    //获取课程分类
    @POST("/tiku/course/getCourseLevelNoLogin.do")
    @FormUrlEncoded
    Flowable<ResponseData<List<CourseNew>>> courseLevelNoLogin(@FieldMap Map<String,String> map);
}
