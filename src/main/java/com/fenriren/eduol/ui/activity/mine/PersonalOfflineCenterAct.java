/*
 * Offline cache screen with two swipeable pages, PersonalCacheOverFgmt and PersonalCacheLoadFgmt,
 * plus a header showing used and free internal storage. initData builds the header, the cursor,
 * the fragment list and the pager in that order, because InitViewPager needs the fragments and the
 * dbManager must exist before InitTextView queries it. Tapping a tab label or swiping changes the
 * page, and MyOnPageChangeListener then refreshes the selected fragment, recolors the labels and
 * slides the underline cursor. The edit button toggles isSelect and hands it to the second page.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.ui.adapter.mine.OfflieCenterPagerAdapter;
import com.fenriren.eduol.util.data.Calculatespace;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PersonalOfflineCenterAct extends BaseActivity implements
        View.OnClickListener {
    private TextView lvDown_edit;
    private LinearLayout lvDown_back;
    private TextView pictureTextView;
    private TextView movieTextView;
    private ViewPager mViewPager;
    private ImageView cursor;// 动画图片
    /**
     * Starting x of the cursor on page 0, set to 0 in InitImageView.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Page the cursor sits on. onPageSelected reads it before overwriting it to choose where the
     * slide starts.
     */
    private int currIndex = 0;// 当前页卡编号
    private FragmentManager fragmentManager;

    private ArrayList<Fragment> fragmentArrayList;
    private DBManager dbManager;
    private int bmpW;// 动画图片宽度
    private int position_one;// 页卡1 -> 页卡2 偏移量
    private int position_two;// 页卡1 -> 页卡3 偏移量
    public Context context;
    private TextView offlieSdsize;
    /**
     * Edit-mode flag that the edit button toggles and passes to LoadPerview.
     */
    boolean isSelect = false;

    @Override
    protected int getResViewId() {
        return R.layout.offliecenter_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        context = this;
        // Created before InitTextView, which opens it and queries the download table.
        dbManager=new DBManager(this);
        InitTextView();
        InitImageView();
        InitFragment();
        InitViewPager();
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onResume() {
       // Requests portrait on each resume, but only when the current request differs.
       if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       }
        super.onResume();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * 初始化头标
     */
    private void InitTextView() {
        lvDown_edit = (TextView) findViewById(R.id.lvDown_edit_delete);
        lvDown_back = (LinearLayout) findViewById(R.id.lvDown_back_download);
        pictureTextView = (TextView) findViewById(R.id.picture_text);
        movieTextView = (TextView) findViewById(R.id.movie_text);
        offlieSdsize = (TextView) findViewById(R.id.offlie_sdsize);
        lvDown_back.setOnClickListener(this);
        pictureTextView.setOnClickListener(new MyOnClickListener(0));
        movieTextView.setOnClickListener(new MyOnClickListener(1));
        // Used space is total minus available internal memory, and both figures are formatted by
        // Calculatespace.FormatSize.
        offlieSdsize.setText(getString(R.string.cache_ram_used)
                + Calculatespace.FormatSize(this, Calculatespace.getTotalInternalMemorySize()
                - Calculatespace.getAvailableInternalMemorySize())
                + getString(R.string.cache_ram_idle)
                + Calculatespace.FormatSize(this, Calculatespace.getAvailableInternalMemorySize()));
        dbManager.Open();
        List<VideoCacheT> list= dbManager.SelectAllByDownLoad();
        // The edit button stays visible only if the first row returned has a non-empty section
        // download URL. Otherwise it is hidden and never gets a click listener.
        if(list!=null&&list.size()>0&&list.get(0).getSection_down_url().length()>0){
            lvDown_edit.setText(getString(R.string.editor));
            lvDown_edit.setOnClickListener(this);
        }else{
            lvDown_edit.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Viewpager页
     */
    private void InitViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.vPager);
        // Pages come from fragmentArrayList, so InitFragment must run first.
        mViewPager.setAdapter(new OfflieCenterPagerAdapter(
                fragmentManager, fragmentArrayList));
        // With only two pages, a limit of 1 keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        // Colors for page 0, the same pair used when returning from page 1.
        resetTextViewTextColor(R.color.personal_report_analysis,R.color.edu_prj_txt);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 初始化动画
     */
    private void InitImageView() {
        cursor = (ImageView) findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        bmpW = screenW / 7;// 取1/7
        setBmpW(cursor, bmpW);
        offset = 0;// 计算偏移量
        // Worked example on a 1080-pixel-wide screen: bmpW is 154, position_one is (int) 154.28 =
        // 154, and position_two is 154 * 7 = 1078.
        position_one = (int) (screenW / 7.0);
        position_two = position_one * 7;
    }

    private void InitFragment() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new PersonalCacheOverFgmt());
        fragmentArrayList.add(new PersonalCacheLoadFgmt());
        fragmentManager = getSupportFragmentManager();
    }


    /**
     * Jumps the pager to a fixed index. The resulting page change then goes through
     * MyOnPageChangeListener the same way a swipe does.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    ( (PersonalCacheOverFgmt) fragmentArrayList.get(0)).UpdataForDB();
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        resetTextViewTextColor(R.color.personal_report_analysis,R.color.edu_prj_txt);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                        resetTextViewTextColor(R.color.edu_prj_txt,R.color.personal_report_analysis);
                    }
                    break;
                case 1:
                    ((PersonalCacheLoadFgmt) fragmentArrayList.get(1)).updateAdapter(true);
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        resetTextViewTextColor(R.color.edu_prj_txt,R.color.personal_report_analysis);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        resetTextViewTextColor(R.color.personal_report_analysis,R.color.edu_prj_txt);
                    }
                    break;
            }
            // Updated before the animation starts so the next selection slides from this page.
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            // The slide lasts 300 ms.
            animation.setDuration(300);
            cursor.startAnimation(animation);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * 设置动画图片的宽度
     */
    private void setBmpW(ImageView imageView, int bmpWidth) {
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        para.width = bmpWidth;
        // The height is fixed at 3 pixels, which makes the cursor a thin underline one seventh of
        // the screen wide.
        para.height = 3;
        imageView.setLayoutParams(para);
    }

    /**
     * 设置字体颜色
     */
    private void resetTextViewTextColor(int id,int id2) {
        // The first id colors the first tab label and the second id colors the second label.
        pictureTextView.setTextColor(getResources().getColor(id));
        movieTextView.setTextColor(getResources().getColor(id2));

    }

    @Override
    public void onClick(View v) {
        if (v == lvDown_back) {
            finish();
        } else if (v == lvDown_edit) {
            // Edit state is read from the button's own text. Showing editor means not editing, so
            // the text switches to editor_over and isSelect becomes true, and the else branch
            // reverses both.
            if(((TextView) v).getText().toString().equals(getString(R.string.editor))){
                ((TextView) v).setText(getString(R.string.editor_over));
                isSelect = true;
            }else{
                ((TextView) v).setText(getString(R.string.editor));
                isSelect = false;
            }
            // Stops before the cast below when no fragments exist.
            if(fragmentArrayList==null||fragmentArrayList.size()==0)
                return;
            // Edit mode always moves to the second page, because LoadPerview belongs to that
            // fragment.
            mViewPager.setCurrentItem(1);
            ((PersonalCacheLoadFgmt) fragmentArrayList.get(1)).LoadPerview(isSelect);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
