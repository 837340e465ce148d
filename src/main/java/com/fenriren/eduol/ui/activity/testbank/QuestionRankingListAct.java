/*
 * Shows two leaderboards for the course passed in the chaCourse extra, each as a page of a
 * NoScrollViewPager that the radio group switches. One board is ordered by getXkwMoney and the
 * other by getDidQuestionNum. Loading runs as a chain: initData shows the wait dialog and calls
 * RankinglistLoading, whose success callback starts XkburserlistLoading, whose success callback
 * builds the pages in InitViewPager. Each step closes the dialog when it stops early, whether
 * offline, on empty data or on failure. So the pager is built only after a non-empty question
 * ranking has arrived.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.testbank.AppRankingList;
import com.fenriren.eduol.ui.adapter.challenge.RankingListAdapter;
import com.fenriren.eduol.ui.adapter.testbank.TViewPagerAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.widget.group.NoScrollViewPager;
import com.taltevan.base.common.BaseActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class QuestionRankingListAct extends BaseActivity<TestBankPersenter> implements ITestBankView {

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.rank_viewPager)
    NoScrollViewPager rank_viewPager;
    @BindView(R.id.rg_xkb)
    RadioGroup rg_xkb;
    @BindView(R.id.rb_xkb)
    RadioButton rb_xkb;
    @BindView(R.id.rb_rank)
    RadioButton rb_rank;
    /**
     * Passed as-is to both presenter ranking requests.
     */
    private Map<String, String> pMap = null;
    private SpotsDialog mDialog;


    private ArrayList<View> listvs;             //视图层存档数据集
    /**
     * Entry of the question ranking taken as the current user's own row, set in InitViewPager and
     * shown in the page header.
     */
    private AppRankingList aranking;
    private List<AppRankingList> rankinglist;   //题库排行集合
    private List<User> xkbuserlist;             //猿尖排行集合
    private Course allCourse;                   //当前题库对象
    /**
     * Entry of the coin ranking taken as the current user's own row, set in InitViewPager and
     * shown in the page header.
     */
    private User xkbuser;

    @Override
    protected int getResViewId() {
        return R.layout.eduol_ranking_activity;
    }

    /**
     * 初始化数据
     *
     * @param bundle
     */
    @Override
    protected void initData(Bundle bundle) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_color_3A77EC));
        /**初始化等待走动提示框*/
        mDialog = new SpotsDialog(mContext, "正在获取数据");
        mDialog.show();
        allCourse = (Course) getIntent().getSerializableExtra("chaCourse");
        // rb_xkb selects page 0 and any other button selects page 1; when the coin list came back
        // empty, the pager holds only the question page, at index 0.
        rg_xkb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_xkb) {
                    IsRankingView(0);
                } else {
                    IsRankingView(1);
                }

            }
        });
        // Without a course nothing is requested and the dialog is closed, so no pages are built.
        if (allCourse != null) {
            RankinglistLoading();
        } else {
            mDialog.dismiss();
        }

    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    /**
     * Both branches call setCurrentItem with pos; the null check covers rank_viewPager being
     * cleared by the view binding's unbind.
     */
    public void IsRankingView(int pos) {
        if (rank_viewPager != null) {
            if (pos == 0) {
                rank_viewPager.setCurrentItem(pos);
            } else {
                rank_viewPager.setCurrentItem(pos);

            }
        }
    }

    /*初始化视图*/
    private void InitViewPager() {
        // Builds up to two pages from the same layout: the coin page first when xkbuserlist has
        // entries, then the question page when rankinglist is non-null, so page indexes shift when
        // the coin page is absent.
        View view;
        listvs = new ArrayList<>();
        if (xkbuserlist != null && xkbuserlist.size() > 0) {
            view = getLayoutInflater().inflate(R.layout.rank_list_activity, null);
            ListView all_listview = view.findViewById(R.id.all_listview);
            all_listview.setDividerHeight(0);
            // Sorts in place by getXkwMoney, highest first: values 30, 50, 10 become 50, 30, 10,
            // the order the adapter then shows.
            Collections.sort(xkbuserlist, new Comparator<User>() {
                @Override
                public int compare(User a, User b) {
                    return b.getXkwMoney().compareTo(a.getXkwMoney()); //倒序排列
                }

            });
            // Keeps the last user whose getRanking is non-null; only that row feeds the header
            // through setRankUserInfo.
            for (User user : xkbuserlist) {
                if (user.getRanking() != null) {
                    xkbuser = user;
                }
            }
            if (xkbuser != null) {
                setRankUserInfo(view, xkbuser, null, xkbuser.getRanking());
            }
            // With more than 20 entries the user's own row is taken out so it appears only in the
            // header; 21 entries leave 20 in the list, while 20 or fewer keep it both in the list
            // and in the header.
            if (xkbuserlist.size() > 20) {
                xkbuserlist.remove(xkbuser);
            }
            IsRankingView(0);
            // The coin page hands the adapter the user list with mode 1; the question page below
            // passes the ranking list with mode 0.
            all_listview.setAdapter(
                    new RankingListAdapter(this, xkbuserlist, null, 1));
            listvs.add(view);
        }
        if (rankinglist != null) {
            view = getLayoutInflater().inflate(R.layout.rank_list_activity, null);
            ListView all_listview = view.findViewById(R.id.all_listview);
            all_listview.setDividerHeight(0);
            Collections.sort(rankinglist, new Comparator<AppRankingList>() {
                @Override
                public int compare(AppRankingList a, AppRankingList b) {
                    return b.getDidQuestionNum().compareTo(a.getDidQuestionNum()); //倒序排列
                }

            });
            // Same selection as above: the last ranking with a non-null getRanking becomes the
            // header row.
            for (AppRankingList ranking : rankinglist) {
                if (ranking.getRanking() != null) {
                    aranking = ranking;
                }
            }
            if (aranking != null) {
                setRankUserInfo(view, null, aranking, aranking.getRanking());
            }
            if (rankinglist.size() > 20) {
                rankinglist.remove(aranking);
            }
            all_listview.setAdapter(new RankingListAdapter(this, null, rankinglist, 0));
            listvs.add(view);
        }

        // The dialog is closed only after the adapter is set, which ends the load chain started in
        // initData.
        TViewPagerAdapter adapter = new TViewPagerAdapter(listvs);
        rank_viewPager.setAdapter(adapter);
        rank_viewPager.setCurrentItem(0);
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    /**
     * Fills the header row for the current user; users takes priority over arang for photo, name,
     * unit and score, so one of them must be non-null. A rank above 20 counts as off the board:
     * rank 25 shows the not-listed label, hides the crown, shows the unit and colours the score
     * with text_color_ff4040. Rank 3 shows the my-ranking label, shows the crown, hides the unit
     * and uses text_color_353537.
     */
    private void setRankUserInfo(View view, User users, AppRankingList arang, int rank) {
        TextView tv_rank_num = view.findViewById(R.id.tv_rank_num);
        tv_rank_num.setText(rank + "");
        TextView tv_rank_is_win = view.findViewById(R.id.tv_rank_is_win);
        tv_rank_is_win.setText(rank > 20 ? "未上榜" : "我的排名");
        ImageView rank_crown = view.findViewById(R.id.img_rank);
        rank_crown.setVisibility(rank > 20 ? View.GONE : View.VISIBLE);
        ImageView rank_head = view.findViewById(R.id.img_head);
        String head = users != null ? users.getSmalImageUrl() : arang.getUserPhoto();
        // The stored photo path is appended to a fixed host prefix and loaded as a circular image.
        GlideUtils.loadCircleImage(mContext, "http://images.example/" + head, rank_head);
        TextView tv_rank_unit = view.findViewById(R.id.tv_rank_unit);
        // The coin board and the question board get different unit suffixes.
        tv_rank_unit.setText(users != null ? "个" : "道");
        tv_rank_unit.setVisibility(rank <= 20 ? View.GONE : View.VISIBLE);
        TextView tv_rank_name = view.findViewById(R.id.tv_rank_name);
        tv_rank_name.setText(users != null ? users.getNickName() : arang.getUserName());
        TextView tv_mine_rank_num = view.findViewById(R.id.tv_mine_rank_num);
        tv_mine_rank_num.setText((users != null ? users.getXkwMoney() : arang.getDidQuestionNum()) + "");
        tv_mine_rank_num.setTextColor(rank > 20 ? getResources().getColor(R.color.text_color_ff4040) : getResources().getColor(R.color.text_color_353537));
    }

    public void RankinglistLoading() {
        // Cleared first, so if the request fails or is skipped rankinglist stays null.
        rankinglist = null;
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getAppRankingList(pMap);
        } else if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getAppRankingListSucc(List<AppRankingList> appRankingListList) {
        // Only a non-empty question list moves on to the coin request; otherwise the chain stops
        // here with the dialog closed and no pages built.
        if (appRankingListList != null && appRankingListList.size() > 0) {
            rankinglist = appRankingListList;
            XkburserlistLoading();
        } else if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getAppRankingListFail(String msg, int code) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void XkburserlistLoading() {
        xkbuserlist = null;
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getXkwMoneyAppRankingList(pMap);
        } else if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getXkwMoneyAppRankingListSucc(List<User> users) {
        // An empty list still builds the pager, without the coin page.
        if (users != null && users.size() > 0) {
            xkbuserlist = users;
            /**初始化展示控件*/
            if (xkbuserlist != null)
                InitViewPager();
        } else {
            InitViewPager();
        }
    }

    @Override
    public void getXkwMoneyAppRankingListFail(String msg, int code) {
        // Only this failure shows a toast; a failed question request closes the dialog silently.
        showToast("数据获取失败");
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @OnClick({R.id.img_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the SaveProblem entry in local data for every returning result, whatever the
        // request code, then passes the result to UMShareAPI so share callbacks can complete.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        //友盟分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
