/*
 * Shows a two-pane category screen: a left RecyclerView of top-level categories and a
 * SortDetailFragment placed in lin_fragment. initView sets up the header bar and then calls
 * initAdapter, which starts a network load. Each successful response caches the list as JSON,
 * builds the left adapter and recreates the detail fragment. Selection flows both ways through
 * setChecked: a tap on the left sends a position to the detail fragment, and the detail fragment
 * reports back through check(). isMoved and targetPosition are shared between the two directions,
 * so the first right-side report after a tap leaves the left selection alone.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.CategoryTabAdapter2;
import com.obdelia.grapebuy.api.CategoryApi;
import com.obdelia.grapebuy.bean.Category1Bean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.widget.adapter.CheckListener;
import com.obdelia.grapebuy.widget.adapter.ItemHeaderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment2 extends BaseFragment implements CheckListener {

    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.lin_fragment)
    FrameLayout linFragment;
    private CategoryTabAdapter2 categoryTabAdapter;

    /**
     * Replaced by each successful response, and the adapter is built from the same list.
     * setChecked indexes into it, so its order matches the left rows.
     */
    private ArrayList<Category1Bean> mCategoryData = new ArrayList<>();
    private SortDetailFragment mSortDetailFragment;
    private LinearLayoutManager mLinearLayoutManager;
    private Context mContext;

    /**
     * Set by a left-list tap and cleared by the next right-side report in setChecked; while it is
     * set, that report skips setCheckedPosition.
     */
    private boolean isMoved;
    /**
     * The last tapped left position; the left path of setChecked uses it for the header tag.
     */
    private int targetPosition;
    private Gson gson = new Gson();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_category2;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mContext = getContext();
        ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
        // Clears the search text. The field is made non-focusable below, so it works as a button.
        ivDelete.setOnClickListener(v -> tvSearchContent.setText(""));

        ConstraintLayout cl_action_bar_1 = (ConstraintLayout) rootView.findViewById(R.id.cl_action_bar_1);
        cl_action_bar_1.setBackgroundColor(getContext().getResources().getColor(R.color.color_f2f2f2));
        // Inflated before imageView2 and tv_title are looked up, so any views in the stub's layout
        // exist for those lookups.
        ViewStub vs = (ViewStub) rootView.findViewById(R.id.vs_type_0);
        vs.inflate();

        ImageView imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
        imageView2.setVisibility(View.GONE);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.tab_category));

        // With focus turned off, the field is not edited here; a tap goes to clickSearch, which
        // sends the jump_search broadcast.
        tvSearchContent.setCursorVisible(false);
        tvSearchContent.setFocusable(false);
        tvSearchContent.setFocusableInTouchMode(false);

        initAdapter();

    }

    @OnClick(R.id.iv_action_message)
    void clickMessage() {
        ARouter.getInstance().build("/notification/main").navigation();
    }

    @OnClick(R.id.tv_search_content)
    void clickSearch() {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("jump_search"));
    }

    private void initAdapter() {
        // moveToCenter later reads this manager's first visible position.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvSort.setLayoutManager(mLinearLayoutManager);
        String catStr = SPUtils.getInstance().getValue("category", null);
        Type biType = new TypeToken<ArrayList<Category1Bean>>() {
        }.getType();

        initData();
    }

    private void initData() {
        // Fetches on the io scheduler and delivers on the main thread, so the callbacks can touch
        // views.
        RetrofitFactory.getInstance(CategoryApi.class)
                .category("pinduoduo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<Category1Bean>>() {
                    @Override
                    protected void onHandleSuccess(ArrayList<Category1Bean> category1Beans, String msg) {
                        // rvSort is nulled when the bindings are cleared, so a response that
                        // arrives after the view is gone is dropped.
                        if (rvSort == null) {
                            return;
                        }
                        mCategoryData = category1Beans;
                        String mData = gson.toJson(mCategoryData);
                        // Caches the list as JSON under the category key on every success.
                        SPUtils.getInstance().setValue("category", mData);
                        List<String> list1 = new ArrayList<>();
                        for (int i = 0; i < mCategoryData.size(); i++) {
                            list1.add(mCategoryData.get(i).getName());
                        }
                        categoryTabAdapter = new CategoryTabAdapter2(R.layout.item_category_main, mCategoryData);
                        // Taps are ignored until createFragment has run at least once.
                        categoryTabAdapter.setOnItemClickListener((adapter, view, position) -> {
                            if (mSortDetailFragment != null) {
                                isMoved = true;
                                targetPosition = position;
                                // Passing true selects the left-list path of setChecked.
                                setChecked(position, true);
                            }
                        });
                        rvSort.setAdapter(categoryTabAdapter);
                        createFragment();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    /**
     * When isLeft is true (a left-list tap), it marks the row, works out where the chosen category
     * starts in the detail fragment and passes that to setData. When false (a report from the
     * detail fragment), it moves the left highlight unless the report follows a tap. Both paths
     * set the header decoration's tag and scroll the left list.
     */
    private void setChecked(int position, boolean isLeft) {
        Log.d("p-------->", String.valueOf(position));
        if (isLeft) {
            categoryTabAdapter.setCheckedPosition(position);
            // count is the sum of the sub-list sizes of all earlier categories plus one per
            // earlier category; with sub-list sizes 3 and 2 and position 2, count = 3 + 2 + 2 = 7.
            int count = 0;
            for (int i = 0; i < position; i++) {
                count = count + mCategoryData.get(i).getSubs().size();
            }
            count = count + position;
            mSortDetailFragment.setData(count);
            // Uses targetPosition, which the click handler set to this same position just before.
            ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
        } else {
            if (isMoved) {
                isMoved = false;
            } else {
                categoryTabAdapter.setCheckedPosition(position);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
        }
        moveToCenter(position);
    }

    /**
     * Runs on each successful load, and each run replaces the SortDetailFragment in lin_fragment.
     * commitAllowingStateLoss avoids an exception when the response lands after state is saved.
     */
    public void createFragment() {
        //获取管理器对象
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        mSortDetailFragment = new SortDetailFragment();
        Bundle bundle = new Bundle();
        // The detail fragment receives the whole category list under the right key.
        bundle.putSerializable("right", mCategoryData);
        mSortDetailFragment.setArguments(bundle);
        // Routes the detail fragment's CheckListener callbacks back to check() here.
        mSortDetailFragment.setListener(this);
        //将右侧布局添加到FrameLayout中显示
        fragmentTransaction.replace(R.id.lin_fragment, mSortDetailFragment);
        //提交设置
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void moveToCenter(int position) {
        // getChildAt takes an index among the attached children, so the adapter position is
        // shifted by the first visible one. A row that is off screen gives null, and no scroll
        // happens.
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (null != childAt) {
            // Scrolls so the row's top reaches the list's vertical middle: a top of 800 in a list
            // 1000 pixels high gives a 300-pixel scroll down, and a top above the middle gives a
            // negative scroll up.
            int y = (childAt.getTop() - rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, y);
        }
    }

    @Override
    public void check(int position, boolean isScroll) {
        // The listener's second argument goes straight in as isLeft.
        setChecked(position, isScroll);
    }
}
