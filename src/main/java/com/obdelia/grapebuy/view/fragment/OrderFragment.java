/*
 * Shows the orders from one of four source channels, chosen by the "order_come" argument, split
 * into four status tabs over a ViewPager. initView inflates the title bar stub and maps the
 * channel to a SaleTab type for the presenter. It then builds the tabs, binds them to the pager
 * and requests the per-status counts. getOrderNum fetches those counts off the main thread and
 * rewrites the tab labels on it. The presenter reaches this fragment and its pager through
 * getOrderFragment and getViewPagerView. When the fragment has no arguments, none of the tabs,
 * presenter type or counts are set up.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BaseFragment;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.OrderApi;
import com.obdelia.grapebuy.bean.OrderNumBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.persenter.IOrderPersenter;
import com.obdelia.grapebuy.view2interface.IOrderView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class OrderFragment extends BaseFragment<IOrderView, IOrderPersenter> implements IOrderView {
    @BindView(R.id.tl_order_tab)
    QMUITabSegment tlOrderTab;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    /**
     * Stays 0 until initView reads the arguments; after that it holds whatever int was passed, and
     * getOrderNum maps it again on its own.
     */
    int come; //从哪里进来的 1-淘宝 2-京东 3-拼多多 4-唯品会

    /**
     * 来源渠道 1-淘宝 2-京东 3-拼多多 4-唯品会
     **/
    public static final int TAOBAO = 1;
    public static final int JINGDONG = 2;
    public static final int PINDUODUO = 3;
    public static final int WEIPINHUI = 4;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected IOrderPersenter createPresenter() {
        return new IOrderPersenter();
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // A limit of 4 is at least the number of status pages, so all four stay alive while the
        // user swipes between tabs.
        vpOrder.setOffscreenPageLimit(4);

        ViewStub vs_type_0 = inflateView.findViewById(R.id.vs_type_0);
        // A ViewStub can be inflated only once, because it removes itself from its parent, so this
        // must not run twice on the same view.
        vs_type_0.inflate();
        TextView tv_title= inflateView.findViewById(R.id.tv_title);
        Button btn_menu= inflateView.findViewById(R.id.btn_menu);
        tv_title.setText(R.string.order_title);
        btn_menu.setText(R.string.find_order);
        // Hidden by default; only the final else branch below shows it again.
        btn_menu.setVisibility(View.GONE);

        Bundle extras = getArguments();
        if (extras != null) {
            // A missing key gives TAOBAO. An unknown value such as 7 also falls through to the
            // else branch, so it gets the TAOBAO type and shows the menu button.
            come = extras.getInt("order_come", TAOBAO);
            String type = SaleTab.TAOBAO.getType();
            if (come == JINGDONG) {
                type = SaleTab.JD.getType();
            } else if (come == PINDUODUO) {
                type = SaleTab.PINDUODUO.getType();
            } else if (come == WEIPINHUI) {
                type = SaleTab.WEIPINHUI.getType();
            } else {
                // Orders are found by Taobao/Tmall order number, so only the Taobao centre offers it.
                btn_menu.setVisibility(View.VISIBLE);
                btn_menu.setOnClickListener(v -> ARouter.getInstance().build("/shop/findorder").navigation());
            }

            tlOrderTab.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
            tlOrderTab.setDefaultSelectedColor(getResources().getColor(R.color.color_f85855));
            // 13dp is converted to pixels for the current screen, for example 39px at a density of
            // 3.
            tlOrderTab.setTabTextSize(DensityUtils.dp2px(getContext(), 13));
            //设置导航栏
            tlOrderTab.setHasIndicator(true);
            tlOrderTab.setIndicatorWidthAdjustContent(true);

            /**
             *            全部	    -2
             *            待结算	    1
             *            已结算	    2
             *            非法订单	-1
             */
            tlOrderTab.addTab(new QMUITabSegment.Tab("全部"));
            tlOrderTab.addTab(new QMUITabSegment.Tab("待结算"));
            tlOrderTab.addTab(new QMUITabSegment.Tab("已结算"));
            tlOrderTab.addTab(new QMUITabSegment.Tab("无效"));
            // Passing false keeps the four hand-built tabs rather than taking the titles from the
            // pager's adapter.
            tlOrderTab.setupWithViewPager(vpOrder, false);
            tlOrderTab.setMode(QMUITabSegment.MODE_FIXED);

            tlOrderTab.notifyDataChanged();

            // The SaleTab type is handed over before the first tab is selected and before the
            // counts are requested.
            mPresenter.setOrderCome(type);
            //加载viewPager
            //初始至第一项
            tlOrderTab.selectTab(0);
            //请求订单数
            getOrderNum();
        }
    }

    /**
     * 获取订单状态数量
     */
    public void getOrderNum() {
        // This is a second mapping, with lowercase keys for the count API, separate from the
        // SaleTab types. Any come outside 1 to 4 keeps "taobao".
        String type = "taobao";
        if (come == TAOBAO) {
            type = "taobao";
        } else if (come == JINGDONG) {
            type = "jd";
        } else if (come == PINDUODUO) {
            type = "pinduoduo";
        } else if (come == WEIPINHUI) {
            type = "vip";
        }
        // The request runs on the io scheduler and the callback runs on the main thread, so the
        // tab views can be changed there.
        RetrofitFactory.getInstance(OrderApi.class)
                .queryOrderNum(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderNumBean>() {
                    @Override
                    protected void onHandleSuccess(OrderNumBean orderNumBean, @Nullable String desc) {
                        // The bound tab view can be null if the response arrives after the view is
                        // gone.
                        if (tlOrderTab == null) {
                            return;
                        }
                        if (orderNumBean != null) {
                            if (orderNumBean.getList() != null) {
                                List<OrderNumBean.ListBean> list = orderNumBean.getList();
                                for (int i = 0; i < list.size(); i++) {
                                    OrderNumBean.ListBean listBean = list.get(i);
                                    // Zero counts are skipped, so that tab keeps the label it
                                    // already has. For example, status 1 with count 5 sets tab 1
                                    // to "待结算(5)". Statuses other than the four listed are
                                    // ignored.
                                    if (listBean.getCount() > 0) {
                                        if (listBean.getStatus() == -2) {//全部
                                            tlOrderTab.getTab(0).setText("全部(" + listBean.getCount() + ")");
                                        } else if (listBean.getStatus() == 1) {//待结算
                                            tlOrderTab.getTab(1).setText("待结算(" + listBean.getCount() + ")");
                                        } else if (listBean.getStatus() == 2) {//已结算
                                            tlOrderTab.getTab(2).setText("已结算(" + listBean.getCount() + ")");
                                        } else if (listBean.getStatus() == -1) {//无效
                                            tlOrderTab.getTab(3).setText("无效(" + listBean.getCount() + ")");
                                        }
                                    }
                                }
                                // The tab strip is redrawn once, after every label has been
                                // updated.
                                tlOrderTab.notifyDataChanged();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int status, @Nullable String msg) {

                    }
                });
    }

    @OnClick(R.id.iv_back)
    void back() {
        // requireNonNull throws NullPointerException if the fragment is no longer attached when
        // the button is clicked.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @NotNull
    @Override
    public OrderFragment getOrderFragment() {
        return this;
    }

    @NotNull
    @Override
    public ViewPager getViewPagerView() {
        return vpOrder;
    }
}
