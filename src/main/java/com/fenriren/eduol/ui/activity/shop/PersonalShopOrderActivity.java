/*
 * Hosts the order-management screen. Four fragments (all orders, unpaid, awaiting comment and
 * after-sales) sit in one ViewPager, which drives both a custom TabLayout and a SlidingTabLayout.
 * Count callbacks from the unpaid and comment fragments, and a server request made at the end of
 * initData, rewrite entries 1 and 2 of titles and the matching custom tab, then ask the sliding
 * tabs to redraw. The search text is pushed to the first three fragments when the keyboard send
 * action fires or the search button is pressed. The server counts are fetched again whenever the
 * all-orders fragment reports a change.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.adapter.AnswersViewPagerAdapter;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.ui.activity.shop.entity.UserOrderStateNumBean;
import com.fenriren.eduol.widget.tablelayout.TabLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class PersonalShopOrderActivity extends BaseActivity {
    @BindView(R.id.shop_order_back)
    TextView mBackTv;
    @BindView(R.id.shop_order_search_ed)
    EditText mSearchEdit;
    @BindView(R.id.shop_order_search_button)
    TextView mSearchBtn;
    @BindView(R.id.shop_order_viewPager)
    ViewPager mOrderViewPager;
    @BindView(R.id.shop_order_tabLayout)
    TabLayout mOrderTabLayout;
     @BindView(R.id.tl_testbank)
    SlidingTabLayout tlTestbank;

    private ShopOrderListFragment shopOrderListFragment;

    private ShopOrderUnpaidFragment shopOrderUnpaidFragment;

    private ShopOrderCommentFragment shopOrderCommentFragment;

    private ShopAfterSalesFragment shopAfterSalesFragment;

    /**
     * These are the tab labels in pager order. Entries 1 and 2 are replaced at run time with a
     * count suffix, for example 待付款(3), and are reset to the bare label when the count is 0.
     */
    private final String[] titles = {"全部", "待付款", "待评价", "售后"};
    /**
     * initData fills this list in the same order as titles.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.act_shop_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        // Lets the caller open a chosen tab, and defaults to 0, the all-orders page.
        int tabIdx = getIntent().getIntExtra("tabIndex", 0);
        shopOrderListFragment = new ShopOrderListFragment();
        shopOrderUnpaidFragment = new ShopOrderUnpaidFragment();
        shopOrderCommentFragment = new ShopOrderCommentFragment();
        shopAfterSalesFragment = new ShopAfterSalesFragment();
        fragments.add(shopOrderListFragment);
        fragments.add(shopOrderUnpaidFragment);
        fragments.add(shopOrderCommentFragment);
        fragments.add(shopAfterSalesFragment);
        mOrderViewPager.setAdapter(new AnswersViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 4 with four pages keeps every other page alive, so switching tabs does not
        // destroy the fragments that the fields above point to.
        mOrderViewPager.setOffscreenPageLimit(4);
        mOrderTabLayout.setonTabSelectedSize(15);
        mOrderTabLayout.setonTabUnSelectedSize(15);
        mOrderTabLayout.setNeedSwitchAnimation(true);
        mOrderTabLayout.setupWithViewPager(mOrderViewPager);
        mOrderViewPager.setCurrentItem(tabIdx);
        // The sliding tabs attach after the pager has moved to tabIdx, and are then told to select
        // that index and run their page-selected handling so their indicator starts there too.
        tlTestbank.setViewPager(mOrderViewPager);
        if (fragments.size() > 0) {
            tlTestbank.setCurrentTab(tabIdx);
            tlTestbank.onPageSelected(tabIdx);
        }

        // Any notice from the all-orders fragment re-requests the tab counts from the server.
        shopOrderListFragment.setItemOnClickInterface(position -> {
            refreshStateNum(position);
        });

        shopOrderUnpaidFragment.setItemOnClickInterface(new ShopOrderUnpaidFragment.RefreshUnpaidNum() {
            @Override
            public void refreshUnpaidNum(int UnpaidNum) {
                // Example: a count of 2 sets both the custom tab 1 and titles[1] to 待付款(2), while
                // a count of 0 drops the suffix.
                if (UnpaidNum==0){
                    mOrderTabLayout.getTabAt(1).setText("待付款");
                    titles[1]="待付款";
                }else{
                    mOrderTabLayout.getTabAt(1).setText("待付款("+UnpaidNum+")");
                    titles[1]="待付款("+UnpaidNum+")";
                }
                tlTestbank.notifyDataSetChanged();
            }
        });

        shopOrderCommentFragment.setItemOnClickInterface(new ShopOrderCommentFragment.RefreshCommentNum() {
            @Override
            public void refreshStateNum(int UnpaidNum) {
                // This follows the same pattern for tab 2, driven by the comment fragment's count.
                if (UnpaidNum==0){
                    mOrderTabLayout.getTabAt(2).setText("待评价");
                    titles[2]="待评价";
                }else{
                    mOrderTabLayout.getTabAt(2).setText("待评价("+UnpaidNum+")");
                    titles[2]="待评价("+UnpaidNum+")";
                }
                tlTestbank.notifyDataSetChanged();
            }
        });

        mBackTv.setOnClickListener(v -> {
            finish();
        });

        // The IME action is set to send so that the check below matches it. Returning false leaves
        // the editor's default handling in place.
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                refreshData();
            }
            return false;
        });
        mSearchEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // Hides the soft keyboard once the search box loses focus.
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != m) {
                    m.hideSoftInputFromWindow(
                            view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        mSearchBtn.setOnClickListener(v -> {
            refreshData();
        });

        initUnPaidTitle();
    }

    private void refreshData() {
        // The after-sales fragment receives no keyword. The text is trimmed, so a box holding only
        // spaces passes an empty string.
        shopOrderListFragment.setKeyWord(mSearchEdit.getText().toString().trim());
        shopOrderUnpaidFragment.setKeyWord(mSearchEdit.getText().toString().trim());
        shopOrderCommentFragment.setKeyWord(mSearchEdit.getText().toString().trim());
    }

    public void initUnPaidTitle() {
        // Requests per-state order counts from the server. The callbacks test tlTestbank because
        // unbind sets the view fields to null, and a reply can arrive after that.
        HttpManager.getIns().getEduolServer().getUserOrderStateNum("490",new BaseResponseCallback<UserOrderStateNumBean>() {

            @Override
            public void onSuccess(UserOrderStateNumBean data) {
                if (tlTestbank==null)
                    return;
                // Only the unpaid count is read here, and it updates the same tab 1 that the
                // unpaid fragment's callback writes.
                if (data.getUnPaid() == 0) {
                    mOrderTabLayout.getTabAt(1).setText("待付款");
                    titles[1]="待付款";
                } else {
                    mOrderTabLayout.getTabAt(1).setText("待付款(" + data.getUnPaid() + ")");
                    titles[1]="待付款(" + data.getUnPaid() + ")";
                }
                tlTestbank.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure titles[1] falls back to the bare label before the redraw.
                titles[1] = "待付款";
                // views are unbound once the activity is gone
                if (tlTestbank == null)
                    return;
                tlTestbank.notifyDataSetChanged();
            }
        });
    }

    private void refreshStateNum(int position) {
        // Re-fetches the server counts through initUnPaidTitle.
        initUnPaidTitle();
    }
}
