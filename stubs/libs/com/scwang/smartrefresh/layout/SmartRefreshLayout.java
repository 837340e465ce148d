// Stand-in for SmartRefreshLayout: a vertical layout holding one content view with a header line
// (shown while refreshing) above it and a footer line (shown while loading more) below it. A pull
// down at the top of the content starts a refresh, a pull up at its end (or scrolling a
// RecyclerView content to its end) starts a load-more; autoRefresh()/autoLoadMore() start them
// from code and return false when the layout would not start one (disabled, busy, or no
// load-more listener). finishRefresh()/finishLoadMore() end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Built on LinearLayout rather than the library's own ViewGroup, so nothing follows the finger
 * while pulling. The header and footer lines stay GONE except while a refresh or load-more runs,
 * and they simply appear and vanish, with none of the library's drag or spring animation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mHeader, mFooter, mContent;
    private boolean mEnableRefresh = true, mEnableLoadMore = true;
    private boolean mRefreshing, mLoading, mScrollHooked;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int[] mPrimaryColors;
    private float mDownY;
    private int mPull;
    private final int mTouchSlop;
    private final int mTriggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only the lift point decides whether a pull starts anything: the finger must end more
        // than this fixed 60 dp from where it went down. For example, at density 3 that is 180 px.
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) mHeader = child;
            else if (child instanceof RefreshFooter) mFooter = child;
            else if (mContent == null) mContent = child;
        }
        if (mHeader == null) {
            mHeader = (View) (sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        } else {
            removeView(mHeader);
        }
        if (mFooter == null) {
            mFooter = (View) (sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext()));
        } else {
            removeView(mFooter);
        }
        addView(mHeader, 0, new LayoutParams(-1, -2));
        addView(mFooter, new LayoutParams(-1, -2));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        applyColors();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = scrollTarget(mContent);
        if (target instanceof RecyclerView && !mScrollHooked) {
            mScrollHooked = true;
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    private static View scrollTarget(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollTarget(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void detectPull(MotionEvent ev) {
        if (mPull != 0 || mContent == null) return;
        View target = scrollTarget(mContent);
        if (target == null) target = mContent;
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && canRefresh() && !target.canScrollVertically(-1)) {
            mPull = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !target.canScrollVertically(1)) {
            mPull = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectPull(ev);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                detectPull(ev);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mPull == 1 && dy > mTriggerDistance) autoRefresh();
                else if (mPull == -1 && -dy > mTriggerDistance) autoLoadMore();
                mPull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                break;
        }
        return true;
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mRefreshing && !mLoading && mLoadMoreListener != null;
    }

    public boolean autoRefresh() {
        if (!canRefresh()) return false;
        mRefreshing = true;
        if (mHeader != null) mHeader.setVisibility(VISIBLE);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh();
        return true;
    }

    public boolean autoLoadMore() {
        if (!canLoadMore()) return false;
        mLoading = true;
        if (mFooter != null) mFooter.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mHeader != null) mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (mFooter != null) mFooter.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** First colour: header and footer background; second: their text colour. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        applyColors();
        return this;
    }

    private void applyColors() {
        if (mPrimaryColors == null || mPrimaryColors.length == 0) return;
        for (View v : new View[]{mHeader, mFooter}) {
            if (v == null) continue;
            v.setBackgroundColor(mPrimaryColors[0]);
            if (v instanceof TextView && mPrimaryColors.length > 1) {
                ((TextView) v).setTextColor(mPrimaryColors[1]);
            }
        }
    }
}
