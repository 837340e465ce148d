// Stand-in for hongyangAndroid's TagFlowLayout: a FlowLayout of the adapter's tags. Each tag is
// wrapped in a checkable frame (its view takes the parent's state, so state_checked selectors
// work); a tap selects that tag alone and calls the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams frameLp = lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : lp != null ? new MarginLayoutParams(lp) : new MarginLayoutParams(-2, -2);
            final TagView tagView = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(-1, -1));
            tagView.setChecked(adapter.mSelected.contains(i));
            final int position = i;
            // Every tap leaves only this tag checked, and tapping it again keeps it checked. The
            // library's TagFlowLayout instead toggles the tapped tag and by default lets several
            // tags be checked at once, up to setMaxSelectCount.
            tagView.setOnClickListener(v -> {
                for (int j = 0; j < getChildCount(); j++) {
                    ((TagView) getChildAt(j)).setChecked(j == position);
                }
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tagView, position, this);
            });
            addView(tagView, frameLp);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) mergeDrawableStates(state, CHECKED);
            return state;
        }
    }
}
