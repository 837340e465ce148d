/*
 * Shows a popup with three horizontal tag rows (course, level and subject) and reports the chosen
 * ids to a listener. onCreate builds each row as a LinearLayout of selectable TextViews. It marks
 * the entry whose id matches the current id and remembers its index, and after a short delay
 * scrolls each row to center that entry. Tapping a tag updates the current ids and resets the ids
 * of the rows below it: a course clears level and subject, and a level clears subject. It then
 * passes the ids to the listener and dismisses the popup. The subject row hides subjects that
 * belong to another level.
 */
package com.fenriren.eduol.ui.activity.shop.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.ui.activity.shop.entity.ShopFilterInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ShopFilterPopup extends PartShadowPopupView {
    private LinearLayout mTagSecondLayout;
    private Context mContext;
    private ShopFilterInfoBean filterInfoBean;
    private OnTabSelectedListener selectedListener;
    private List<Course> couseList;
    /**
     * Never changed inside the popup; it is passed back to the listener exactly as received.
     */
    private int currentFilterID;
    private int currentFirstID;
    private int currentSecondID;
    private int currentThirdID;
    private LinearLayout mTagFirstLayout;
    private HorizontalScrollView firstHor;
    private HorizontalScrollView secondHor;
    private HorizontalScrollView thirdHor;

    /**
     * Positions of the preselected entry in each row, read by the delayed scroll. If no entry
     * matches, a value stays 0 and that row scrolls to its first child.
     */
    private int firstIndex = 0;
    private int secondIndex = 0;
    private int thirdIndex = 0;
    private LinearLayout mTagThirdLayout;

    public ShopFilterPopup(Context context, ShopFilterInfoBean filterInfoBean
            , int currentFilterID, int currentFirstID, int currentSecondID, int currentThirdID
            , OnTabSelectedListener onTabSelectedListener) {
        super(context);
        this.mContext = context;
        this.currentFilterID = currentFilterID;
        this.currentFirstID = currentFirstID;
        this.currentSecondID = currentSecondID;
        this.currentThirdID = currentThirdID;
        this.filterInfoBean = filterInfoBean;
        this.selectedListener = onTabSelectedListener;
        // The course row comes from the list held by LocalDataUtils, not from filterInfoBean.
        couseList = LocalDataUtils.getInstance().getCouseList();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without levels the popup shows its layout with no rows built and no scroll scheduled,
        // and the row and scroll fields stay null.
        if (filterInfoBean.getLevel() == null) {
            return;
        }
        mTagFirstLayout = findViewById(R.id.shop_course_content);
        mTagThirdLayout = findViewById(R.id.shop_filter_content);
        mTagSecondLayout = findViewById(R.id.shop_popup_tags_second);
        firstHor = findViewById(R.id.shop_course_scroll);
        secondHor = findViewById(R.id.shop_popup_tags_second_scroll);
        // The level row is built before the subject row, and the subject row takes currentSecondID
        // to hide subjects of other levels.
        thirdHor = findViewById(R.id.shop_popup_scroll);
        // 等级
        initSecondLayout(filterInfoBean.getLevel(), currentSecondID);
        // 筛选
        initFilterLayout(filterInfoBean.getSubject(), currentThirdID, currentSecondID);
        // 类型
        initCourseLayout(couseList, currentFirstID);

        // Scrolling waits 200 ms because getLeft and getMeasuredWidth return 0 until the rows are
        // laid out. The Handler is created in onCreate on the UI thread, so the runnable runs
        // there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToIndex(firstIndex, mTagFirstLayout, firstHor);
                scrollToIndex(secondIndex, mTagSecondLayout, secondHor);
                scrollToIndex(thirdIndex, mTagThirdLayout, thirdHor);
            }
        }, 200);

    }

    @Override
    protected int getImplLayoutId() {
        // The popup base class inflates this layout, which must contain the six ids looked up in
        // onCreate.
        return R.layout.view_shop_filter_popup;
    }


    private TagAdapter<ShopFilterInfo> initAdapter(List<ShopFilterInfo> filterInfos, int filterID) {
        return new TagAdapter<ShopFilterInfo>(filterInfos) {
            @Override
            public View getView(FlowLayout parent, int position, ShopFilterInfo o) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setText(filterInfos.get(position).getName());
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(45, 12, 45, 12);

                if (filterID == 0) {
                    if (position == 0) {
                        tv.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tv.setTextColor(getResources().getColor(R.color.color_5F8BFF));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                        tv.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                } else {
                    if (filterID == filterInfos.get(position).getId()) {
                        tv.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tv.setTextColor(getResources().getColor(R.color.color_5F8BFF));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                        tv.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                }

                return tv;
            }

        };
    }

    private TagAdapter<ShopFilterInfo> initSubjectAdapter(List<ShopFilterInfo> filterInfos, int filterID, int levelID) {
        return new TagAdapter<ShopFilterInfo>(filterInfos) {
            @Override
            public View getView(FlowLayout parent, int position, ShopFilterInfo o) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setText(filterInfos.get(position).getName());
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(45, 12, 45, 12);
                if (filterID == 0) {
                    if (position == 0) {
                        tv.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tv.setTextColor(getResources().getColor(R.color.color_5F8BFF));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                        tv.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                } else {
                    if (filterID == filterInfos.get(position).getId()) {
                        tv.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tv.setTextColor(getResources().getColor(R.color.color_5F8BFF));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                        tv.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                }

                if (levelID != 0) {
                    if (levelID == filterInfos.get(position).getLevelId()) {
                        tv.setVisibility(VISIBLE);
                    } else if (filterInfos.get(position).getId() != 0) {
                        tv.setVisibility(GONE);
                    }
                }

                return tv;
            }

        };
    }

    /**
     * Rebuilds the level row from scratch with one TextView per level, and uses each level id as
     * the view id. The selected state drives the selector background and text colour.
     */
    private void initSecondLayout(List<ShopFilterInfo> levels, int secondID) {
        mTagSecondLayout.removeAllViews();
        for (int i = 0; i < levels.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            textView.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(45, 10, 45, 10);
            textView.setId(levels.get(i).getId());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(levels.get(i).getName());
            // Marks the entry matching secondID as selected and records its position for the
            // scroll. If several entries share the id, all are selected and the last index is
            // kept.
            if (secondID == levels.get(i).getId()) {
                textView.setSelected(true);
                secondIndex = i;
            }
            textView.setOnClickListener(v -> {
                for (int j = 0; j < mTagSecondLayout.getChildCount(); j++) {
                    View view = mTagSecondLayout.getChildAt(j);
                    view.setSelected(view == v);
                }
            });
            int finalI = i;
            // Picking a level keeps the course, sets the level, clears the subject to 0, and then
            // reports the tapped index before closing the popup.
            textView.setOnClickListener(v -> {
                currentSecondID = levels.get(finalI).getId();
                currentThirdID = 0;
                if (selectedListener != null) {
                    selectedListener.onSelected(finalI, currentFilterID, currentFirstID, currentSecondID, currentThirdID);
                }
                dismiss();
            });
            // Each tag wraps its text and fills the row height, with 12 px margins on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            mTagSecondLayout.addView(textView, i, params);
        }
    }

    /**
     * Scroll to the Index
     *
     * @param index
     */
    private void scrollToIndex(int index, LinearLayout layout, HorizontalScrollView scrollView) {
        // An empty row is skipped, and an index outside the child range scrolls nothing.
        if (layout.getChildCount() < 1) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (index == i) {
                int availableWidth = getResources().getDisplayMetrics().widthPixels; // Get device width
                int availableHeight = layout.getChildAt(i).getMeasuredWidth();
                // Centers the child on screen: x = child left - half the screen width + half the
                // child width. For a 1080 px screen and a child at left 900 with width 200, x =
                // 900 - 540 + 100 = 460, which puts the child's middle at 540.
                // HorizontalScrollView clamps the negative values that children near the start
                // produce.
                int first = layout.getChildAt(i).getLeft() - availableWidth / 2 + availableHeight / 2;

                scrollView.scrollTo(first, 0);
            }
        }
    }

    /**
     * Builds the subject row with the same styling and preselection as the level row, and also
     * filters it by the selected level.
     */
    private void initFilterLayout(List<ShopFilterInfo> filters, int thirdId, int secondID) {
        mTagThirdLayout.removeAllViews();
        for (int i = 0; i < filters.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            textView.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(45, 10, 45, 10);
            textView.setId(filters.get(i).getId());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(filters.get(i).getName());
            if (thirdId == filters.get(i).getId()) {
                textView.setSelected(true);
                thirdIndex = i;
            }
            textView.setOnClickListener(v -> {
                for (int j = 0; j < mTagThirdLayout.getChildCount(); j++) {
                    View view = mTagThirdLayout.getChildAt(j);
                    view.setSelected(view == v);
                }
            });

            // When a level is chosen, a subject is shown if its levelId equals the level id, and
            // hidden otherwise unless its own id is 0. For level 3: a subject with levelId 3
            // shows, one with levelId 5 and id 7 is gone, and one with id 0 shows. When secondID
            // is 0, nothing is hidden.
            if (secondID != 0) {
                if (secondID == filters.get(i).getLevelId()) {
                    textView.setVisibility(VISIBLE);
                } else if (filters.get(i).getId() != 0) {
                    textView.setVisibility(GONE);
                }
            }
            int finalI = i;
            textView.setOnClickListener(v -> {
                // Reads from filterInfoBean.getSubject(), the same list onCreate passes in as
                // filters, so finalI points to the tapped subject. The course and level ids stay
                // unchanged.
                currentThirdID = filterInfoBean.getSubject().get(finalI).getId();
                if (selectedListener != null) {
                    selectedListener.onSelected(finalI, currentFilterID, currentFirstID, currentSecondID, currentThirdID);
                }
                dismiss();
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            mTagThirdLayout.addView(textView, i, params);
        }
    }


    /**
     * Builds the course row from the Course list with the same styling and preselection, using
     * each course id as the view id.
     */
    private void initCourseLayout(List<Course> couses, int firstID) {
        mTagFirstLayout.removeAllViews();
        for (int i = 0; i < couses.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            textView.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(45, 10, 45, 10);
            textView.setId(couses.get(i).getId());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(couses.get(i).getName());
            if (firstID == couses.get(i).getId()) {
                textView.setSelected(true);
                firstIndex = i;
            }

            textView.setOnClickListener(v -> {
                for (int j = 0; j < mTagFirstLayout.getChildCount(); j++) {
                    View view = mTagFirstLayout.getChildAt(j);
                    view.setSelected(view == v);
                }
            });
            int finalI = i;
            textView.setOnClickListener(v -> {
                // Picking a course sets its id and clears both the level and subject ids to 0
                // before the listener is called.
                currentFirstID = couses.get(finalI).getId();
                currentSecondID = 0;
                currentThirdID = 0;
                if (selectedListener != null) {
                    selectedListener.onSelected(finalI, currentFilterID, currentFirstID, currentSecondID, currentThirdID);
                }
                dismiss();
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            mTagFirstLayout.addView(textView, i, params);
        }
    }

    /**
     * Called on a tag tap. The first argument is the tapped tag's index within its own row, not an
     * id. The other four are the popup's current ids after the tap, with the ids of lower rows
     * already reset.
     */
    public interface OnTabSelectedListener {
        void onSelected(int lever, int currentFilterID, int currentFirstID, int currentSecondID, int currentThirdID);
    }

}
