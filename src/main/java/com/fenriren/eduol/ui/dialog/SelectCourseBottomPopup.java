/*
 * Bottom sheet that lists the given courses as tappable name labels in a wrapping layout and keeps
 * one of them selected at a time. onCreate builds one label per course and highlights the one at
 * selectCourseIndex. Each label's SelCourseItem moves the highlight and the index, and the confirm
 * button passes that index to OnConfirmListener and closes the sheet.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.widget.group.WordWrapView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class SelectCourseBottomPopup extends BottomPopupView {

    private List<Course> mList;
    private OnConfirmListener onConfirmListener;
    private WordWrapView wwvSubject;
    private TextView rtvConfirm;
    /**
     * Position in mList of the chosen course, 0 by default; this is the value onConfirm receives.
     */
    private int selectCourseIndex = 0;
    /**
     * The label that is highlighted now, kept so the next tap can clear it.
     */
    private View oldView;
    private Context context;

    /**
     * Changes the initial highlight only if called before onCreate, which reads the index once
     * while building the labels.
     */
    public void setSelectIndex(int selectIndex) {
        selectCourseIndex = selectIndex;
    }

    public SelectCourseBottomPopup(@NonNull Context context, List<Course> list, final SelectCourseBottomPopup.OnConfirmListener onConfirmListener) {
        super(context);
        this.context = context;
        this.mList = list;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rtvConfirm = findViewById(R.id.rtv_ppw_course_details_catalog_confirm);
        wwvSubject = findViewById(R.id.wwv_ppw_course_details_catalog_subject);

        rtvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the index even if no label was tapped, so the initial value is confirmed
                // as it is.
                onConfirmListener.onConfirm(selectCourseIndex);
                dismiss();
            }
        });

        //初始化所有课程
        for (int i = 0; i < mList.size(); i++) {
            // Casts the context to Activity to use its inflater, so the popup must be built with
            // an Activity context.
            View course_tv = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
            TextView tvTitle = course_tv.findViewById(R.id.channel_zhi_gridview_item);
            tvTitle.setText(mList.get(i).getName());
            tvTitle.setOnClickListener(new SelCourseItem(i));
            // An index outside the list highlights no label, though confirm still reports that
            // index.
            if (i == selectCourseIndex) {
                tvTitle.setSelected(true);
                oldView = tvTitle;
            }
            wwvSubject.addView(course_tv);
        }
    }

    //课程选择事件
    public class SelCourseItem implements View.OnClickListener {
        int index;

        public SelCourseItem(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Selects the tapped label and clears the previous one; tapping the already selected
            // label leaves it selected.
            selectCourseIndex = index;
            v.setSelected(true);//设置点击状态
            if (oldView != null && oldView != v) {
                oldView.setSelected(false);
            }
            oldView = v;
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 60% of the window height; for example, 2000 px gives 1200 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
    }

    //指定为Bottom形式的弹窗
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_course_bottom;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(int selectIndex);
    }

}
