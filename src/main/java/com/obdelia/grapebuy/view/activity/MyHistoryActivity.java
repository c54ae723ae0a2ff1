/*
 * Shows browsing history as a sectioned list that mixes header rows and item rows. onCreate fills
 * the list with placeholder content and binds it to a section adapter that has one layout for
 * items and another for headers. Nothing in this class loads real history data.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyHistoryAdapter;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.HistoryItemBean;
import com.obdelia.grapebuy.bean.HistorySection;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/history")
public class MyHistoryActivity extends BaseBackActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    MyHistoryAdapter mHistoryAdapter;
    /**
     * Filled once in initAdapter; calling that method again would append another 20 rows.
     */
    List<HistorySection> mDatas = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopbar();
        initAdapter();
    }


    @Override

    protected String setTitle() {
        return getString(R.string.my_history);
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initTopbar() {
        LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    private void initAdapter() {
        // Placeholder data: a section header every five entries
        for (int i = 0; i < 20; i++) {
            // Example: indexes 0, 5, 10 and 15 become headers with an empty title, which gives 4
            // headers and 16 empty items.
            if (i % 5 == 0) {
                mDatas.add(new HistorySection(true, ""));
            } else {
                mDatas.add(new HistorySection(new HistoryItemBean()));
            }
        }
        // The item layout is passed first and the section header layout second.
        mHistoryAdapter = new MyHistoryAdapter(R.layout.item_history, R.layout.item_section_history, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHistoryAdapter.bindToRecyclerView(mRv);
    }
}
