/*
 * Binds mock-exam Paper entries into RecyclerView rows with the paper name and either a start
 * button or a locked panel. convert turns each paper's question-type table into a Filter and sets
 * the click handlers. It chooses the visible control from the paper state and the purchases stored
 * locally for this adapter's id. Start launches ExamPreparationPageAct with request code 1,
 * passing the Paper, Filter, mock-exam title and subcourse. Tapping the locked panel shows a
 * purchase dialog whose confirm button launches SelectCourseCenterAct with request code 9.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.testbank.Filter;
import com.fenriren.eduol.entity.testbank.Paper;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionTestPagerAdapter extends BaseRecycleAdapter<Paper> {
    /**
     * Key passed to LocalDataUtils.getMateriaBuy when looking up purchases.
     */
    private int id;
    private Activity mActivity;
    /**
     * The account is read once, when the adapter is constructed, so this instance does not see
     * later account changes.
     */
    private User mUser = LocalDataUtils.getInstance().getAccount();
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;

    public QuestionTestPagerAdapter(int layoutResId, @Nullable List<Paper> data, int id, Activity activity, CourseLevelBean.SubCoursesBean subCoursesBean) {
        super(layoutResId, data);
        this.id = id;
        this.mActivity = activity;
        this.mSubCoursesBean = subCoursesBean;
    }

    /**
     * Counter kept across all rows and binds. It is raised each time a materiaProper "3" paper is
     * unlocked by a matching purchase and is never reset here.
     */
    private int tMaterianum = 0;

    @Override
    protected void convert(BaseViewHolder helper, final Paper item) {
        LinearLayout mLlNoBuy = helper.getView(R.id.item_ll_no_buy);
        TextView mTvStart = helper.getView(R.id.item_tv_start);
        helper.setText(R.id.item_tv_title, item.getPaper().getPaperName());
        final Filter fiter = new Filter();
        // Table rows pair a question type in slot 0 with its question count in slot 1.
        Integer quesIdTypes[][] = item.getQuestionIdTypes();
        // Insertion order follows the table. A duplicate type replaces its count in place, so the
        // map can end smaller than the table length recorded below.
        Map sm = new LinkedHashMap<Integer, Integer>();
        for (int i = 0; i < quesIdTypes.length; i++) {//计算每个类型的题量
            sm.put(quesIdTypes[i][0], quesIdTypes[i][1]);
        }
        fiter.setSecrenmap(sm);
        fiter.setSubid(item.getId());
        fiter.setQuesIdTypessize(quesIdTypes.length);
        // A paper in state 4 is always startable, without checking purchases.
        if (item.getPaper().getState().equals(4)) {
            showIsBuy(mTvStart, mLlNoBuy, true);
        } else {
            Map<String, Integer> buyMateria = LocalDataUtils.getInstance().getMateriaBuy(id);
            if (buyMateria != null) {
                // Every entry overwrites the previous decision, so the outcome depends on the
                // final entry in the map's iteration order. Example: a matching first entry
                // followed by a non-matching one leaves the row locked.
                for (Map.Entry<String, Integer> entry : buyMateria.entrySet()) {
                    if (HaoOuBaUtils.isIndexStr(item.getPaper().getMateriaProper(), entry.getKey())) {
                        showIsBuy(mTvStart, mLlNoBuy, true);
                        if (item.getPaper().getMateriaProper().equals("3")) {
                            // The entry value is an allowance for "3" papers. With value 1, the
                            // first such paper bound sees 1>0, unlocks and raises the counter to
                            // 1. Every later one sees 1>1 as false and stays locked.
                            if (entry.getValue() > tMaterianum) {
                                tMaterianum++;
                                showIsBuy(mTvStart, mLlNoBuy, true);
                            } else {
                                showIsBuy(mTvStart, mLlNoBuy, false);
                            }

                        }
                    } else {
                        showIsBuy(mTvStart, mLlNoBuy, false);
                    }
                }
            } else {
                // A missing purchase map locks the row.
                showIsBuy(mTvStart, mLlNoBuy, false);
            }
        }
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's paper and Filter, so later binds of other rows
                // do not change what it opens.
                goTest(item.getPaper(), fiter);
            }
        });
        // The dialog's cancel action does nothing, and its confirm action opens the course centre
        // for a result.
        helper.getView(R.id.item_ll_no_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(mActivity).
                        asCustom(new DefaultDialog(mActivity, new PopViewBean().
                                setBtnYesName("去购买").
                                setBtnNoName("取消").
                                setMessage("").
                                setTitle("暂未解锁！请解锁相应的课程~"), new DefaultDialog.OnPopClick() {
                            @Override
                            public void onCancle() {

                            }

                            /**
                             * 进入课程购买页面
                             */
                            @Override
                            public void onClick() {
                                mActivity.startActivityForResult(new Intent(mActivity, SelectCourseCenterAct.class),9);
                            }
                        })).show();

            }
        });
    }

    /**
     * Only one control is visible at a time: the start text when isBuy is true, otherwise the
     * locked panel.
     */
    private void showIsBuy(TextView mTvGoTest, LinearLayout mLlBuyCoures, boolean isBuy) {
        if (isBuy) {
            mLlBuyCoures.setVisibility(View.GONE);
            mTvGoTest.setVisibility(View.VISIBLE);
        } else {
            mLlBuyCoures.setVisibility(View.VISIBLE);
            mTvGoTest.setVisibility(View.GONE);
        }
    }

    /**
     * 进入模拟试题考试页面
     */
    private void goTest(Paper paper, Filter fiter) {
        // The intent is built on mContext from the base adapter and started from mActivity, so the
        // result comes back there under request code 1.
        mActivity.startActivityForResult(new Intent(mContext, ExamPreparationPageAct.class).
                putExtra("Paper", paper).
                putExtra("Filter", fiter).
                putExtra("title", "模拟试题").
                putExtra("subCourse", mSubCoursesBean), 1);
    }
}
