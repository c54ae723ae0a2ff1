/*
 * Looks up an order by number and platform, shows its items, and lets the user claim it. startAct
 * puts both values in the intent. onCreate reads them and calls getData, whose result reaches
 * showOrderView on the main thread. showOrderView builds a fresh adapter, keeps the first item's
 * parent order id and shows the find button. A click on that button sends claimOrder with that id
 * and the same platform. A successful claim shows the server message and closes the screen, while
 * errors only show the message.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.OrderApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.OrderBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderFindSearchActivity extends BaseBackActivity {

    public static final String ORDER_NUM = "order_num";
    public static final String ORDER_PLATFOMR = "order_platform";
    /**
     * Read from the intent extras. Both are null if the activity was started without these extras.
     */
    String mOderNum;
    String mPlatform;


    @BindView(R.id.find_btn)
    QMUIRoundButton mFindBtn;
    @BindView(R.id.rv_find_order)
    RecyclerView rvFindOrder;
    /**
     * Set from the first returned order at the same moment the find button is made visible.
     */
    String mParentOrder;

    @Override
    protected String setTitle() {
        return "找回订单";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOderNum = getIntent().getStringExtra(ORDER_NUM);
        mPlatform = getIntent().getStringExtra(ORDER_PLATFOMR);
        // The lookup runs once per creation, and there is no refresh path.
        getData();
    }

    private void getData() {
        RetrofitFactory.getInstance(OrderApi.class).queryOrderDetail(mOderNum, mPlatform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<OrderBean>>() {
                    @Override
                    protected void onHandleSuccess(List<OrderBean> orderBeans, @Nullable String msg) {
                        showOrderView(orderBeans);
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        // On failure only the server message is shown, and the list is left
                        // without an adapter.
                        ToastUtils.Companion.show(OrderFindSearchActivity.this, msg);
                    }
                });


    }

    private void showOrderView(List<OrderBean> orderBeans) {
        // Returns early if the response arrives after the bound views have been cleared.
        if(rvFindOrder == null){
            return;
        }
        rvFindOrder.setHasFixedSize(true);
        rvFindOrder.setLayoutManager(new LinearLayoutManager(this));
        // One formatter serves every row of this adapter. Number arguments such as getCreateTime()
        // are treated by DateFormat as milliseconds since the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        BaseQuickAdapter<OrderBean, BaseViewHolder> adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_find_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // Only the TAOBAO and TMALL types set an icon. Any other type keeps whatever the
                // layout or a recycled row already showed.
                if(SaleTab.TAOBAO.getType().equals(item.getType())){
                    helper.setImageResource(R.id.icon_iv, R.mipmap.order_taobao);
                }else if(SaleTab.TMALL.getType().equals(item.getType())){
                    helper.setImageResource(R.id.icon_iv, R.mipmap.order_tmall);
                }
                helper.setText(R.id.shop_name_tv, item.getSellerShopTitle())
                .setText(R.id.status_tv, item.getStatusName())
                .setText(R.id.title_tv, item.getItemTitle())
                .setText(R.id.price_tv, MoneyUtils.calculateMoney(item.getPayPrice()))
                .setText(R.id.tv_order_num, "x"+item.getItemNum())
                .setText(R.id.order_num_tv, "订单编号："+item.getParentOrderId())
                .setText(R.id.oder_time_tv, "下单时间："+ sdf.format(item.getCreateTime()));
                // Zero counts as no settlement time and hides that line. Any other value is
                // formatted like the order time.
                if(item.getEarningTime() != 0){
                    helper.setText(R.id.get_endtime_tv, "结算时间:" + sdf.format(item.getEarningTime()))
                            .setVisible(R.id.get_endtime_tv, true);
                }else{
                    helper.setVisible(R.id.get_endtime_tv, false);
                }
                // The default download drawable shows while loading and on failure, and the image
                // is center-cropped to fill the view.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.ic_default_download)
                        .placeholder(R.drawable.ic_default_download);
                ImageView imageView = helper.getView(R.id.img);
                Glide.with(imageView)
                        .load(item.getPictUrl())
                        .apply(options)
                        .into(imageView);
            }
        };
        rvFindOrder.setAdapter(adapter);
        // A null or empty result shows the empty view and hides the claim button. For example,
        // three items sharing one parent order all show, and the id comes from item 0.
        if(orderBeans == null || orderBeans.isEmpty()){
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
            adapter.setEmptyView(emptyView);
            mFindBtn.setVisibility(View.GONE);
        }else{
            // Only the first item's parent order id is kept, so the claim targets the order that
            // item belongs to.
            mParentOrder = orderBeans.get(0).getParentOrderId();
            adapter.replaceData(orderBeans);
            mFindBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_find_search;
    }

    @OnClick(R.id.find_btn)
    public void onClick() {
        // Claims mParentOrder on mPlatform. On success the message is shown and finish() closes
        // the lookup screen.
        RetrofitFactory.getInstance(OrderApi.class).claimOrder(mParentOrder, mPlatform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, @Nullable String msg) {
                        ToastUtils.Companion.show(OrderFindSearchActivity.this, msg);
                        finish();
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        ToastUtils.Companion.show(OrderFindSearchActivity.this, msg);
                    }
                });

    }



    /**
     * Entry point that supplies the two extras onCreate reads.
     */
    public static void startAct(Context context, String orderNum, String platform) {
        Intent intent = new Intent(context, OrderFindSearchActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.putExtra(ORDER_PLATFOMR, platform);
        context.startActivity(intent);
    }
}
