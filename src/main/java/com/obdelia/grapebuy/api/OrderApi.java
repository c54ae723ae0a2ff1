/*
 * Covers orders and products: order lookup, paged order lists, counts and claiming, plus product
 * detail, order and promotion links, and Taobao password creation and lookup. Every call is a POST
 * with query parameters, and most take a platform string that is passed through unchanged.
 * queryOrderDetail returns a list even though it takes a single orderId.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.OrderBean;
import com.obdelia.grapebuy.bean.OrderNumBean;
import com.obdelia.grapebuy.bean.ProductDetailBean;
import com.obdelia.grapebuy.bean.PromotionBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    //获取订单查询
    @POST("api/order/get")
    Observable<BaseEntity<List<OrderBean>>> queryOrderDetail(@Query("orderId") String orderId, @Query("platform") String platform);

    //列表订单
    @POST("api/order/list")
    Observable<BaseEntity<List<OrderBean>>> getOrderList(@Query("pageNo") int pageNo, @Query("platform") String platform, @Query("tabId") int tabId);

    /**
     * Order counts for one platform, parsed into OrderNumBean.
     */
    @POST("api/order/statistic")
    Observable<BaseEntity<OrderNumBean>> queryOrderNum(@Query("platform") String platform);

    //提交认领订单
    @POST("api/order/claim")
    Observable<BaseEntity<String>> claimOrder(@Query("orderId") String orderId, @Query("platform") String platform);

    //获取商品下单地址
    @POST("api/sale/order")
    Observable<BaseEntity<String>> getOrderUrl(@Query("goodId") long goodId, @Query("platform") String platform);

    //获取商品详情信息
    @POST("api/sale/detail")
    Observable<BaseEntity<ProductDetailBean>> getProductDetail(@Query("goodId") long goodId, @Query("platform") String platform);

    /**
     * The Java parameter taokouling is sent under the query name tpwd; the reply uses the same
     * ProductDetailBean as getProductDetail and clipboard.
     */
    @POST("api/sale/checkTpwd")
    Observable<BaseEntity<ProductDetailBean>> querytkl(@Query("tpwd") String taokouling);

    //生成淘口令
    @POST("api/sale/tpwd")
    Observable<BaseEntity<String>> createTPWD(@Query("id") long id);

    //获取商品推广信息
    @POST("api/sale/newpromotionUrls")
    Observable<BaseEntity<PromotionBean>> getPromotionUrls(@Query("goodId") long goodId, @Query("platform") String platform);

    /**
     * Sends the raw clipboard text, which Retrofit URL-encodes, with an int ver, and parses the
     * reply as ProductDetailBean.
     */
    @POST("api/sale/clipboard")
    Observable<BaseEntity<ProductDetailBean>> clipboard(@Query("clipboard") String clipboard, @Query("ver") int ver);
}
