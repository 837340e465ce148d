/*
 * Abstract base for one question page in the answering flow. onCreate reads the question, the
 * saved answer record, pager flag and page numbers from the arguments bundle. onViewCreated binds
 * views, then asks the subclass to show or hide reading material, build its views and, if
 * setLookAnswer was called first, reveal the answer. Subclasses implement the abstract display
 * hooks and use the protected helpers for the page counter, the question text, the answer text and
 * rich-text image callbacks. Results are saved through LocalDataUtils, and the next question is
 * requested by a delayed EventBus message.
 */
package com.fenriren.eduol.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.ui.dialog.ImageDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.widget.rictextview.CheckXRichText;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 做题
 */

public abstract class BaseQuestionFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    protected Activity mContext;
    protected QuestionLib mQuestionLib;//试题
    public SaveProblem mSaveProblem;//记录
    /**
     * Stored by setRunHandlerCallBack for subclasses or callers that set a timer hook.
     */
    private RunHandlerCallBack runHandlerCallBack;
    private Unbinder mButterKnifeBind;
    protected View mRootView;
    protected boolean isPager;
    protected int mPageSize;
    /**
     * Page number shown before the slash in setPageView, together with mPageSize as the total.
     */
    protected int mIndexPage;

    //判断是否查看解析
    protected boolean isLookAnswer = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes, so the fields read from the
        // arguments below survive without being read again.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // The arguments bundle must be supplied with these keys. Missing int or boolean keys read
        // as 0 or false, and the question entries read as null.
        Bundle bundle = getArguments();
        mQuestionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        mSaveProblem = (SaveProblem) bundle.getSerializable("SaveProblem");
        isPager = bundle.getBoolean("IsPager");
        mPageSize = bundle.getInt("pageSize");
        mIndexPage = bundle.getInt("indexPage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the subclass hooks below so that their injected fields are not
        // null.
        mButterKnifeBind = ButterKnife.bind(this, view);
        // Reading material is shown only when the question has situation data whose content is
        // non-null.
        showReadingMaterial(mQuestionLib.getSituationData() != null && mQuestionLib.getSituationData().getContent() != null);
        initView(savedInstanceState);
        // Lets a page opened in review mode reveal the answer right after its views are built.
        if (isLookAnswer) {
            showAnswer(true);
        }
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 是否有材料
     */
    protected abstract void showReadingMaterial(boolean isShow);

    /**
     * 答案
     */
    public abstract void showAnswer(boolean showIcon);


    /**
     * 做题页下标设置
     */
    protected void setPageView(TextView mQuestionPageIndex, TextView mQuestionPageSize) {
        // With index 3 and size 10 the two views read "3/" and "10". A size of 0 hides both views,
        // though their text is still set.
        mQuestionPageIndex.setText(mIndexPage + "/");
        mQuestionPageSize.setText(mPageSize + "");
        if (mPageSize == 0) {
            mQuestionPageIndex.setVisibility(View.INVISIBLE);
            mQuestionPageSize.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示对应选择的 即上次作答的答案
     */
    public abstract void showLastQuestionResult();

    /**
     * 设置问题视图
     */
    protected void setQuestionView(TextView mQuestionTypeName, XRichText mQuestionDetail) {
        //设置试题类型 和分数
        mQuestionTypeName.setText(mQuestionLib.getQuestionType().getName());
        // The score follows the title in a smaller coloured font. A question worth 2 points ends
        // with "(2分)".
        mQuestionDetail.callback(mTextCallback).text(mQuestionLib.getQuestionTitle() + "</font><font color=\"#8d8c94\"><small>(" + mQuestionLib.getScore() + "分)</small></font>");
    }

    /**
     * 设置答案视图
     */
    protected void setAnswerView(TextView mAnswer) {
        mAnswer.setText(mQuestionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        // SetSpann styles the answer text from offset 0 with the personal_report_analysis colour
        // and size 18.
        EduolGetUtil.SetSpann(getActivity(), mAnswer, 0, mQuestionLib.getObAnswer(), R.color.personal_report_analysis, 18);
    }

    /**
     * Callback for XRichText question text. Tapping an image opens an ImageDialog with only that
     * image, and images are left-aligned.
     */
    protected XRichText.Callback mTextCallback = new XRichText.Callback() {

        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> mUrlList = new ArrayList<>();
            mUrlList.add(urlList.get(position));
            new ImageDialog(getActivity(), mUrlList).showAsDropDown(mRootView);
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT);
        }

        @Override
        public boolean onLinkClick(String url) {
            // Returns false for every link, so this callback does not claim link clicks.
            return false;
        }
    };

    /**
     * Callback for CheckXRichText content. It centres images and does nothing when an image is
     * tapped.
     */
    protected CheckXRichText.CheckCallback mCheckCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.CENTER);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * 记录做题结果
     * 保存章节id、试题id、用户答案userAnswer、得分score 以及试题分值
     */
    protected void saveQuestionResult(String userAnswer, int score) {
        // The question's full score is stored next to the earned score, so a later read can
        // compare the two.
        LocalDataUtils.getInstance().setProblem(new SaveProblem(mQuestionLib.getChapterId(), mQuestionLib.getId(), userAnswer, score, mQuestionLib.getScore()));
    }

    public void setLookAnswer(boolean lookAnswer) {
        isLookAnswer = lookAnswer;
    }

    public abstract void changeTextSize(int extent);

    public abstract void changeSkinMode(boolean isNight);

    protected void nextQustion() {
        // The Handler binds to the calling thread's looper, so call this from a looper thread.
        // NEXT_QUESTION is posted about 500 ms after this call.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
        }, 500);
    }

    public void setRunHandlerCallBack(RunHandlerCallBack runHandlerCallBack) {
        this.runHandlerCallBack = runHandlerCallBack;
    }

    public interface RunHandlerCallBack {
        void runHandlerTimer();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != mContext) {
            mContext = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a fragment whose view was never created, where the binding was
        // never made.
        if (mButterKnifeBind != null) {
            mButterKnifeBind.unbind();
        }
    }
}
