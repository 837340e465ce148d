/*
 * Works only from the HomeVideoBean handed to newInstance: there is no presenter, and
 * finishCreateView fills every view in one pass, so later changes to the bean do not show until
 * the view is created again.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.other.Teacher;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;

/**
 * Tab 0 of the course detail: picture, name, class hours, prices, students, teachers, labels
 * and the course's description page.
 */
public class HomeCourseDetailsFragment extends BaseLazyFragment {
    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.tv_course_details_price)
    TextView cdailt_price;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_disinfo)
    TextView tv_disinfo;
    @BindView(R.id.fl_lable)
    TagFlowLayout fl_lable;

    private HomeVideoBean citem;

    /**
     * Like the catalogue tab, builds a new fragment holding the course in a field.
     */
    public Fragment newInstance(HomeVideoBean citem, int bargainStatus) {
        HomeCourseDetailsFragment fragment = new HomeCourseDetailsFragment();
        fragment.citem = citem;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retained so the citem field, which is set outside the arguments bundle, survives
        // activity recreation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_course_details_fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: all content comes from citem.
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Without a course item the views keep their layout defaults.
        if (citem == null) {
            return;
        }
        GlideUtils.loadImage(mContext, Constant.URL_ITEM_IMGS + citem.getBigPicUrl(), cdailt_img);
        cdailt_ctname.setText(citem.getKcname());
        cdailt_cks.setText("课时:" + citem.getKeshi());
        cdailt_price.setText("¥" + citem.getDisPrice());
        tv_old_price.setText("¥" + citem.getPrice());
        // setFlags replaces the paint's flags, so anti-aliasing is set again next to the
        // strike-through.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The struck-through old price shows only when it is higher than the discounted one, such
        // as 199 over 99; equal prices hide it.
        tv_old_price.setVisibility(citem.getPrice() > citem.getDisPrice() ? View.VISIBLE : View.GONE);
        cdailt_xknum.setText(citem.getNumber() + getString(R.string.course_student));
        tv_disinfo.setText(citem.getDisInfo());
        StringBuilder teachers = new StringBuilder();
        // Teacher nicknames are joined with commas and null ones are skipped: A, null, B becomes
        // "A,B".
        for (Teacher teacher : citem.getTeachers()) {
            if (teacher.getNickName() != null) {
                teachers.append(teachers.length() == 0 ? "" : ",").append(teacher.getNickName());
            }
        }
        tv_teacher.setText("老师:" + teachers);
        if (!TextUtils.isEmpty(citem.getLabel())) {
            // Labels split on both the ASCII comma and the full-width comma, so "a,b，c" yields
            // three tags; with no label the tag layout gets no adapter.
            fl_lable.setAdapter(new TagAdapter<String>(Arrays.asList(citem.getLabel().split("[,，]"))) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tag = new TextView(mContext);
                    // The padding values are in pixels, not dp.
                    tag.setPadding(16, 4, 16, 4);
                    tag.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
                    tag.setText(s);
                    return tag;
                }
            });
        }
        // The description comes with the course; without it the course's own page is loaded.
        if (!TextUtils.isEmpty(citem.getItemContent())) {
            // The base URL lets relative links in the description, such as image paths, resolve
            // against Constant.URL_ITEM_IMGS.
            cdailt_wv.loadDataWithBaseURL(Constant.URL_ITEM_IMGS, citem.getItemContent(), "text/html", "utf-8", null);
        } else {
            // For id 12 this loads Constant.URL_HTML followed by "appItems_12.html".
            cdailt_wv.loadUrl(Constant.URL_HTML + "appItems_" + citem.getId() + ".html");
        }
    }
}
