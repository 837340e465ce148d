/*
 * Shows one searched question passed in the "questionLib" intent extra: subcourse and chapter
 * names, a type label, and a fragment chosen by the question's type id, all set up in initData.
 * The footer lets the user toggle the question's collection through EduolGetUtil.Collection, open
 * FeedBackAct, or close the screen. The collection state is stored on the question object, and the
 * icon and text are set from it at start and again after each successful toggle.
 */
package com.fenriren.eduol.ui.activity.testbank.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.SearchQuestionResultBean;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchQuestionDetailAct extends BaseActivity {

    /**
     * Only the fragment matching the question type is created; the other three stay null.
     */
    private QuestionSingleFragment questionSingleFragment;
    private QuestionMultipleFragment questionMultipleFragment;
    private QuestionJudgeFragment questionJudgeFragment;
    private QuestionAnswerFragment questionAnswerFragment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    @BindView(R.id.zuo_collection)
    ImageView zuo_collection;
    @BindView(R.id.zuo_colltxt)
    TextView zuo_colltxt;
    @BindView(R.id.zuo_collectionView)
    LinearLayout zuo_collectionView;
    @BindView(R.id.tv_submit_wrong)
    TextView tvSubmitWrong;
    @BindView(R.id.zuoti_bomtt)
    LinearLayout zuotiBomtt;
    @BindView(R.id.tv_question_title)
    TextView tv_question_title;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    private SearchQuestionResultBean mQuestionLib;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra returns early, leaving the texts unset and no fragment added.
        mQuestionLib = (SearchQuestionResultBean) getIntent().getSerializableExtra("questionLib");
        if (mQuestionLib == null) {
            return;
        }
        tvTitle.setText(mQuestionLib.getSubcourseName());
        tv_question_title.setText(mQuestionLib.getChapterName());
        //Initialize collection status
        if (mQuestionLib.getQuestionLib().getCollectionState() != null && mQuestionLib.getQuestionLib().getCollectionState().equals(1)) {
            // Only state 1 switches to the selected icon and the cancel text; a null or any other
            // state keeps the layout's defaults.
            zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
            zuo_colltxt.setText(getString(R.string.collection_cancel));
        }
        // The chosen fragment is added in one transaction, committed after the switch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Type ids 2 and 4 both use the multiple-choice fragment; an id outside 1 to 5 adds
        // nothing, and an empty transaction is committed.
        switch (mQuestionLib.getQuestionLib().getQuestionTypeId()) {
            case 1://Single  
                // Each fragment gets the question plus fixed null, false and zero arguments, and
                // setLookAnswer(true) is called before it is added.
                questionSingleFragment = QuestionSingleFragment.newInstance(mQuestionLib.getQuestionLib(), null, false, 0, 0);
                questionSingleFragment.setLookAnswer(true);
                transaction.add(R.id.fragment_layout, questionSingleFragment);
                tv_question_type.setText("单选题");
                break;
            case 2://More choice
            case 4:
                questionMultipleFragment = QuestionMultipleFragment.newInstance(mQuestionLib.getQuestionLib(), null, false, 0, 0);
                questionMultipleFragment.setLookAnswer(true);
                transaction.add(R.id.fragment_layout, questionMultipleFragment);
                tv_question_type.setText("多选题");
                break;
            case 3://judge
                questionJudgeFragment = QuestionJudgeFragment.newInstance(mQuestionLib.getQuestionLib(), null, false, 0, 0);
                questionJudgeFragment.setLookAnswer(true);
                transaction.add(R.id.fragment_layout, questionJudgeFragment);
                tv_question_type.setText("判断题");
                break;
            case 5://answers
                questionAnswerFragment = QuestionAnswerFragment.newInstance(mQuestionLib.getQuestionLib(), null, false, 0, 0);
                questionAnswerFragment.setLookAnswer(true);
                transaction.add(R.id.fragment_layout, questionAnswerFragment);
                tv_question_type.setText("简答题");
                break;
        }
        transaction.commit();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the collection request goes through EduolGetUtil directly.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.search_question_detail_activity;
    }

    @OnClick({R.id.img_finish, R.id.tv_submit_wrong,R.id.zuo_collectionView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.zuo_collectionView:
                //Add the topic collection when the user clicks on the collection button 
                putCollection();
                break;
            case R.id.tv_submit_wrong:
                startActivity(new Intent(mContext, FeedBackAct.class));
                break;
        }
    }
    /**
     * Collect topic
     */
    private void putCollection() {
        // Disabled while a toggle request is in flight, so repeated taps cannot send overlapping
        // toggles. It is re-enabled in onFail and at the end of onSuccess.
        zuo_collectionView.setEnabled(false);
        // The search result's subcourse id is sent along with the question; the reply comes back
        // through the CommonSubscriber callbacks below.
        EduolGetUtil.Collection(this, mQuestionLib.getQuestionLib(), mQuestionLib.getSubcourseId(), 0, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                showToast(getString(R.string.collection_error));
                zuo_collectionView.setEnabled(true);
            }

            @Override
            protected void onSuccess(String json) {
                // A null or empty reply shows no toast and only re-enables the button.
                if (json != null && !json.equals("")) {
                    // The payload is parsed only when ReJsonStr returns 1; any other value shows
                    // the collection error toast.
                    int i = EduolGetUtil.ReJsonStr(json);
                    if (i == 1) {
                        try {
                            // The object built from ReJsonVtr carries the new collection state in
                            // its int "state": 1 selects the icon and shows the cancel text,
                            // anything else restores the add text.
                            JSONObject jObject = new JSONObject(EduolGetUtil.ReJsonVtr(json));
                            int state = jObject.getInt("state");
                            // Storing the returned state on the question keeps the model in step
                            // with the icon shown.
                            mQuestionLib.getQuestionLib().setCollectionState(state);
                            if (state == 1) {
                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                                zuo_colltxt.setText(getString(R.string.collection_cancel));
                                showToast(getString(R.string.collection_success));
                            } else {
                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_new);
                                showToast(getString(R.string.cancel_success));
                                zuo_colltxt.setText(getString(R.string.collection_add));
                            }
                        } catch (JSONException e) {
                            // A malformed payload only logs the stack trace; the view keeps its
                            // previous state, and the button is still re-enabled below.
                            e.printStackTrace();
                        }
                    } else {
                        showToast(getString(R.string.collection_error));
                    }

                }
                zuo_collectionView.setEnabled(true);
            }
        });

    }

}
