/*
 * Shows a list of Course objects by name in a partial-shadow XPopup and returns the tapped Course
 * and its index to the caller. initPopupContent binds an adapter over the caller's own list. A tap
 * records the index, invokes the listener and dismisses. show() refreshes the adapter so the
 * recorded row is redrawn as selected the next time the popup opens. The selected row is drawn in
 * the highlight colour with fake bold; the other rows use the normal colour without bold.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.course.Course;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class CourseAttachListPop extends PartShadowPopupView {

    private List<Course> mStrList;

    private RecyclerView mRecyclerView;

    private MyAdapter myAdapter;

    /**
     * Index of the selected row; it starts at 0, so the first course is highlighted until the user
     * picks another.
     */
    private int mPosition;

    private OnItemClickListener mOnItemClickListener;

    public CourseAttachListPop(@NonNull Context context, List<Course> mStrList, OnItemClickListener mOnItemClickListener) {
        super(context);
        this.mStrList = mStrList;
        this.mOnItemClickListener = mOnItemClickListener;

    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        mRecyclerView = findViewById(R.id.pop_rv_list);
        myAdapter = new MyAdapter(R.layout.text_item, mStrList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(myAdapter);

        // With no listener set, taps do nothing, so the selection never changes.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemClickListener != null) {
                mPosition = position;
                mOnItemClickListener.onItemClick(mStrList.get(position), position);
                dismiss();
            }
        });
    }

    @Override
    public BasePopupView show() {
        // The adapter is null before the content is first initialised, so only later shows refresh
        // it.
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.defalut_attach_list_ppw;
    }

    public interface OnItemClickListener {
        void onItemClick(Course str, int position);
    }

    private class MyAdapter extends BaseRecycleAdapter<Course> {

        public MyAdapter(int layoutResId, @Nullable List<Course> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            TextView item_tv_title = helper.getView(R.id.item_tv_title);
            item_tv_title.setText(item.getName());
            if (mPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.item_tv_title, CourseAttachListPop.this.getContext().getResources().getColor(R.color.text_color_FF6E60));
                // Bold is switched off explicitly in the else branch because a recycled row view
                // keeps the paint setting from the row it showed before.
                item_tv_title.getPaint().setFakeBoldText(true);
            } else {
                helper.setTextColor(R.id.item_tv_title, CourseAttachListPop.this.getContext().getResources().getColor(R.color.text_color_353537));
                item_tv_title.getPaint().setFakeBoldText(false);
            }
        }
    }

}
