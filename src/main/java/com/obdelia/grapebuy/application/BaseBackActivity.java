package com.obdelia.grapebuy.application;

import android.view.View;
import android.widget.TextView;

import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.base.BaseActivity;

/**
 * An activity with a title bar (tv_title) whose back control (btn_back) calls onBack().
 */
public abstract class BaseBackActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Set before the ButterKnife binding, so a subclass's own click handler on btn_back wins.
     */
    @Override
    protected void beforeBind() {
        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            title.setText(setTitle());
        }
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> onBack());
        }
    }

    protected abstract String setTitle();

    protected abstract void onBack();
}
