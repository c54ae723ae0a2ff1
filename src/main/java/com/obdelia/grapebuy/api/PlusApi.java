/*
 * Reads the Plus user's profile, stockholder info, shop, integral, team and monthly profit, and
 * posts one share action. All calls except postPlusShare are GETs. List calls page by offset and
 * limit, and the profit calls filter by a month string that is not checked here.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.PlusIntegral;
import com.obdelia.grapebuy.bean.PlusProfit;
import com.obdelia.grapebuy.bean.PlusProfitList;
import com.obdelia.grapebuy.bean.PlusShopBean;
import com.obdelia.grapebuy.bean.PlusStockholderInfo;
import com.obdelia.grapebuy.bean.PlusTeamInfo;
import com.obdelia.grapebuy.bean.PlusTeamList;
import com.obdelia.grapebuy.bean.PlusUserInfo;
import com.obdelia.grapebuy.bean.SuperGroupBean;
import com.obdelia.grapebuy.bean.UserInitParams;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PlusApi {

    /**
     * The leading-slash paths here (stockholder, plus, team) resolve from the host root; the
     * others are relative to the base URL path.
     */
    @GET("/user/plus/stockholder")
    Observable<BaseEntity<PlusStockholderInfo>> getPlusStockholder();

    @GET("/user/plus")
    Observable<BaseEntity<PlusUserInfo>> getPlusUserInfo();

    @GET("user/shop")
    Observable<BaseEntity<PlusShopBean>> getPlusShop();

    /**
     * The Java parameter userId is sent as targetUserId.
     */
    @GET("user/plus/integral")
    Observable<BaseEntity<PlusIntegral>> getPlusUserIntegral(@Query("targetUserId") long userId);

    @GET("user/params")
    Observable<BaseEntity<UserInitParams>> getUserParams();


    @GET("/user/plus/team")
    Observable<BaseEntity<PlusTeamInfo>> getPlusUserTeam();

    /**
     * offset is passed through, and limit takes the value of pageSize.
     */
    @GET("user/plus/team/users")
    Observable<BaseEntity<List<PlusTeamList>>> getPlusUserTeamList(@Query("offset") int offset, @Query("limit") int pageSize);

    @GET("user/plus/profit")
    Observable<BaseEntity<PlusProfit>> getPlusUserProfit(@Query("month") String month);

    /**
     * The same month filter as getPlusUserProfit, plus offset and limit paging.
     */
    @GET("user/plus/profits")
    Observable<BaseEntity<List<PlusProfitList>>> getPlusUserProfitList(@Query("month") String month,
                                                                       @Query("offset") int offset, @Query("limit") int pageSize);

    /**
     * Returns SuperGroupBean, the same type SuperApi.getSuperBuyList returns.
     */
    @GET("propos/index_plus")
    Observable<BaseEntity<List<SuperGroupBean>>> getPlusIndexList();

    /**
     * The only POST here; it sends no parameters.
     */
    @POST("user/plus/stockholder/share")
    Observable<BaseEntity<String>> postPlusShare();
}
