/*
 * Full-screen image viewer that pages through a list of image URLs or paths and shows a
 * current/total counter. The constructor inflates picimg_activity and builds one zoomable
 * PhotoView per entry, loaded by Glide. It puts those views in a ViewPager, then wraps the layout
 * in an inner PopupWindow. showAsDropDown displays that inner window centered, and dismiss, the
 * close text and the inner window's own dismiss all close it.
 */
package com.fenriren.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.adapter.testbank.PhotoPageAdapter;
import com.fenriren.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDialog extends PopupWindow {

    private TextView photo_num;
    private TextView photo_page;
    /**
     * Holds only the last PhotoView created; each page keeps its own reference in listViews.
     */
    private PhotoView img;
    public int max;
    private PopupWindow dialog;
    private ViewPager pager;
    /**
     * Stays null until the first image is added, so an empty list leaves it null and the pager
     * without an adapter.
     */
    private ArrayList<View> listViews = null;
    private PhotoPageAdapter adapter;
    private Activity mcontext;
    public List<String> bmp;
    private TextView photo_close;


    @SuppressLint("ClickableViewAccessibility")
    public ImageDialog(Activity context, List<String> bmp) {
        this.mcontext = context;
        this.bmp = bmp;
        // 加载布局
        View pv = LayoutInflater.from(context).inflate(R.layout.picimg_activity,
                null);
        photo_num = (TextView) pv.findViewById(R.id.photo_num);
        photo_page = (TextView) pv.findViewById(R.id.photo_thispage);
        pager = (ViewPager) pv.findViewById(R.id.viewpager);
        photo_close = (TextView) pv.findViewById(R.id.photo_close);
        // 初始化数据
        initData();


        // 初始化pop
        initDialog(pv);
    }

    private void initData() {
        // Example: three URLs give pages 0 to 2, the total text "/3" and the page text "1"; with
        // an empty list none of the views change.
        if (!StringUtils.isListEmpty(bmp)) {
            for (int i = 0; i < bmp.size(); i++) {
                initListViews(bmp.get(i), i);
            }
            // pageChangeListener is a field initializer, which runs before the constructor body,
            // so it is already set here.
            pager.setOnPageChangeListener(pageChangeListener);
            adapter = new PhotoPageAdapter(listViews);
            pager.setAdapter(adapter);
            photo_num.setText("/" + bmp.size());
            photo_page.setText("1");
        }
    }

    private void initListViews(String bitmap, int i) {
        if (listViews == null)
            listViews = new ArrayList<>();// 构造view列表
        img = new PhotoView(mcontext);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // On a load failure app_error is shown; DiskCacheStrategy.ALL keeps both the original and
        // the transformed image in Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.app_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mcontext).load(bitmap).apply(options).into(img);
        listViews.add(img);// 添加view
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The page index is zero-based, so index 2 shows "3".
            photo_page.setText((position + 1) + "");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initDialog(View pv) {
        dialog = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setAnimationStyle(R.style.Imagedialog);
        dialog.setBackgroundDrawable(new ColorDrawable(mcontext.getResources()
                .getColor(R.color.translucence)));
        // The inner window's dismiss calls back into dismiss(), which skips a second close because
        // isShowing is already false by then.
        dialog.setOnDismissListener(() -> dismiss());
        photo_close.setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Outside touches plus focus let a tap outside or the back key close the centered window.
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.setTouchable(true);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        dialog.update();
        super.showAsDropDown(anchor);
    }

}
