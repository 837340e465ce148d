/*
 * Pages a list of BaseQuestionFragment instances in a ViewPager. Each fragment is added to the
 * FragmentManager without a container, and its view is placed straight into the pager. The
 * constructor attaches the adapter and registers itself as page listener, so callers need only
 * create it. instantiateItem adds a fragment the first time it is shown and reuses its view
 * afterwards. onPageSelected pauses the page being left and resumes the page shown. Pager state is
 * neither saved nor restored.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fenriren.eduol.base.BaseQuestionFragment;

import java.util.List;

public class QuestionPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<BaseQuestionFragment> fragments;
    /**
     * Index of the page last passed to onPageSelected, starting at 0. It is used to pause that
     * fragment when another page is selected.
     */
    private int currentPageIndex = 0;  //记录当前页
    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    /**
     * 初始数据，设置监听滑动
     *
     * @param fragmentManager FragmentManager
     * @param viewPager       ViewPager
     * @param fragments       ArrayList
     */
    public QuestionPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<BaseQuestionFragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        if (this.viewPager != null) {
            this.viewPager.setAdapter(this);
            // setOnPageChangeListener replaces any single listener set on the pager before.
            this.viewPager.setOnPageChangeListener(this);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the pager. The fragment stays added, so instantiateItem can put its
        // view back later.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        fragment.setUserVisibleHint(true);
        fragment.setMenuVisibility(true);
        // executePendingTransactions runs the add at once, so the fragment's view exists before
        // getView is read below. commitAllowingStateLoss lets the add go through even after the
        // activity state is saved.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // The parent check avoids adding a view that is already in a container, which would throw
        // IllegalStateException.
        if (fragment.getView() != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        // The fragment's view is also the page key that isViewFromObject compares by identity. A
        // fragment with no view adds nothing and returns null.
        return fragment.getView();
    }

    /**
     * fragment滑动时候调用，暂停和重启
     *
     * @param position 即将展示的Fragment页
     */
    @Override
    public void onPageSelected(int position) {
        // onPause and onResume are called on the fragments directly, outside the FragmentManager
        // lifecycle. A fragment not yet added is not resumed.
        fragments.get(currentPageIndex).onPause();
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }
        currentPageIndex = position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 以下可不重写
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    @Override
    public void restoreState(@Nullable Parcelable parcelable, @Nullable ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
