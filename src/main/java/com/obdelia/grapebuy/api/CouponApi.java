/*
 * Reads coupons and user notices; the notice calls page by offset and limit and use host-root
 * paths.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.CouponBean;
import com.obdelia.grapebuy.bean.NoticeMsgBean;
import com.obdelia.grapebuy.bean.NoticeUnreadBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponApi {
    /**
     * Returns List<CouponBean> from the coupon endpoint and takes no parameters.
     */
    @POST("api/user/putaocoupon")
    Observable<BaseEntity<List<CouponBean>>> getCollections();


    /**
     * The Java names pagerNum and pageSize are sent as the query names offset and limit.
     */
    @GET("/user/notices")
    Observable<BaseEntity<List<NoticeMsgBean>>> getNoticesMsg(@Query("type") int type , @Query("offset") int pagerNum, @Query("limit") int pageSize);

    @GET("/user/notice/statistics/unread")
    Observable<BaseEntity<NoticeUnreadBean>> getUnreadMsg();
}
