// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleLoadMoreView, the default load-more row. The library ships
// its layout as a resource; this one builds the three views (plain text lines) in code.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private final int mLoadingViewId = View.generateViewId();
    private final int mLoadFailViewId = View.generateViewId();
    private final int mLoadEndViewId = View.generateViewId();

    /**
     * No layout resource: see createView.
     */
    @Override
    public int getLayoutId() {
        // Inflating layout 0 throws, so a caller that inflates getLayoutId instead of calling
        // createView fails here; the library returns its own load-more layout resource.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return mLoadingViewId;
    }

    @Override
    protected int getLoadFailViewId() {
        return mLoadFailViewId;
    }

    @Override
    protected int getLoadEndViewId() {
        return mLoadEndViewId;
    }

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.addView(line(row, mLoadingViewId, "正在加载中..."));
        row.addView(line(row, mLoadFailViewId, "加载失败，请点我重试"));
        row.addView(line(row, mLoadEndViewId, "没有更多数据"));
        return row;
    }

    private static TextView line(ViewGroup row, int id, String text) {
        TextView line = new TextView(row.getContext());
        line.setId(id);
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        line.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        line.setVisibility(View.GONE);
        return line;
    }
}
