/*
 * Shows one post, or the first reply inside it when the teacher flag is set, lets the user send a
 * reply of at most 50 characters, and lists the replies below it. initData reads the intent extras
 * first, because LoadviewRelpy and GetRelpy choose the post and its id from them. The presenter
 * fetches the list and answers through replyListSucc, which builds the adapter. Sending goes
 * through EduolGetUtil.PostRelpy, whose callback puts the new reply at the top of the same list,
 * or creates the list if none has loaded yet.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomePersenter;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.entity.testbank.Topic;
import com.fenriren.eduol.ui.adapter.testbank.ReplyMoreListAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.img.RoundImageView;
import com.fenriren.eduol.util.img.StaticUtils;
import com.fenriren.eduol.widget.list.MyListView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionReplyAct extends BaseActivity<HomePersenter> implements IHomeView {


    @BindView(R.id.main_top_title)
    TextView main_top_title;

    @BindView(R.id.reply_back)
    View reply_back;
    @BindView(R.id.reply_ques)
    EditText reply_ques;

    @BindView(R.id.reply_rp)
    TextView reply_rp;
    @BindView(R.id.ccommt_uname)
    TextView reply_name;
    @BindView(R.id.ccommt_perimg)
    RoundImageView reply_image;
    @BindView(R.id.ccommt_context)
    TextView reply_context;
    @BindView(R.id.ccommt_date)
    TextView reply_time;
    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_listviewo;
    /**
     * Stays null until a list arrives or the first reply is sent. The send callback uses this to
     * decide whether to insert into topicList or build a new adapter.
     */
    private ReplyMoreListAdapter myadt;
    private Topic topic;
    @BindView(R.id.like)
    LinearLayout like;

    /**
     * When true, the reply target is the first entry of the topic's askUserReplyList rather than
     * the topic itself, both for display and for posting.
     */
    private boolean teacherType;

    private String socialType;
    /**
     * Shares the same instance as the adapter, so adding to it and calling notifyDataSetChanged
     * updates the list in place.
     */
    private List<Topic> topicList;

    @Override
    protected int getResViewId() {
        return R.layout.comment_reply_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // Defaults to false when the extra is absent, which selects the plain topic path.
        teacherType = getIntent().getBooleanExtra("TeacherType", false);
        socialType = getIntent().getStringExtra("SocialType");
        topic = (Topic) getIntent().getSerializableExtra("Topic");
        // The avatar becomes a square one ninth of the window width, for example 1080 / 9 = 120
        // pixels on each side.
        int width = EduolGetUtil.getWindowsWidth(QuestionReplyAct.this) / 9; //获取屏幕宽度
        reply_image.getLayoutParams().height = width;
        reply_image.getLayoutParams().width = width;
        reply_image.requestLayout();
        // Caps the typed reply at 50 characters; longer input is cut off while typing, so no
        // length check is needed before sending.
        reply_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        like.setVisibility(View.INVISIBLE);
        main_top_title.setText(R.string.question_do_reply);
        LoadviewRelpy();
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    @OnClick({R.id.main_top_back, R.id.reply_rp})
    void clicked(View v) {
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.reply_rp) {
            // Disabling the button stops a second tap from posting the same text again while a
            // request is running. Every branch below turns it back on: success, failure and the
            // empty-input case.
            reply_rp.setEnabled(false);
            // Text made only of spaces counts as empty after trim, and a missing topic also ends
            // in the "cannot be empty" toast rather than a request.
            if (!reply_ques.getText().toString().trim().equals("") & topic != null) {
                int tid = 0, uid = 0;
                // tid and uid must come from the same item that LoadviewRelpy displayed, or the
                // reply would be attached to a different post.
                if (teacherType) {
                    tid = topic.getAskUserReplyList().get(0).getId();
                    uid = topic.getAskUserReplyList().get(0).getUser().getId();
                } else {
                    tid = topic.getId();
                    uid = topic.getUser().getId();
                }
                EduolGetUtil.PostRelpy(this, socialType, tid, reply_ques.getText().toString().trim(), uid, new CommonSubscriber<Topic>() {
                    @Override
                    protected void onSuccess(Topic t) {

                        // A null result clears nothing, so the typed text stays in the box and can
                        // be sent again.
                        if (t != null) {
                            reply_ques.setText("");
                            // A list that already exists gets the new reply at index 0, so it
                            // shows first. Before any list has loaded, a one-item list and a new
                            // adapter are created instead.
                            if (myadt != null) {
                                topicList.add(0, t);
                                myadt.notifyDataSetChanged();
                            } else {

                                topicList = new ArrayList<>();
                                topicList.add(0, t);
                                myadt = new ReplyMoreListAdapter(QuestionReplyAct.this, topicList);
                                waterdrop_listviewo.setAdapter(myadt);
                            }
                        }
                        reply_rp.setEnabled(true);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean b) {
                        reply_rp.setEnabled(true);
                    }
                });
            } else {
                reply_rp.setEnabled(true);
                ToastUtils.showShort("不能为空！");
            }
        }
    }

    /**
     * Any touch anywhere on the screen hides the soft keyboard when a view has focus, before the
     * touch is passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Fills the header with the name, avatar, time plus location, and text of the chosen item,
     * then requests its replies. Does nothing when no topic was passed in.
     */
    public void LoadviewRelpy() {
        if (topic != null) {
            if (!teacherType) {//判断老师和非老师 帖子
                reply_name.setText(topic.getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, topic.getUser().getSmalImageUrl());
                reply_time.setText(EduolGetUtil.TimeFormat(topic.getRecordTime()) + "   来自" + topic.getUserAddr());
                reply_context.setText(topic.getTitle());
                GetRelpy(topic.getId());
            } else {
                reply_name.setText(topic.getAskUserReplyList().get(0).getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, topic.getAskUserReplyList().get(0).getUser().getSmalImageUrl());
                reply_time.setText(EduolGetUtil.TimeFormat(topic.getAskUserReplyList().get(0).getRecordTime()) + "   来自" + topic.getAskUserReplyList().get(0).getUserAddr());
                reply_context.setText(topic.getAskUserReplyList().get(0).getContent());
                GetRelpy(topic.getAskUserReplyList().get(0).getId());
            }
        }
    }

    private Map<String, String> pMap = null;

    /**
     * The request is skipped when the device is offline, and nothing is shown to the user, so the
     * list simply stays as it was.
     */
    public void GetRelpy(int tid) {
        if (topic != null) {
            pMap = new HashMap<>();
            pMap.put("socialType", socialType);
            pMap.put("topicId", "" + tid);
            if (EduolGetUtil.isNetWorkConnected(this)) {
                mPresenter.replyList(pMap);
            }
        }

    }

    /**
     * Empty or null data leaves the current list and adapter untouched. Otherwise a new adapter
     * replaces any earlier one and takes the returned list as topicList.
     */
    @Override
    public void replyListSucc(List<Topic> data) {
        if (data != null && data.size() > 0) {
            topicList = data;
            if (topicList != null) {
                myadt = new ReplyMoreListAdapter(this, topicList);
                waterdrop_listviewo.setAdapter(myadt);
            }
        }
    }
}
