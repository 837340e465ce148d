/*
 * Shows a full-width popup holding the discussion for one question: a paged, expandable list of
 * topics with their replies, and one input box that either posts a new question or replies to a
 * chosen topic. GetSocialLists fetches pages from socialAndReplyList, and initOrRefreshList merges
 * them into topicsAll. The adapter is built over topicsAll itself, so later inserts only need
 * notifyDataSetChanged. LoadSir covers the list area with loading, empty, error and network-error
 * states. Tapping a topic switches the input to reply mode until a reply gets a successful
 * response. Dismissing moves topicsAll into topics, and the next show rebuilds the list from them
 * instead of fetching again.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.TestBankApi;
import com.fenriren.eduol.entity.testbank.BaseTestBankBean;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.Topic;
import com.fenriren.eduol.ui.adapter.testbank.SocialReplyExpandableListAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.widget.list.NestedExpandaleListView;
import com.fenriren.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends PopupWindow, but the content is shown by the inner popupWindow field; dismiss and
 * showAsDropDown are overridden to drive that inner window.
 */
public class QuestionSocialReplyPop extends PopupWindow {
    private PopupWindow popupWindow;
    private Activity context;
    private String questionType;
    private QuestionLib questioLib;
    private TextView question_qus;
    private EditText question_ques;
    private TextView main_top_close;
    private TextView main_top_title;
    private PullToRefreshLayout waterdrop_refresh_view_o;
    private NestedExpandaleListView waterdrop_mylistview_o;
    /**
     * Chooses what the send button does: false posts a new question, true replies to currentTopic.
     * clickCallBack sets it, and only a successful reply response resets it.
     */
    private boolean isReply = false;
    private List<Topic> topics;
    /**
     * Group position of the topic picked for reply, or -1 for none; PostRelpy checks that it still
     * points at currentTopic before inserting the reply locally.
     */
    private int currentGroupPosition = -1;
    /**
     * Question ids whose first page loaded with rows; showAsDropDown fetches only for ids missing
     * here.
     */
    private Map<Integer, Boolean> hasData = new HashMap<>();
    /**
     * Reused for every request; each call to GetSocialLists rewrites all five keys.
     */
    private Map<String, String> pMap;
    private Topic currentTopic;
    private SocialReplyExpandableListAdapter socialReplyListAdpt;
    /**
     * Every topic shown so far, with newly posted questions at the front. The adapter holds this
     * same list, so it is changed in place and never reassigned.
     */
    private List<Topic> topicsAll = new ArrayList<>();
    private LoadService mLoadService;
    /**
     * index is the 1-based page number sent as pageIndex; page is the page size, 8.
     */
    private int index = 1, page = 8;
    SpotsDialog spdialog;
    /**
     * Called by the adapter when a topic is tapped: it stores the topic and its group position for
     * PostRelpy, turns on reply mode and opens the keyboard on the input box.
     */
    SocialReplyExpandableListAdapter.ClickCallBack clickCallBack = new SocialReplyExpandableListAdapter.ClickCallBack() {
        @Override
        public void click(int groupPosition, Topic topic) {
            isReply = true;
            currentTopic = topic;
            currentGroupPosition = groupPosition;
            if (question_ques != null) {
                //手动弹出输入框，
                showSoftInputFromWindow(context, question_ques);
            }
        }
    };

    /**
     * Builds the view and the inner popup but requests nothing; the first fetch happens in
     * showAsDropDown.
     */
    public QuestionSocialReplyPop(Activity context, QuestionLib questioLib, String questionType, View.OnClickListener onClickListener) {
        this.context = context;
        this.questionType = questionType;
        this.questioLib = questioLib;
        View view = LayoutInflater.from(context).inflate(R.layout.question_social_reply_ppw, null);
        question_qus = (TextView) view.findViewById(R.id.question_qus);
        question_qus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same send button serves both modes, so isReply decides whether the text
                // becomes a reply or a new question.
                if (isReply) {
                    PostRelpy(v);
                } else {
                    PostReleaseRelpy(v);
                }
            }
        });
        question_ques = view.findViewById(R.id.question_ques);
        main_top_close = (TextView) view.findViewById(R.id.main_top_close);
        main_top_title = (TextView) view.findViewById(R.id.main_top_title);
        main_top_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        waterdrop_refresh_view_o = (PullToRefreshLayout) view.findViewById(R.id.waterdrop_refresh_view_o);
        // Pull-down refresh does not reload anything; it only ends the indicator after one second.
        // Load-more asks for the next page and ends its indicator after one second, whatever the
        // response.
        waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        waterdrop_refresh_view_o.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; onFail steps it back, so a failed page is asked
                // for again on the next pull.
                index += 1;
                GetSocialLists();
                //上拉加载
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        waterdrop_refresh_view_o.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        waterdrop_mylistview_o = (NestedExpandaleListView) view.findViewById(R.id.waterdrop_mylistview_o);
        waterdrop_mylistview_o.setDivider(null);
        // LoadSir wraps ll_view; its reload shows the loading state and fetches the page at the
        // current index again.
        mLoadService = LoadSir.getDefault().register(view.findViewById(R.id.ll_view),
                new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mLoadService.showCallback(LoadingCallback.class);
                        //重新加载逻辑处理，
                        GetSocialLists();
                    }
                });
        pMap = new HashMap<>();
        // The inner popup spans the full display width and wraps its height.
        WindowManager manager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // 初始化PopupWindow
        popupWindow = new PopupWindow(view, manager.getDefaultDisplay().getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hands the loaded topics to topics and empties topicsAll, so the next show goes
                // through the first-load branch of initOrRefreshList and binds a new adapter.
                // index is kept, so load-more continues after the last page fetched.
                topics = new ArrayList<>(topicsAll);
                topicsAll.clear();
            }
        });
    }

    /**
     * 请求网络并加载提问回答
     */
    public void GetSocialLists() {
        // Without a question there is no id to request, so the error state is shown at once.
        if (questioLib != null) {
            // pageIndex is read from index here, so callers change index before calling, as
            // onLoadMore does.
            pMap.put("userId", "" + LocalDataUtils.getInstance().getUserId());
            pMap.put("socialType", "faq");
            pMap.put("questionId", questioLib.getId() + "");
            pMap.put("pageIndex", index + "");
            pMap.put("pageSize", page + "");
            if (EduolGetUtil.isNetWorkConnected(context)) {
                RetrofitFactory.getRetrofit().create(TestBankApi.class)
                        .socialAndReplyList(pMap)
                        .compose(RxSchedulerHepler.handleResult())
                        .subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
                            @Override
                            protected void onFail(String message, int code, boolean isNetWorkError) {
                                // When nothing is loaded yet, code 2000 is treated as "no data" and
                                // shows the empty state instead of the error state.
                                if (index > 1 && topicsAll.size() > 0) {
                                    // A later page failed while rows are on screen, so the list
                                    // stays and index is stepped back. For example, if page 3
                                    // fails, index returns to 2 and the next pull asks for page 3
                                    // again.
                                    index -= 1;
                                } else if (code == 2000) {
                                    mLoadService.showCallback(EmptyCallback.class);
                                } else {
                                    mLoadService.showCallback(ErrorCallback.class);
                                }
                            }

                            @Override
                            protected void onSuccess(BaseTestBankBean data) {
                                if (data != null) {
                                    // A page with rows is appended through initOrRefreshList. An
                                    // empty page shows the empty state only when nothing is loaded
                                    // yet. Otherwise the shown rows stay as they are, although
                                    // index has already advanced.
                                    if (data.rows != null && data.rows.size() > 0) {
                                        topics = data.rows;
                                        if (topics != null) {
                                            //刷新并展示
                                            initOrRefreshList();
                                            mLoadService.showSuccess();
                                        } else if (topicsAll.size() == 0) {
                                            // Replaces the empty state's text with a prompt to
                                            // post the first discussion before showing it.
                                            mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                                                @Override
                                                public void order(Context context, View view) {
                                                    TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                                                    tv_empty_text.setText("还没有讨论哦！快来发表吧");
                                                }
                                            });
                                            mLoadService.showCallback(EmptyCallback.class);
                                        }
                                    } else {
                                        if (topicsAll.size() == 0) {
                                            mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                                                @Override
                                                public void order(Context context, View view) {
                                                    TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                                                    tv_empty_text.setText("还没有讨论哦！快来发表吧");
                                                }
                                            });
                                            mLoadService.showCallback(EmptyCallback.class);
                                        }
                                    }
                                } else {
                                    // A null body is treated like a failed request.
                                    mLoadService.showCallback(ErrorCallback.class);
                                }
                            }
                        });
            } else {
                //网络连接错误接口回调
                mLoadService.showCallback(NetWorkErrorCallback.class);
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    //弹出输入框
    private void showSoftInputFromWindow(Activity context, EditText editText) {
        // The view is made focusable and given focus first, because showSoftInput opens the
        // keyboard for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 初始化或刷新布局
     */
    private void initOrRefreshList() {
        // An empty topicsAll means a first load, or the first show after a dismiss. The rows
        // become topicsAll and the question is marked loaded in hasData. A new adapter is bound
        // over topicsAll, and every group is expanded so replies show at once.
        if (topicsAll.size() == 0) {
            topicsAll.addAll(topics);
            // The title is set through a posted message, so it reads topicsAll.size() when the
            // message runs, after the rows above are added.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    main_top_title.setText("全部 " + topicsAll.size() + " 条评论");
                }
            }.sendEmptyMessage(0);
            hasData.put(questioLib.getId(), true);
            socialReplyListAdpt = new SocialReplyExpandableListAdapter(context, topicsAll, clickCallBack);
            waterdrop_mylistview_o.setAdapter(socialReplyListAdpt);
            int groupCount = waterdrop_mylistview_o.getCount();
            for (int i = 0; i < groupCount; i++) {
                waterdrop_mylistview_o.expandGroup(i);
            }
        } else {
            // Later pages are appended. Because the adapter shares topicsAll, notifyDataSetChanged
            // is enough; this branch calls no expandGroup.
            topicsAll.addAll(topics);
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    main_top_title.setText("全部 " + topicsAll.size() + " 条评论");
                }
            }.sendEmptyMessage(0);
            socialReplyListAdpt.notifyDataSetChanged();
        }
    }

    /**
     * 提问
     *
     * @param v
     */
    public void PostReleaseRelpy(final View v) {
        // Blank input only shows a toast. The button is disabled during the request so a second
        // tap cannot post twice, and every exit path below enables it again.
        if (!question_ques.getText().toString().trim().equals("")) {
            v.setEnabled(false);
            //提问
            final Integer courseId = EduolGetUtil.getCourseIdForApplication();
            // A course id that fails the check stops the post before any request is sent or any
            // spinner is shown.
            if (!EduolGetUtil.CourseIdIsOk(courseId)) {
                v.setEnabled(true);
                return;
            }
            spdialog = new SpotsDialog(context);
            spdialog.show();
            EduolGetUtil.PostReleaseRelpy(context, "faq", courseId, questioLib.getChapterId(), question_ques.getText().toString().trim(), LocalDataUtils.getInstance().getAccount().getId(), questioLib.getId(), new CommonSubscriber<List<Topic>>() {
                @Override
                protected void onFail(String message, int code, boolean isNetWorkError) {
                    spdialog.dismiss();
                    ToastUtils.showShort("提问失败！");
                    v.setEnabled(true);
                }

                @Override
                protected void onSuccess(List<Topic> topics) {
                    if (topics != null && !topics.equals("")) {
                        question_ques.setText("");
                        // The new question goes to the front. Only when the list then holds
                        // exactly 8 topics is the eighth one removed: 7 shown plus 1 new gives 8,
                        // which is trimmed back to 7. At any other size nothing is removed.
                        topicsAll.addAll(0, topics);
                        if (topicsAll.size() == 8) {
                            topicsAll.remove(topicsAll.get(7));
                        }
                        // If no page ever loaded, the adapter does not exist yet, so it is built
                        // here the same way initOrRefreshList builds it.
                        if (socialReplyListAdpt != null) {
                            socialReplyListAdpt.notifyDataSetChanged();
                        } else {
                            socialReplyListAdpt = new SocialReplyExpandableListAdapter(context, topicsAll, clickCallBack);
                            waterdrop_mylistview_o.setAdapter(socialReplyListAdpt);
                            int groupCount = waterdrop_mylistview_o.getCount();
                            for (int i = 0; i < groupCount; i++) {
                                waterdrop_mylistview_o.expandGroup(i);
                            }
                        }
                        // Replaces any empty or error state left over from the initial load with
                        // the list.
                        mLoadService.showSuccess();
                    } else {
                        ToastUtils.showShort("提问失败！");
                    }
                    v.setEnabled(true);
                    spdialog.dismiss();
                }

            });
        } else {
            ToastUtils.showShort("不能为空！");
        }
    }

    /**
     * 回答
     *
     * @param v
     */
    public void PostRelpy(final View v) {
        // Disabled first; the blank-input branch and every response enable it again.
        v.setEnabled(false);
        if (!question_ques.getText().toString().trim().equals("") && currentTopic != null) {
            EduolGetUtil.PostRelpy(context, "faq", currentTopic.getId(), question_ques.getText().toString().trim(), currentTopic.getUser().getId(), new CommonSubscriber<Topic>() {
                @Override
                protected void onFail(String message, int code, boolean isNetWorkError) {
                    v.setEnabled(true);
                }

                @Override
                protected void onSuccess(Topic topic) {
                    if (topic != null) {
                        question_ques.setText("");
                        // The reply is inserted only if the stored position still holds the same
                        // topic object, compared by identity. If the list shifted since the tap,
                        // for example because a new question was added at the front, the reply is
                        // sent but not added to the local list.
                        if (currentGroupPosition != -1 && currentGroupPosition < topicsAll.size() && topicsAll.get(currentGroupPosition) == currentTopic) {
                            topicsAll.get(currentGroupPosition).getAskUserReplyList().add(0, topic);
                            if (socialReplyListAdpt != null) {
                                socialReplyListAdpt.notifyDataSetChanged();
                            } else {
                                socialReplyListAdpt = new SocialReplyExpandableListAdapter(context, topicsAll, clickCallBack);
                                waterdrop_mylistview_o.setAdapter(socialReplyListAdpt);
                                int groupCount = waterdrop_mylistview_o.getCount();
                                for (int i = 0; i < groupCount; i++) {
                                    waterdrop_mylistview_o.expandGroup(i);
                                }
                            }
                        }
                    }
                    // Reply mode ends after any successful response, even when topic is null.
                    // After a failure isReply stays true, so the next send is again a reply.
                    isReply = false;
                    v.setEnabled(true);
                }

            });
        } else {
            ToastUtils.showShort("不能为空！");
            v.setEnabled(true);
        }
    }

    @Override
    public void dismiss() {
        // Closes only the inner popup, and skips the call when it is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View v) {
        // Centres the inner popup in v's window rather than below v; focusable lets the input box
        // take text.
        popupWindow.setOutsideTouchable(true);
        // 使其聚集
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
        // Fetches only when this question has no entry in hasData; otherwise the list is rebuilt
        // from the topics saved on dismiss.
        if (hasData.isEmpty() || !hasData.containsKey(questioLib.getId())) {
            GetSocialLists();
        } else {
            // Dismiss copied topicsAll into topics before clearing it, so the list is rebuilt
            // from topics.
            if (topics != null) {
                initOrRefreshList();
            } else {
                // With no saved topics and nothing loaded, the custom empty state is shown.
                if (topicsAll.size() == 0) {
                    mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                            tv_empty_text.setText("还没有讨论哦！快来发表吧");
                        }
                    });
                    mLoadService.showCallback(EmptyCallback.class);
                }
            }
        }
        super.showAsDropDown(v);
    }
}
