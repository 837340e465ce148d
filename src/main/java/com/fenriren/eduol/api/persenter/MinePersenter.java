/*
 * Drives the profile and learning-record screens: each public method forwards a parameter map or a
 * multipart part to a MineModel request, subscribes with a CommonSubscriber typed to the expected
 * payload, and passes the payload or the error message and code to a matching IMineView callback.
 * The presenter keeps no state of its own beyond the model and view held by BasePresenter, and
 * every subscription is registered through addSubscribe. Most model calls share the method's name.
 * The exceptions are courseLevelCourseAttr, myCourseAndStudy and the two upload methods, which
 * call differently named or differently cased model requests.
 */
package com.fenriren.eduol.api.persenter;

import android.annotation.SuppressLint;

import com.fenriren.eduol.api.model.MineModel;
import com.fenriren.eduol.api.view.IMineView;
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
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MinePersenter extends BasePresenter<MineModel, IMineView> {
    /**
     * The view given here receives the callbacks of all request methods below, so it has to be set
     * before any of them is called.
     */
    public MinePersenter(IMineView mView) {
        initPresenter(mView);
    }

    @Override
    protected MineModel createModel() {
        return new MineModel();
    }

    @SuppressLint("CheckResult")
    public void userCurrentState(Map<String, String> map) {
        // The payload is the nested LearnRecordRsBean.VBean, not the outer bean, and it is passed
        // unchanged to userCurrentStateSuc.
        addSubscribe(mModel.userCurrentState(map).subscribeWith(new CommonSubscriber<LearnRecordRsBean.VBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.userCurrentStateFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(LearnRecordRsBean.VBean bean) {
                mView.userCurrentStateSuc(bean);
            }
        }));
    }



    @SuppressLint("CheckResult")
    public void courseLevelCourseAttr(Map<String, String> map) {
        // Calls the model's NoLogin variant. The failure handler is empty, so the view learns only
        // of success, as a list of HomeVideoBean.
        addSubscribe(mModel.courseLevelCourseAttrIdNoLogin(map).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
            @Override
            protected void onSuccess(List<HomeVideoBean> bean) {
                mView.courseLevelCourseAttrSucc(bean);
            }

            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

            }

        }));
    }

    @SuppressLint("CheckResult")
    public void myCourseAndStudy(Map<String, String> map) {
        // Uses the model's myCourseAndStudyProgress request. Each list element is an OrderDetial,
        // passed to the view as one list.
        addSubscribe(mModel.myCourseAndStudyProgress(map).subscribeWith(new CommonSubscriber<List<OrderDetial>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.myCourseAndStudyFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(List<OrderDetial> bean) {
                mView.myCourseAndStudySucc(bean);
            }

        }));
    }

    @SuppressLint("CheckResult")
    public void uploadImage(MultipartBody.Part body) {
        // Uploads the single multipart part built by the caller; field name and media type are
        // fixed there, not here. The reply is parsed as an UploadPhotoBean.
        addSubscribe(mModel.upLoadImage(body)
                .subscribeWith(new CommonSubscriber<UploadPhotoBean>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.upLoadImageFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(UploadPhotoBean bean) {
                        mView.upLoadImageSucc(bean);
                    }

                }));

    }


    @SuppressLint("CheckResult")
    public void uploadVideo(MultipartBody.Part body) {
        // The video upload reply is a plain String, handed unchanged to upLoadVideoSucc; errors
        // keep their message and code.
        addSubscribe(mModel.upLoadVideo(body)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.upLoadVideoFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(String bean) {
                        mView.upLoadVideoSucc(bean);
                    }
                }));

    }


    @SuppressLint("CheckResult")
    public void commitFeedBack(Map<String, String> map) {
        // Feedback is sent as the caller's map. The String reply, or the error, goes to the
        // commitFeedBack callbacks.
        addSubscribe(mModel.commitFeedBack(map)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.commitFeedBackFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(String bean) {
                        mView.commitFeedBackSucc(bean);
                    }

                }));

    }


    @SuppressLint("CheckResult")
    public void myItemList(Map<String, String> map) {
        // Also yields a list of OrderDetial, like myCourseAndStudy, but it uses its own model
        // request and view callbacks, so the two lists reach the view separately.
        addSubscribe(mModel.myItemList(map)
                .subscribeWith(new CommonSubscriber<List<OrderDetial>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.myItemListFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<OrderDetial> bean) {
                        mView.myItemListSucc(bean);
                    }

                }));

    }


    @SuppressLint("CheckResult")
    public void videoBySubcourseIdNoLogin(Map<String, String> map) {
        // Forwards to the model's NoLogin request for videos by subcourse. The view receives a
        // list of Course or the error code.
        addSubscribe(mModel.videoBySubcourseIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.videoBySubcourseIdNoLoginFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<Course> bean) {
                        mView.videoBySubcourseIdNoLoginSucc(bean);
                    }

                }));

    }

    @SuppressLint("CheckResult")
    public void reportSummary(Map<String, String> map) {
        // The summary arrives as a single BaseMineBean rather than a list.
        addSubscribe(mModel.reportSummary(map)
                .subscribeWith(new CommonSubscriber<BaseMineBean>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.reportSummaryFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(BaseMineBean bean) {
                        mView.reportSummarySucc(bean);
                    }
                }));

    }

    @SuppressLint("CheckResult")
    public void expertsSuggest(Map<String, String> map) {
        // Returns a list of ExpertsSuggest. Failures pass the message and code to
        // expertsSuggestFail.
        addSubscribe(mModel.expertsSuggest(map)
                .subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.expertsSuggestFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<ExpertsSuggest> bean) {
                        mView.expertsSuggestSucc(bean);
                    }
                }));

    }


    @SuppressLint("CheckResult")
    public void getAppMoneyLogsList(Map<String, String> map) {
        // Money log entries arrive as a list of AppMoneyLogs and are handed to the view in one
        // callback.
        addSubscribe(mModel.getAppMoneyLogsList(map)
                .subscribeWith(new CommonSubscriber<List<AppMoneyLogs>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppMoneyLogsListFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<AppMoneyLogs> bean) {
                        mView.getAppMoneyLogsListSucc(bean);
                    }
                }));

    }

    @SuppressLint("CheckResult")
    public void getAppMoneySourceListNoLogin(Map<String, String> map) {
        // Uses the NoLogin money-source request and passes the list of AppMoneySource, or the
        // error, to the matching view callbacks.
        addSubscribe(mModel.getAppMoneySourceListNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<AppMoneySource>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppMoneySourceListNoLoginFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<AppMoneySource> bean) {
                        mView.getAppMoneySourceListNoLoginSucc(bean);
                    }
                }));

    }



    @SuppressLint("CheckResult")
    public void getSubcourseCount(Map<String, String> map) {
        // Subcourse counts arrive as a list of Course objects rather than as a number.
        addSubscribe(mModel.getSubcourseCount(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getSubcourseCountFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<Course> bean) {
                        mView.getSubcourseCountSucc(bean);
                    }

                }));

    }


    @SuppressLint("CheckResult")
    public void wrongGetSubcourseCount(Map<String, String> map) {
        // Calls wrongGetSubcourseCount but reports through the same getSubcourseCount callbacks.
        // The view therefore cannot tell which request a result came from unless it records which
        // one it started.
        addSubscribe(mModel.wrongGetSubcourseCount(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getSubcourseCountFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<Course> bean) {
                        mView.getSubcourseCountSucc(bean);
                    }

                }));

    }


    public void getStudentPayInfo(Map<String, String> map) {
        // Payment records arrive as a list of UserRegistrationPaymentInfo and go to the getPayInfo
        // callbacks.
        addSubscribe(mModel.getStudentPayInfo(map)
                .subscribeWith(new CommonSubscriber<List<UserRegistrationPaymentInfo>>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getPayInfoFail(errorMsg, errorCode);
                    }

                    @Override
                    protected void onSuccess(List<UserRegistrationPaymentInfo> bean) {
                        mView.getPayInfoSucc(bean);
                    }

                }));

    }
}
