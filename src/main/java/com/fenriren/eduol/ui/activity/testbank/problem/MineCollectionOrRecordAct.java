/*
 * Shows a swipeable set of saved questions, either favorites or wrong-answer records, with one
 * fragment per question, and lets the user remove them. initData reads the intent extras and
 * styles the bottom bar, then fetches the user's collection list. That callback starts
 * loadingView, which fetches the questions by id and builds the pages in createViewPagerFragments.
 * Removing a favorite is sent to the server first and only then drops the page. Removing a wrong
 * question drops the page at once and appends its id to the ids field. deleteWrongQuestion sends
 * that queued list in one request; the back button, the back key and removal of the last wrong
 * question all go through it.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.MineApi;
import com.fenriren.eduol.api.TestBankApi;
import com.fenriren.eduol.base.BaseQuestionFragment;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.fenriren.eduol.ui.adapter.testbank.QuestionPagerAdapter;
import com.fenriren.eduol.ui.dialog.ContactPopMenu;
import com.fenriren.eduol.ui.dialog.NewQuestionSetUp;
import com.fenriren.eduol.util.SkinSPUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.StaticUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.BaseSkinActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineCollectionOrRecordAct extends BaseSkinActivity {
    @BindView(R.id.vp_groupsViewPager)
    ViewPager vp_groupsViewPager;
    @BindView(R.id.rl_back)
    View rl_back;
    @BindView(R.id.ll_collectionView)
    View ll_collectionView;
    /**
     * Progress dialog, replaced by a new instance for each load or delete request and cancelled in
     * that request's callbacks.
     */
    private SpotsDialog spdialog;
    /**
     * Questions returned by the server, in page order; each removal deletes from here and from
     * mViewPagerFragments at the same index.
     */
    private List<QuestionLib> iproblemList;
    private QuestionPagerAdapter fAdapter;
    private List<BaseQuestionFragment> mViewPagerFragments;
    public NewQuestionSetUp onSetUp;
    private ContactPopMenu coMenu;
    /**
     * Previously answered questions looked up by getProblem; while it is null, every page is built
     * without a saved answer.
     */
    List<SaveProblem> savplm;
    /**
     * Question ids sent unchanged as the questionIds parameter of the load request, taken from the
     * Questionstr extra.
     */
    private String questionstr = "";
    /**
     * Wrong-question records from the intent, read by index alongside iproblemList when litype is
     * not 0, so record i is compared only with question i.
     */
    private List<WrongOrColltion> wrquList;
    /**
     * Collection list from the server; it stays null when the response is empty, and then no
     * question is marked collected outside mode 0.
     */
    private List<WrongOrColltion> CollList;
    /**
     * Screen mode from the Litype extra: 0 marks every question collected; 2 turns the bottom
     * button into a remove-favorite button and hides the wrong-question remove button. Any value
     * other than 0, 2 included, merges wrong-record data and collection state into the questions.
     */
    private int litype;
    /**
     * Comma-separated type labels, one per built page in page order, handed to the answer sheet
     * menu; labels are only ever appended, never cleared.
     */
    private StringBuffer questionType = new StringBuffer();
    /**
     * Comma-separated ids of wrong questions removed locally but not yet deleted on the server,
     * each followed by a comma; for example, removing ids 12 and 15 gives "12,15,". Empty means
     * there is nothing to delete.
     */
    private String ids = "";
    /**
     * Keeps questionId pointing at the shown question and reapplies the current analysis toggle to
     * each newly selected page.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {}
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onPageSelected(final int position) {
            if (iproblemList != null && iproblemList.size() > 0) {
                questionId = iproblemList.get(position).getId();
            }
            if (iproblemList == null)
                return;
            lookerTest(position);
        }
    };
    @BindView(R.id.img_setting)
    ImageView set_up;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_answerSheet)
    TextView tv_answerSheet;
    @BindView(R.id.tv_parsing)
    TextView tv_parsing;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_colltxt)
    TextView tv_colltxt;
    /**
     * Index of the page being acted on; it is refreshed from the pager on every click and adjusted
     * after a removal.
     */
    private int pagerid = 0;
    private int subcourseId = 0;
    /**
     * Whether the analysis view is on; it carries over to every page the user moves to.
     */
    private boolean isSelect = false;
    private int questionId = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initIntent must run first, because initView reads litype and the loading chain reads
        // subcourseId and questionstr.
        initIntent();
        initView();
        getCollection();
    }

    private void initIntent() {
        Bundle bun = getIntent().getExtras();
        questionstr = bun.getString("Questionstr");
        litype = bun.getInt("Litype");
        wrquList = (List<WrongOrColltion>) bun.getSerializable("WrongOrColltion");
        subcourseId = bun.getInt("SubId");
    }

    private void initView() {
        tv_test.setVisibility(View.GONE);
        if (SkinSPUtils.getInstance().getNightMode()) {
            set_up.setImageResource(R.drawable.question_content_setting_night);
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
        } else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            set_up.setImageResource(R.drawable.question_content_setting);
        }
        if (litype == 2) {
            tv_remove.setVisibility(View.GONE);
            StaticUtils.setImageDrawabl(iv_collection, R.drawable.ic_question_delete);
            tv_colltxt.setText("移除收藏");
        } else {
            tv_remove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the current page and, when isRemove is true, queues its id in ids for the server
     * delete. With one page or none left, no page is removed: a removal queues the id and goes
     * straight to deleteWrongQuestion, while isRemove false just closes the screen.
     */
    public void removeWrongQuestion(boolean isRemove) {
        int size = 0;
        if (mViewPagerFragments != null) {
            size = mViewPagerFragments.size();
        }
        if (size == 0 || size == 1) {
            if (isRemove) {
                //移除集合
                if (iproblemList != null && iproblemList.size() > pagerid) {
                    ids += iproblemList.get(pagerid).getId() + ",";
                }
                deleteWrongQuestion(ids);
            } else {
                //直接退出
                finish();
            }
            return;
        }
        // Fragment and data are removed at the same index before notifyDataSetChanged, so the
        // adapter sees lists of matching length.
        vp_groupsViewPager.removeView(mViewPagerFragments.get(pagerid).getView());
        mViewPagerFragments.remove(pagerid);                        // 移除对应的Fragment
        if (isRemove && iproblemList != null && iproblemList.size() != 0) {
            //移除集合，记录移除的id
            ids += iproblemList.get(pagerid).getId() + ",";
        }
        iproblemList.remove(pagerid);                            // 移除对应的数据
        fAdapter.notifyDataSetChanged();
        // If the removed page was the last one, step back one page; for example, with 3 pages and
        // pagerid 2, 2 pages remain, 3 > 2, so pagerid becomes 1.
        if (pagerid + 1 > iproblemList.size()) {
            pagerid = pagerid - 1;
        }
        vp_groupsViewPager.setCurrentItem(pagerid);
        // The listener is called directly because the pager index can stay the same after a
        // removal, and the page now at that index still needs questionId and the analysis state.
        onPageChangeListener.onPageSelected(pagerid);
    }

    /**
     * Does the same local page removal as removeWrongQuestion but queues no id; it runs after the
     * server has already removed the favorite. With one page or none left, the screen closes.
     */
    public void removeCollection() {
        int size = 0;
        if (mViewPagerFragments != null) {
            size = mViewPagerFragments.size();
        }
        if (size == 0 || size == 1) {
            finish();
            return;
        }
        vp_groupsViewPager.removeView(mViewPagerFragments.get(pagerid).getView());
        mViewPagerFragments.remove(pagerid);                        // 移除对应的Fragment
        iproblemList.remove(pagerid);                          // 移除对应的数据
        fAdapter.notifyDataSetChanged();
        if (pagerid + 1 > iproblemList.size()) {
            pagerid = pagerid - 1;
        }
        vp_groupsViewPager.setCurrentItem(pagerid);
        onPageChangeListener.onPageSelected(pagerid);
    }

    /**
     * Requests the questions listed in questionstr and builds the pages on success; with no
     * network, no request is made and no dialog appears.
     */
    @SuppressLint("CheckResult")
    public void loadingView() {
        spdialog = new SpotsDialog(this, "正在出题...");
        Map<String, String> map = new HashMap<>();
        map.put("questionIds", questionstr);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            if (spdialog != null) {
                spdialog.show();
            }
            RetrofitFactory.getRetrofit()
                    .create(TestBankApi.class)
                    .questionListByIds(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String message, int code, boolean netError) {
                            if (spdialog != null) {
                                spdialog.cancel();
                            }
                            ToastUtils.showShort(getString(R.string.load_fail_question));
                            // A failed load closes the screen, since there is nothing to show.
                            finish();
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> list) {
                            // A null or empty list leaves the pager without pages; only the dialog
                            // is closed.
                            if (list != null && list.size() > 0) {
                                iproblemList = list;
                                if (iproblemList != null) {
                                    createViewPagerFragments();
                                }
                            }
                            if (spdialog != null) {
                                spdialog.cancel();
                            }
                        }
                    });
        }
    }

    /**
     * Builds one fragment per question after merging collection and wrong-record data into each
     * question, then wires the adapter, page listener, answer sheet and settings popup. It must
     * run only after iproblemList is set.
     */
    private void createViewPagerFragments() {
        LocalDataUtils.getInstance().pService.remove("SaveProblem");
        mViewPagerFragments = new ArrayList<>();
        for (int i = 0; i < iproblemList.size(); i++) {
            //收藏的状态
            if (litype == 0) {
                iproblemList.get(i).setCollectionState(1);
            } else {
                // Record i is compared with question i only; when the ids differ, the question's
                // wrong count and wrong time are left unset.
                if (iproblemList.get(i) != null && wrquList.get(i) != null) {
                    if (iproblemList.get(i).getId() == null) {
                        // A question without an id stops the loop, so neither it nor any later
                        // question gets a page.
                        break;
                    }
                    if (iproblemList.get(i).getId().equals(wrquList.get(i).getQuestionLibId())) {
                        iproblemList.get(i).setDidWrongCount(wrquList.get(i).getDidWrongCount());
                        iproblemList.get(i).setWrongTime(wrquList.get(i).getWrongTime());
                    }
                    if (CollList != null) {
                        // Marks the question collected when any entry in the server collection
                        // list carries its id.
                        for (int j = 0; j < CollList.size(); j++) {
                            if (iproblemList.get(i).getId().equals(CollList.get(j).getQuestionLibId())) {
                                iproblemList.get(i).setCollectionState(1);//1收藏，0不收藏
                            }
                        }
                    }
                }
            }
            // The type id picks the fragment: 1 single choice, 2 and 4 multiple choice, 3
            // true/false, 5 short answer. Any other type id gets neither a page nor a label.
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
//       单选
                mViewPagerFragments.add(new QuestionSingleFragment().newInstance(iproblemList.get(i), getProblem(i), false, i + 1, iproblemList.size()));
                questionType.append("单选,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append("多选,");
//       多选
                mViewPagerFragments.add(new QuestionMultipleFragment().newInstance(iproblemList.get(i), getProblem(i), false, i + 1, iproblemList.size()));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
//       判断
                mViewPagerFragments.add(new QuestionJudgeFragment().newInstance(iproblemList.get(i), getProblem(i), false, i + 1, iproblemList.size()));
                questionType.append("判断,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                mViewPagerFragments.add(new QuestionMultipleFragment().newInstance(iproblemList.get(i), getProblem(i), false, i + 1, iproblemList.size()));
                questionType.append("不定项,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
//        简答
                questionType.append("简答,");
                mViewPagerFragments.add(new QuestionAnswerFragment().newInstance(iproblemList.get(i), getProblem(i), false, i + 1, iproblemList.size()));
            }
        }
        fAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager, mViewPagerFragments);
        vp_groupsViewPager.setOnPageChangeListener(onPageChangeListener);
        // Keeps two pages on each side of the current one alive, so up to five fragments are
        // attached at once.
        vp_groupsViewPager.setOffscreenPageLimit(2);
        vp_groupsViewPager.setCurrentItem(0);
        if (iproblemList != null && iproblemList.size() > 0) {
            questionId = iproblemList.get(0).getId();
        }
        // In mode 2 the listener is fired for page pagerid, still 0 unless a click has changed it,
        // so questionId and the analysis state are applied without a swipe.
        if (litype == 2) {
            onPageChangeListener.onPageSelected(pagerid);
        }
        coMenu = new ContactPopMenu(this, iproblemList, questionType.toString(), null);

        onSetUp = new NewQuestionSetUp(this, new NewQuestionSetUp.SetUpListener() {
            @Override
            public void selectTextSize(int type) {
                //字号设置
                setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(), type, false);
            }

            @Override
            public void setMode(boolean isNight) {
                if (isNight) {
                    set_up.setImageResource(R.drawable.question_content_setting_night);
                } else {
                    set_up.setImageResource(R.drawable.question_content_setting);
                }
                // Type 0 tells setTextSizeOrMode to switch the skin instead of the font size.
                setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(), 0, isNight);
            }

            @Override
            public void clickSuggest() {
                // Feedback opens only for a logged-in user.
                if (!HaoOuBaUtils.isLogin(MineCollectionOrRecordAct.this)) {
                    return;
                }
                Intent intent = new Intent(MineCollectionOrRecordAct.this, FeedBackAct.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the user's favorites for the current course and sub-course, then starts loadingView.
     * If the course id check fails, nothing is loaded; a failed request loads the questions only
     * when its error code is 2000.
     */
    public void getCollection() {
        Integer coursid = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(coursid)) {
            return;
        }
        EduolGetUtil.GetCollectionList(this, coursid, subcourseId, null, null, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onFail(String message, int code, boolean netError) {
                if (code == 2000) {
                    loadingView();
                }
            }

            @Override
            protected void onSuccess(List<WrongOrColltion> data) {
                // An empty result leaves CollList unchanged.
                if (data != null && data.size() > 0) {
                    CollList = data;
                }
                // An exception while starting the load is only logged, which leaves the screen
                // without pages.
                try {
                    loadingView();
                } catch (Exception e) {
                    Log.e("ZcollectionOrDelAct", "onResponse: " + data);
                }
            }
        });
    }

    /**
     * The check reads the field this.ids, and every caller passes that same field. When it is
     * empty, nothing was removed and the screen just closes. With no network, nothing is sent and
     * the screen closes.
     */
    @SuppressLint("CheckResult")
    public void deleteWrongQuestion(String ids) {
        if (this.ids.trim().equals("")) {
            finish();
            return;
        }
        if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog = new SpotsDialog(this, getString(R.string.mian_remove_wrong));
            spdialog.show();
            Map<String, String> map = new HashMap<>();
            // The queued string is sent as it is, trailing comma included.
            map.put("ids", ids);
            // The user id comes from the locally stored account.
            map.put("userId", LocalDataUtils.getInstance().getAccount().getId() + "");
            RetrofitFactory.getRetrofit().create(MineApi.class)
                    .deleteWrongReviews(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<Object>() {
                        @Override
                        protected void onFail(String message, int code, boolean netError) {
                            ToastUtils.showShort(getString(R.string.mian_remove_wrong_error));
                            spdialog.cancel();
                            finish();
                        }

                        @Override
                        protected void onSuccess(Object o) {
                            // Cleanup and closing run only while the base context is not null;
                            // otherwise the dialog stays up and the screen stays open.
                            if (getBaseContext() != null) {
                                spdialog.cancel();
                                // Clears the saved answers kept under SaveProblem after a
                                // successful delete.
                                LocalDataUtils.getInstance().Clearn("SaveProblem");
                                ToastUtils.showShort(getString(R.string.mian_remove_wrong_success));
                                finish();
                            }
                        }
                    });
        } else {
            ToastUtils.showShort(getString(R.string.mian_remove_wrong_error));
            finish();
        }
    }

    /**
     * 解析
     *
     * @param index
     */
    public void lookerTest(int index) {
        // Shows or hides the analysis on page index according to isSelect; an index with no
        // fragment shows an error toast instead.
        if (mViewPagerFragments != null && mViewPagerFragments.size() > index && mViewPagerFragments.get(index) != null) {
            mViewPagerFragments.get(index).showAnswer(isSelect);
        } else {
            ToastUtils.showShort(getString(R.string.crash_toast));
        }
    }

    /**
     * Applies a settings change to one page: a nonzero type is a font size passed to the fragment,
     * while type 0 is a skin switch that also recolors the bottom bar.
     */
    private void setTextSizeOrMode(int index, int type, boolean isNight) {
        if (mViewPagerFragments == null || mViewPagerFragments.size() <= index) {
            return;
        }
        BaseQuestionFragment fragment = mViewPagerFragments.get(index);
        if (fragment == null) {
            return;
        }
        if (type == 0) {
            if (isNight) {
                ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
            } else {
                // Day mode here uses question_subject_toplay, whereas initView uses white.
                ll_bottom.setBackgroundColor(getResources().getColor(R.color.question_subject_toplay));
            }
        }
        if (type != 0) {
            fragment.changeTextSize(type);
        } else {
            fragment.changeSkinMode(isNight);
        }
    }

    /**
     * Finds the stored answer whose question id equals that of question index, and also writes a
     * copy with that question's chapter id and score into LocalDataUtils. Returns null when savplm
     * is null or nothing matches.
     */
    public SaveProblem getProblem(int index) {
        if (savplm == null) {
            return null;
        }
        for (SaveProblem ls : savplm
        ) {
            if (ls.getDidQuestionId().equals(iproblemList.get(index).getId())) {
                LocalDataUtils.getInstance().setProblem(new SaveProblem(iproblemList.get(index).getChapterId(), ls.getDidQuestionId(), ls.getDidAnswer(), ls.getAnswerCorrect(), iproblemList.get(index).getScore()));
                return ls;
            }
        }
        return null;
    }

    @OnClick({R.id.img_setting, R.id.ll_collectionView, R.id.tv_remove, R.id.tv_parsing, R.id.rl_back, R.id.tv_answerSheet})
    public void onViewClicked(View view) {
        // Every case acts on the page shown at the moment of the click.
        pagerid = vp_groupsViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.img_setting:
                if (onSetUp != null) {
                    onSetUp.showAsDropDown(set_up);
                }
                break;
            case R.id.ll_collectionView:
                // Stays disabled until the request answers, so repeated taps send no second
                // toggle; both callbacks enable it again.
                ll_collectionView.setEnabled(false);
                if (iproblemList != null && iproblemList.size() > pagerid) {
                    EduolGetUtil.Collection(this, iproblemList.get(pagerid), subcourseId, 0, new CommonSubscriber<String>() {
                        @Override
                        protected void onFail(String message, int code, boolean netError) {
                            ToastUtils.showShort("亲>_<,移除失败！");
                            ll_collectionView.setEnabled(true);
                        }

                        @Override
                        protected void onSuccess(String result) {
                            if (result != null && !result.equals("")) {
                                // A result status of 1 carries a state value: state 1 means the
                                // question is still collected, and any other value means the
                                // favorite is gone and the page is dropped.
                                if (EduolGetUtil.ReJsonStr(result) == 1) {
                                    try {
                                        int state = new JSONObject(EduolGetUtil.ReJsonVtr(result)).getInt("state");
                                        iproblemList.get(pagerid).setCollectionState(state);
                                        if (state != 1) {
                                            ToastUtils.showShort("移除成功");
                                            removeCollection();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showShort("亲>_<,移除失败！");
                                }
                            }
                            // Runs after every path through onSuccess, including a JSON parse
                            // error or an empty result.
                            ll_collectionView.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.tv_answerSheet:
                if (coMenu != null) {
                    coMenu.showAsDropDown(view);
                }
                break;
            case R.id.tv_parsing:
                // Toggles the analysis for the current page; later pages pick it up through
                // onPageSelected.
                if (!isSelect) {
                    tv_parsing.setText("关闭解析");
                    isSelect = true;
                } else {
                    tv_parsing.setText("查看解析");
                    isSelect = false;
                }
                lookerTest(pagerid);
                break;
            case R.id.rl_back:
                // Closing goes through deleteWrongQuestion, so queued removals are sent first.
                deleteWrongQuestion(ids);
                break;
            case R.id.tv_remove:
                removeWrongQuestion(true);
                break;
        }
    }

    /**
     * Handles bus events on the main thread: NEXT_QUESTION moves one page forward, and
     * GO_SPECIFY_QUESTION jumps to the index carried by the event and closes the answer sheet.
     * ViewPager clamps an index past either end, so NEXT_QUESTION on the last page stays there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(MessageEvent messageEvent) {
        if (vp_groupsViewPager == null) {
            return;
        }
        if (messageEvent.getEventType().equals("NEXT_QUESTION")) {
            int selectIndex = vp_groupsViewPager.getCurrentItem();
            vp_groupsViewPager.setCurrentItem(selectIndex + 1);
        } else if (messageEvent.getEventType().equals("GO_SPECIFY_QUESTION")) {
            int index = messageEvent.getEventIntValue();
            Log.e("index", index + "");
            vp_groupsViewPager.setCurrentItem(index);
            if (coMenu != null) {
                coMenu.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press so the default close does not happen; deleteWrongQuestion
        // decides when the screen finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            deleteWrongQuestion(ids);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.eduol_zuodome_groups_new;
    }
}
