/*
 * Binds past-exam Paper entries into RecyclerView rows that show the paper name and either a start
 * button or a locked panel. convert builds a Filter from the paper's question-type table and wires
 * both controls. It picks the visible control from the paper state and the purchases stored
 * locally for this adapter's id. Start launches ExamPreparationPageAct with the Paper, Filter and
 * subcourse, using request code 1. The locked panel opens a purchase dialog whose confirm button
 * opens SelectCourseCenterAct with request code 9.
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

public class HistoryQuestionTestPagerAdapter extends BaseRecycleAdapter<Paper> {
    /**
     * Key passed to LocalDataUtils.getMateriaBuy to read the stored purchases.
     */
    private int id;
    private Activity mActivity;
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;

    public HistoryQuestionTestPagerAdapter(int layoutResId, @Nullable List<Paper> data, int id, Activity activity, CourseLevelBean.SubCoursesBean subCoursesBean) {
        super(layoutResId, data);
        this.id = id;
        this.mActivity = activity;
        this.mSubCoursesBean = subCoursesBean;
    }

    /**
     * Counter shared by all rows. It rises by one each time a row whose materiaProper is "3" is
     * unlocked by a matching purchase. Nothing resets it, so it also grows when the same row is
     * bound again.
     */
    private int tMaterianum = 0;

    @Override
    protected void convert(BaseViewHolder helper, final Paper item) {
        LinearLayout mLlNoBuy = helper.getView(R.id.item_ll_no_buy);
        TextView mTvStart = helper.getView(R.id.item_tv_start);
        helper.setText(R.id.item_tv_title, item.getPaper().getPaperName());
        final Filter fiter = new Filter();
        // Each inner array holds a question type in slot 0 and that type's question count in slot
        // 1.
        Integer quesIdTypes[][] = item.getQuestionIdTypes();
        // LinkedHashMap keeps types in table order. A repeated type overwrites its count but keeps
        // its first position. The size set below is the table's row count, so it can exceed the
        // map size.
        Map sm = new LinkedHashMap<Integer, Integer>();
        for (int i = 0; i < quesIdTypes.length; i++) {//计算每个类型的题量
            sm.put(quesIdTypes[i][0], quesIdTypes[i][1]);
        }
        fiter.setSecrenmap(sm);
        fiter.setSubid(item.getId());
        fiter.setQuesIdTypessize(quesIdTypes.length);
        // State 4 shows the start button whatever the stored purchases are.
        if (item.getPaper().getState().equals(4)) {
            showIsBuy(mTvStart, mLlNoBuy, true);
        } else {
            Map<String, Integer> buyMateria = LocalDataUtils.getInstance().getMateriaBuy(id);
            if (buyMateria != null) {
                // Each entry decides the visibility again, so the last entry in the map's
                // iteration order decides the row. Example: if the first entry matches
                // materiaProper and the second does not, the row ends locked.
                for (Map.Entry<String, Integer> entry : buyMateria.entrySet()) {
                    if (HaoOuBaUtils.isIndexStr(item.getPaper().getMateriaProper(), entry.getKey())) {
                        showIsBuy(mTvStart, mLlNoBuy, true);
                        if (item.getPaper().getMateriaProper().equals("3")) {
                            // The entry value caps how many such papers unlock. With value 2, the
                            // first two "3" papers bound see 2>0 and 2>1 and unlock, raising the
                            // counter to 2. The third sees 2>2 as false and shows locked.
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
                // With no stored purchases for id, the row is locked.
                showIsBuy(mTvStart, mLlNoBuy, false);
            }
        }
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item and fiter are captured per row, so each click uses this row's paper and
                // filter.
                goTest(item.getPaper(), fiter);
            }
        });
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
     * Shows exactly one of the two controls: the start text when isBuy is true, otherwise the
     * locked panel.
     */
    private void showIsBuy(TextView mTvGoTest, LinearLayout mLlBuyCoures, boolean isBuy) {
        if (isBuy) {
            mLlBuyCoures.setVisibility(View.GONE);
            mTvGoTest.setVisibility(View.VISIBLE);
        } else {
            mTvGoTest.setVisibility(View.GONE);
            mLlBuyCoures.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 进入历年真题考试页面
     */
    private void goTest(Paper paper, Filter fiter) {
        // mContext from the base adapter builds the intent and mActivity starts it, so the result
        // returns to that activity under request code 1.
        mActivity.startActivityForResult(new Intent(mContext, ExamPreparationPageAct.class).
                putExtra("Paper", paper).
                putExtra("Filter", fiter).
                putExtra("title", "历年真题").
                putExtra("subCourse", mSubCoursesBean), 1);
    }
}
