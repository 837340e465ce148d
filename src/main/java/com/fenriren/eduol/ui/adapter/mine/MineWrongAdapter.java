/*
 * Lists chapters with their question counts. A row tap fetches that chapter's questions through
 * load and passes them to the subscriber from subscriber(). On success the subscriber joins the
 * question ids and opens MineCollectionOrRecordAct for a result, using litype as the request code.
 * Subclasses swap the request by overriding load while keeping the subscriber.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.MineApi;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.ui.activity.testbank.problem.MineCollectionOrRecordAct;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chapters with wrong questions. A tap loads the chapter's wrong questions and opens their review
 * (MineCollectionOrRecordAct, Litype 1); the screen reloads when it comes back.
 */
public class MineWrongAdapter extends BaseRecycleAdapter<Course> {
    /**
     * Sent with every request and passed to the review screen as SubId.
     */
    protected int subCourseId;
    protected Activity act;
    /** 1 wrong questions, 2 collection: the review screen's mode. */
    protected int litype = 1;

    public MineWrongAdapter(int layoutResId, List<Course> data, int subCourseId, Activity act) {
        super(layoutResId, data);
        this.subCourseId = subCourseId;
        this.act = act;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Course item) {
        helper.setText(R.id.item_tv_title, item.getName());
        helper.setText(R.id.item_tv_info, item.getQuestionNum() + "道");
        // A fresh subscriber is built for each tap, so two quick taps each get their own.
        helper.itemView.setOnClickListener(v -> load(item, subscriber()));
    }

    /**
     * Builds the query from the app's course id, this sub-course and the chapter. When there is no
     * network it returns without a request or a message.
     */
    protected void load(Course chapter, CommonSubscriber<List<WrongOrColltion>> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", EduolGetUtil.getCourseIdForApplication() + "");
        map.put("subcourseId", subCourseId + "");
        map.put("chapterId", chapter.getId() + "");
        if (EduolGetUtil.isNetWorkConnected(act)) {
            RetrofitFactory.getRetrofit().create(MineApi.class).wrongGetSubcourseCount1(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(subscriber);
        }
    }

    private CommonSubscriber<List<WrongOrColltion>> subscriber() {
        return new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onSuccess(List<WrongOrColltion> list) {
                if (StringUtils.isListEmpty(list)) {
                    ToastUtils.showShort("暂无题目");
                    return;
                }
                StringBuilder ids = new StringBuilder();
                // Every id is followed by a comma, trailing one included: ids 12 and 35 give
                // "12,35,".
                for (WrongOrColltion w : list) ids.append(w.getQuestionLibId()).append(",");
                // The request code equals litype, so the returning result tells whether the
                // wrong-question or the collection review closed.
                act.startActivityForResult(new Intent(act, MineCollectionOrRecordAct.class)
                        .putExtra("Questionstr", ids.toString())
                        .putExtra("Litype", litype)
                        .putExtra("WrongOrColltion", new ArrayList<>(list))
                        .putExtra("SubId", subCourseId), litype);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetError) {
                // Code 2000 is reported like an empty list; any other failure shows the server's
                // message.
                ToastUtils.showShort(code == 2000 ? "暂无题目" : msg);
            }
        };
    }
}
