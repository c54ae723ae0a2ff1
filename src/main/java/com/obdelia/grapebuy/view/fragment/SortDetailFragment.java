/*
 * Turns the category list passed as argument "right" into one flat list of rows and shows it with
 * a pinned-title decoration. Each row carries its category's index as a tag, which the decoration
 * parses back to report the category being read. The host must call setListener before the view is
 * built, since initView hands the listener to the decoration only then. Later it calls setData to
 * scroll to a title row, and a tap on a type 1 row pushes a CategoryDetailFragment over the main
 * container.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.ClassifyDetailAdapter;
import com.obdelia.grapebuy.bean.Category1Bean;
import com.obdelia.grapebuy.bean.RightBean;
import com.obdelia.grapebuy.widget.adapter.CheckListener;
import com.obdelia.grapebuy.widget.adapter.ItemHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The right pane of CategoryFragment2: the categories of argument "right" as one list, a title row per category
 * followed by its sub-categories. A sub-category opens its products (CategoryDetailFragment).
 */
public class SortDetailFragment extends BaseFragment {

    /**
     * Sent as the platform argument with every sub-category opened from this list.
     */
    private static final String PLATFORM = "pinduoduo";

    /**
     * One instance for the fragment's life: the adapter and the decoration hold this same list, so
     * it is cleared and refilled in place rather than replaced.
     */
    private final List<RightBean> mDatas = new ArrayList<>();
    private LinearLayoutManager mManager;
    private CheckListener mCheckListener;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_sort_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Assumes arguments are set and "right" holds a non-null list; otherwise categories.size()
        // throws.
        List<Category1Bean> categories = (List<Category1Bean>) getArguments().getSerializable("right");
        mDatas.clear();
        for (int i = 0; i < categories.size(); i++) {
            Category1Bean category = categories.get(i);
            // The tag is the category's index as text, e.g. the third category and all its sub
            // rows get "2". ItemHeaderDecoration turns it back into the number it reports.
            String tag = String.valueOf(i);
            mDatas.add(new RightBean(category.getId(), category.getName(), tag, true));
            // A category without subs contributes only its title row.
            if (category.getSubs() != null) {
                for (Category1Bean.SubsBean sub : category.getSubs()) {
                    mDatas.add(new RightBean(sub.getId(), sub.getName(), tag, false));
                }
            }
        }
        RecyclerView rv = rootView.findViewById(R.id.rv_sort_detail);
        mManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(mManager);
        rv.setAdapter(new ClassifyDetailAdapter(getContext(), mDatas, (position, type) -> {
            // Only rows whose holder reports type 1 open details. The position check drops -1,
            // which getAdapterPosition gives for a row no longer in the adapter.
            if (type == 1 && position >= 0) {
                openCategoryDetail(mDatas.get(position));
            }
        }));
        ItemHeaderDecoration decoration = new ItemHeaderDecoration(getContext(), mDatas);
        // Null here if setListener has not been called yet; the decoration then reports nothing.
        decoration.setCheckListener(mCheckListener);
        // The current tag is static and shared, so it is reset to the first category. The call
        // also arms the next draw to report once, so the listener hears category 0 on first
        // display.
        ItemHeaderDecoration.setCurrentTag("0");
        rv.addItemDecoration(decoration);
    }

    public void setListener(CheckListener listener) {
        mCheckListener = listener;
    }

    /**
     * Brings row n (the title row of a category) to the top of the list.
     */
    public void setData(int n) {
        // mManager is set only in initView; a call before that is ignored.
        if (mManager != null) {
            // Offset 0 puts row n flush with the top, under the pinned header.
            mManager.scrollToPositionWithOffset(n, 0);
        }
    }

    private void openCategoryDetail(RightBean sub) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putInt(CategoryDetailFragment.ENTRY_ID, sub.getId());
        args.putString(CategoryDetailFragment.SEARCH, sub.getName());
        args.putString(CategoryDetailFragment.PLATFORM, PLATFORM);
        fragment.setArguments(args);
        // add rather than replace keeps this list beneath the detail page, and the back stack
        // entry lets Back pop it. commitAllowingStateLoss avoids the exception after state is
        // saved, at the cost of losing the transaction if the activity is restored.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
