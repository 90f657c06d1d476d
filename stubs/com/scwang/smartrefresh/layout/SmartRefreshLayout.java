// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Vertical container of header, content (its XML child) and footer. Pulling down at the top, or
 * autoRefresh(), calls onRefresh; reaching the end of the list (auto load-more) or pulling up
 * there calls onLoadMore. The header/footer show until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing, mLoading, mNoMoreData;
    private boolean mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true;
    private int[] mPrimaryColors;
    private float mDownY;
    private int mPull; // 1 = pulling down, -1 = pulling up, 0 = none
    private final int mTouchSlop;
    private final Runnable mFinishRefresh = () -> finishRefresh(true);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Sorts the children into header, content and footer, creating the missing header/footer. */
    private void setUp() {
        if (mHeader != null && mFooter != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) mHeader = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && mFooter == null) mFooter = (RefreshFooter) child;
            else if (mContent == null) mContent = child;
        }
        if (mHeader == null) {
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new MaterialHeader(getContext());
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new BallPulseFooter(getContext());
        }
        place(mHeader.getView(), 0);
        place(mFooter.getView(), -1);
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            mContent.setLayoutParams(lp);
            RecyclerView list = findList(mContent);
            if (list != null) {
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) autoLoadMore();
                    }
                });
            }
        }
        if (mPrimaryColors != null) applyColors();
        mHeader.getView().setVisibility(mRefreshing ? VISIBLE : GONE);
        updateFooter();
    }

    private void place(View v, int index) {
        if (v.getParent() == this) removeView(v);
        else if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        addView(v, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private View scrollTarget() {
        RecyclerView list = mContent == null ? null : findList(mContent);
        return list != null ? list : mContent;
    }

    private void applyColors() {
        mHeader.setPrimaryColors(mPrimaryColors);
        mFooter.setPrimaryColors(mPrimaryColors);
    }

    private void updateFooter() {
        if (mFooter == null) return;
        mFooter.setNoMoreData(mNoMoreData);
        boolean show = mEnableLoadMore && (mLoading || mNoMoreData);
        mFooter.getView().setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View target = scrollTarget();
                if (target == null || Math.abs(dy) < mTouchSlop) break;
                if (dy > 0 && !target.canScrollVertically(-1) && !mRefreshing && !mLoading) mPull = 1;
                else if (dy < 0 && !target.canScrollVertically(1) && canLoadMore()) mPull = -1;
                return mPull != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && mPull != 0) {
            float distance = Math.abs(ev.getY() - mDownY);
            // In this stub, a release more than four touch slops from the down point starts the
            // action, and the content never follows the finger; the library drags the header or
            // footer with the content and triggers by their height.
            boolean far = distance > 4 * mTouchSlop;
            int pull = mPull;
            mPull = 0;
            if (far && pull > 0) autoRefresh();
            else if (far) autoLoadMore();
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) mPull = 0;
        return mPull != 0 || super.onTouchEvent(ev);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (mHeader != null) applyColors();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        setUp();
        removeCallbacks(mFinishRefresh);
        mRefreshing = true;
        mNoMoreData = false;
        // The header is only made visible here, with no slide-in animation as in the library.
        mHeader.getView().setVisibility(VISIBLE);
        updateFooter();
        // onRefresh runs synchronously before autoRefresh returns, whereas the library calls it
        // after its header animation.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore()) return false;
        setUp();
        mLoading = true;
        updateFooter();
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefresh);
        postDelayed(mFinishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        removeCallbacks(mFinishRefresh);
        // The success flag is ignored in this stub, and the header is simply hidden; the library
        // shows a finished or failed state first.
        mRefreshing = false;
        if (mHeader != null) mHeader.getView().setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored in this stub; the library's footer can show a failed state
        // when it is false.
        mLoading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        updateFooter();
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }
}
