/*
 * Shows a list of strings in a partial-shadow XPopup and reports the chosen row back to the
 * caller. The constructor keeps the caller's list and listener. initPopupContent builds the
 * adapter over that same list. A tap stores the row index in mPosition, calls the listener, then
 * dismisses. show() re-notifies the adapter so that the stored index, and any changes the caller
 * made to the list, are redrawn the next time the popup opens.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class AttachListPop extends PartShadowPopupView {

    private List<String> mStrList;

    private RecyclerView mRecyclerView;

    private MyAdapter myAdapter;

    /**
     * Index of the last tapped row, which convert uses to pick the highlight colour; it starts at
     * 0, so the first row is highlighted before any tap.
     */
    private int mPosition;

    private OnItemClickListener mOnItemClickListener;

    public AttachListPop(@NonNull Context context, List<String> mStrList, OnItemClickListener mOnItemClickListener) {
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

        // When no listener was given, taps are ignored entirely: the index is not saved and the
        // popup stays open.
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
        // The adapter is null until initPopupContent has run, so on the first show there is
        // nothing to refresh.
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
        void onItemClick(String str, int position);
    }

    private class MyAdapter extends BaseRecycleAdapter<String> {

        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_tv_title, item);
            // Example: after row 2 is tapped, a rebind colours row 2 with the highlight colour and
            // every other row with the normal text colour.
            if (mPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.item_tv_title, AttachListPop.this.getContext().getResources().getColor(R.color.text_color_FF6E60));
            } else {
                helper.setTextColor(R.id.item_tv_title, AttachListPop.this.getContext().getResources().getColor(R.color.text_color_353537));

            }
        }
    }
}
