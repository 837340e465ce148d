/*
 * Hosts the e-book reader: a ViewPager of BooksFragment pages plus top and bottom bars, a
 * brightness panel and a page-jump panel. initData reads the book, course, start page and flags
 * from the intent extras, wires the views and builds the pages. Page changes, the jump seek bar
 * and the bar toggle all update the same page labels. The four panel views are static so fragments
 * can toggle them through topAndbtmVisibility, and onDestroy clears them. finish stores the
 * current page as a bookmark for the book.
 */
package com.fenriren.eduol.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.other.Book;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.adapter.testbank.FragmentPagerAdapter;
import com.fenriren.eduol.ui.adapter.testbank.TViewPagerAdapter;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.widget.group.MyWebview;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;

public class EbooksAct extends BaseActivity implements View.OnClickListener {
    TextView zuoti_back, zuo_intelligentp, zuo_videos, zuo_bookmarks, zuo_bookmarks_brightness, zuo_bookmarks_jump,eb_tzindex,eb_tzAll,zuoti_aphlp;
    Window window;
    ViewPager zuo_vPager;
    TViewPagerAdapter adapter;
    FragmentPagerAdapter fAdapter;
    ArrayList<Fragment> mViewPagerFragments;
    /**
     * Static so BooksFragment can reach them without an activity reference. They are set in
     * initData and cleared in onDestroy, so any static use must check for null.
     */
    static View eb_popwd, eb_top, eb_tiaozhuan, book_pop;   // 底部亮度 页面
    SeekBar eb_seekBar, eb_tzseekBar;
    MyWebview iv;
    Book book;
    /**
     * Zero-based pager index to open at, taken from the UserBook extra.
     */
    Integer uBookid = 0;
    boolean Relevant = false;
    /**
     * Page count from the book. The pager holds pagesize-4 pages, so the labels show pagesize-4 as
     * the total.
     */
    int pagesize=0;
    Course subcoures;
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    @Override
    protected int getResViewId() {
        return R.layout.ebooks_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle mBundle = getIntent().getExtras();
        book = (Book) mBundle.getSerializable("Book");
        Relevant = mBundle.getBoolean("Relevant");
        subcoures = (Course) mBundle.getSerializable("chaCourse");
        uBookid = mBundle.getInt("UserBook");
        window = this.getWindow();
        zuo_intelligentp = (TextView) findViewById(R.id.zuo_intelligentp);
        zuo_videos = (TextView) findViewById(R.id.zuo_videos);
        // Books opened with Relevant set hide the intelligent-practice button; the videos button
        // is hidden below in every case.
        if (Relevant) {
            zuo_intelligentp.setVisibility(View.GONE);
            zuo_videos.setVisibility(View.GONE);
        }
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_vPager);
        zuoti_back = (TextView) findViewById(R.id.zuoti_back);
        zuo_bookmarks = (TextView) findViewById(R.id.zuo_bookmarks);
        eb_tzindex = (TextView) findViewById(R.id.eb_tzindex);
        eb_tzAll = (TextView) findViewById(R.id.eb_tzAll);
        eb_tzseekBar = (SeekBar) findViewById(R.id.eb_tzseekBar);
        eb_seekBar = (SeekBar) findViewById(R.id.eb_seekBar);
        zuoti_aphlp = (TextView) findViewById(R.id.zuoti_aphlp);
        // Current system brightness, 0 to 255, defaulting to full when the setting is missing, so
        // the slider starts where the screen is.
        int brightness = android.provider.Settings.System.getInt(this.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
        eb_popwd = findViewById(R.id.eb_popwd);
        zuo_bookmarks_brightness = (TextView) findViewById(R.id.zuo_bookmarks_brightness);
        zuo_bookmarks_jump = (TextView) findViewById(R.id.zuo_bookmarks_jump);
        book_pop = findViewById(R.id.book_pop);
        eb_top = findViewById(R.id.eb_top);
        eb_tiaozhuan = findViewById(R.id.eb_tiaozhuan);
        zuoti_back.setOnClickListener(this);
        zuo_intelligentp.setOnClickListener(this);
        zuo_bookmarks.setOnClickListener(this);
        zuo_videos.setVisibility(View.GONE);
        zuo_videos.setOnClickListener(this);
        zuo_bookmarks_brightness.setOnClickListener(this);
        zuo_bookmarks_jump.setOnClickListener(this);
        eb_seekBar.setOnSeekBarChangeListener(new onSeekBarChangeListener());
        eb_tzseekBar.setOnSeekBarChangeListener(new onSeekBarTiaozhuan());
        eb_seekBar.setMax(255);
        eb_seekBar.setProgress(brightness);
        // Built last because it calls onPageSelected, which uses the panel views and labels found
        // above.
        createHtmlFragments();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zuoti_back) {
            finish();
        } else if (view.getId() == R.id.zuo_intelligentp) {
            startActivity(new Intent(this, HomeMainAct.class));
        } else if (view.getId() == R.id.zuo_bookmarks) {
        } else if (view.getId() == R.id.zuo_bookmarks_brightness) {// 亮度调间
            // The brightness and jump panels are never shown together: toggling one always hides
            // the other.
            if (eb_popwd.getVisibility() == View.GONE) {
                eb_popwd.setVisibility(View.VISIBLE);
            } else {
                eb_popwd.setVisibility(View.GONE);
            }
            eb_tiaozhuan.setVisibility(View.GONE);
        } else if (view.getId() == R.id.zuo_bookmarks_jump) {// 跳转页面
            eb_popwd.setVisibility(View.GONE);
            if (eb_tiaozhuan.getVisibility() == View.GONE) {
                eb_tiaozhuan.setVisibility(View.VISIBLE);
            } else {
                eb_tiaozhuan.setVisibility(View.GONE);
            }
        }
    }

    public class onSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // System brightness is only written below API 23; on newer versions, releasing the
            // slider changes nothing.
            if (android.os.Build.VERSION.SDK_INT < 23) {

                int pp = seekBar.getProgress();
                // Values under 50 become 30, so 10 becomes 30 while 60 stays 60, and the lowest
                // brightness written is 30.
                if (pp < 50) {
                    pp = 30;
                }

                android.provider.Settings.System.putInt(getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS, pp);
                // Reading the setting back gives -1 if it is missing, which yields a negative
                // ratio that the range check below ignores.
                int nSysBrightness = android.provider.Settings.System.getInt(getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS, -1);

                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // Scales 0-255 to the window's 0-1 range: 30 gives about 0.118 and 255 gives 1.0.
                // A result of 0 is skipped by the check.
                float mBrightness = ((float) nSysBrightness) / 255;
                if (mBrightness > 0 && mBrightness <= 1) {
                    attributes.screenBrightness = mBrightness;
                }
                getWindow().setAttributes(attributes);
            }

        }

    }

    public static void topAndbtmVisibility() {
        // Returns quietly when onDestroy has cleared the views, since fragments may call this
        // after the activity has gone.
        if (eb_popwd == null || eb_tiaozhuan == null || book_pop == null || eb_top == null) return;
        // The brightness and jump panels are hidden first; then the top and bottom bars flip
        // together between shown and hidden.
        eb_popwd.setVisibility(View.GONE);
        eb_tiaozhuan.setVisibility(View.GONE);
        if (book_pop.getVisibility() == View.GONE) {
            book_pop.setVisibility(View.VISIBLE);
            eb_top.setVisibility(View.VISIBLE);
        } else {
            eb_top.setVisibility(View.GONE);
            book_pop.setVisibility(View.GONE);
        }
    }
    private void createHtmlFragments() {
        if (book == null) {
            finish();
            return;
        }
        pagesize = book.getPages();
        // With no pages nothing is built: the pager gets no fragments and the labels keep their
        // layout text.
        if(pagesize==0) return;
        mViewPagerFragments = new ArrayList<>();
        // Pages 3 .. pagesize-2 are readable content, so pagesize-4 pages are shown
        for (int index = 3; index <= pagesize - 2; index++) {
            mViewPagerFragments.add(BooksFragment.newInstance(book, subcoures, index, this));
        }
        fAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        zuo_vPager.setOnPageChangeListener(onPageChangeListener);
        // Called directly so the panels and labels are set for the start page even if
        // setCurrentItem fires no page-change callback, as when uBookid is 0 and the pager is
        // already there.
        onPageChangeListener.onPageSelected(uBookid);
        zuo_vPager.setCurrentItem(uBookid);
        // Progress runs from 0 to pagesize-5, matching the pager indices: with pagesize 10 there
        // are 6 pages, indices 0 to 5.
        eb_tzseekBar.setMax(pagesize - 5);
        eb_tzseekBar.setProgress(uBookid);
        eb_tzindex.setText("当前页\n"+(uBookid+1));
        eb_tzAll.setText("总页数\n"+(pagesize-4));
        zuoti_aphlp.setText((uBookid+1)+"/"+(pagesize-4)+"页");
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Turning a page hides every overlay panel and bar.
            eb_top.setVisibility(View.GONE);
            book_pop.setVisibility(View.GONE);
            eb_popwd.setVisibility(View.GONE);
            eb_tiaozhuan.setVisibility(View.GONE);
            // Labels are one-based, so index 0 shows page 1.
            int posttion = position + 1;
            // The last-page check comes first, so a book with one shown page reports it as the
            // last page, not the first.
            if (posttion == (pagesize - 4)) {
                ToastUtils.showShort("亲>_<,已经最后一页了！");
            } else if (position == 0) {
                ToastUtils.showShort("第一页！");
            }
            zuoti_aphlp.setText(posttion + "/" + (pagesize - 4) + "页");
            eb_tzindex.setText("当前页\n"+posttion);
            // Keeps the jump slider in step with swiping; the slider's own listener then only
            // rewrites the current-page label.
            eb_tzseekBar.setProgress(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    public class onSeekBarTiaozhuan implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the label follows the thumb while dragging; the pager moves on release.
            eb_tzindex.setText("当前页\n"+(progress+1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // When the page changes, onPageSelected updates the other labels. zuoti_aphlp is also
            // set here so it stays correct when the page is unchanged.
            zuo_vPager.setCurrentItem(progress);
            zuoti_aphlp.setText((progress+1)+"/"+(pagesize-4)+"页");
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still hold this activity's view, so an older instance
        // destroyed after a newer one started does not wipe the newer one's views.
        if (eb_popwd != null && eb_popwd == findViewById(R.id.eb_popwd)) {
            eb_popwd = null;
            eb_top = null;
            eb_tiaozhuan = null;
            book_pop = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Saves the current pager index under the book's id before closing. This relies on
        // zuo_vPager having been found in initData.
        if (book != null) LocalDataUtils.getInstance().setBookmarks(book.getId(), zuo_vPager.getCurrentItem());
        super.finish();
    }

}
