package com.obdelia.grapebuy.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obdelia.grapebuy.R;

/**
 * The lists' load-more row: loading, failed (tap to retry) and no more.
 */
public class MyLoadView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
