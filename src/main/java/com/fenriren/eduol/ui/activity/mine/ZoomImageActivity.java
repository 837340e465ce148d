/*
 * Full-screen image viewer that pages through a list of images passed in the intent. initData
 * reads the start position and either an integer list or a string list, then builds an
 * ImagePagerAdapter for whichever is present. It jumps to the start page without animation and
 * links the circle indicator to the pager. Leaving, by the adapter's callback or the back key,
 * finishes the screen with a fade.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.adapter.ImagePagerAdapter;
import com.fenriren.eduol.ui.activity.shop.widget.CirclePageIndicator;
import com.fenriren.eduol.widget.FixedViewPager;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ZoomImageActivity extends BaseActivity {
    @BindView(R.id.zoom_image_viewpager)
    FixedViewPager mViewPager;
    @BindView(R.id.zoom_image_indicator)
    CirclePageIndicator indicator;

    private ImagePagerAdapter pagerAdapter;

    private int currentPostion = -1;
    private List<String> imageData = new ArrayList();
    private List<Integer> localData = new ArrayList();

    @Override
    protected void initData(Bundle savedInstanceState) {
        currentPostion = getIntent().getIntExtra("currentPostion", 0);
        imageData = getIntent().getStringArrayListExtra("imageData");
        localData = getIntent().getIntegerArrayListExtra("localData");
        // A non-null localData wins, and imageData is then ignored even if it was also sent.
        if (localData != null) {
            pagerAdapter = new ImagePagerAdapter(this, null,localData);
        } else {
            pagerAdapter = new ImagePagerAdapter(this, imageData, null);
        }
        mViewPager.setAdapter(pagerAdapter);
        // Passing false skips the scroll animation, so the viewer opens directly on the chosen
        // page.
        mViewPager.setCurrentItem(currentPostion, false);
        pagerAdapter.setCallBack(() -> {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
        });
        indicator.setViewPager(mViewPager);
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_zoom_image;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // After finishing, the back key still reaches super.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
