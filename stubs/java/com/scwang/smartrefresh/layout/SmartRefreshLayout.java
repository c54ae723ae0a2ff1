// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout, done plainly: pulling the content down from its top calls
// the refresh listener (a spinner shows until finishRefresh), and the content reaching its end, by scrolling or by
// a pull up there, calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private final int mRefreshDistance;
    private final ProgressBar mSpinner;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private View mContent;
    private View mScrolling;
    private float mDownY;
    private boolean mPulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
        mSpinner = new ProgressBar(context);
        mSpinner.setVisibility(GONE);
    }

    /**
     * The content is the layout's child; what scrolls is the first list or scroll view in it, else the child.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        mContent = getChildAt(0);
        View scrolling = findScrolling(mContent);
        mScrolling = scrolling != null ? scrolling : mContent;
        if (mScrolling instanceof RecyclerView) {
            ((RecyclerView) mScrolling).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        loadMoreAtEnd();
                    }
                }
            });
        } else {
            mScrolling.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY) {
                    loadMoreAtEnd();
                }
            });
        }
        addView(mSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, mRefreshDistance,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private static View findScrolling(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Watches every touch on the way to the content: a pull down that starts at the content's top moves it down and,
     * released far enough, refreshes; a pull up asks for more.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContent != null) {
            float pulled = ev.getY() - mDownY;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    mPulling = canRefresh() && !mScrolling.canScrollVertically(-1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pulled < -mTouchSlop) {
                        loadMoreAtEnd();
                    }
                    if (mPulling) {
                        mContent.setTranslationY(Math.max(0, Math.min(pulled / 2, mRefreshDistance)));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mPulling) {
                        mPulling = false;
                        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled / 2 >= mRefreshDistance) {
                            refresh();
                        } else {
                            mContent.setTranslationY(0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canRefresh() {
        return mRefreshListener != null && mEnableRefresh && !mRefreshing && !mLoading;
    }

    private void refresh() {
        mRefreshing = true;
        mContent.setTranslationY(mRefreshDistance);
        mSpinner.setVisibility(VISIBLE);
        mRefreshListener.onRefresh(this);
    }

    private void loadMoreAtEnd() {
        if (mLoadMoreListener == null || !mEnableLoadMore || mLoading || mNoMoreData || mRefreshing
                || mScrolling == null || mScrolling.canScrollVertically(1)) {
            return;
        }
        if (!mEnableLoadMoreWhenContentNotFull && !mScrolling.canScrollVertically(-1)) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Whether content too short to scroll loads more when pulled up.
     */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    /**
     * From any thread: the view work is posted to the view's thread; a refresh that was running also clears the
     * no-more-data state.
     */
    @Override
    public RefreshLayout finishRefresh() {
        post(() -> {
            if (mRefreshing) {
                mNoMoreData = false;
            }
            mRefreshing = false;
            mSpinner.setVisibility(GONE);
            if (mContent != null) {
                mContent.setTranslationY(0);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // This stub ignores the success flag, while the library passes it on to the header, which
        // can then show a failed state.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // Here only a flag is set, while the library also switches the footer to show that there
        // is no more data.
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }
}
