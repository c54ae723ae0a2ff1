/*
 * Declares the wallet and profit requests as Retrofit calls that return RxJava Observables of the
 * server envelope, which BaseObserver can unwrap; each request is sent when its Observable is
 * subscribed, once per subscription.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.IncomeItemBean;
import com.obdelia.grapebuy.bean.ProfitIncomeAllBean;
import com.obdelia.grapebuy.bean.ProfitIncomeBean;
import com.obdelia.grapebuy.bean.ProfitIncomeTotal;
import com.obdelia.grapebuy.bean.RecemtlyStatistics;
import com.obdelia.grapebuy.bean.UserCenterBean;
import com.obdelia.grapebuy.bean.WalletBean;
import com.obdelia.grapebuy.bean.WithdrawBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths starting with "/" resolve from the host root, ignoring any path in the base URL, while the
 * "api/..." paths are appended to the base URL's path.
 */
public interface WalletApi {
    /*用户中心: 累计收益、余额、今日与本月预估*/
    @GET("/user/center")
    Observable<BaseEntity<UserCenterBean>> getUserCenter();

    /*近期收益统计*/
    @GET("/user/profits/recently")
    Observable<BaseEntity<RecemtlyStatistics>> getStatistics();

    /**
     * 收益图表数据
     *
     * type 1:天 2:周 3:月 , count 个数
     */
    @GET("/user/profits/statistics")
    Observable<BaseEntity<LinkedHashMap<String, Long>>> getProfitsStatistics(@Query("type") int type, @Query("count") int count);

    /*收益明细, month 为空时全部, 否则 yyyy-MM*/
    @GET("/user/profits")
    Observable<BaseEntity<List<ProfitIncomeBean>>> getUserProfits(@Query("month") String month, @Query("offset") int offset,
                                                                  @Query("limit") int pageSize, @Query("type") int type);

    /*收益合计*/
    @GET("/user/profit")
    Observable<BaseEntity<ProfitIncomeTotal>> getUserProfitsTotal(@Query("month") String month);

    /*用户钱包*/
    @GET("/user/wallet")
    Observable<BaseEntity<ProfitIncomeAllBean>> getUserWallet();

    /*收益明细(类型 0为全部,1为淘宝,2为京东,3为拼多多)*/
    @POST("api/user/incomes")
    Observable<BaseEntity<IncomeItemBean>> getIncomeDetail(@Query("pageNo") int pageNo, @Query("type") int type);

    /**
     * Sends the request with no type query parameter at all.
     */
    @POST("api/user/wallet")
    Observable<BaseEntity<WalletBean>> getWallet();

    /**
     * Posts to the same path as the parameterless overload, adding type to the URL as a query
     * parameter rather than putting it in a form body.
     */
    @POST("api/user/wallet")
    Observable<BaseEntity<WalletBean>> getWallet(@Query("type") int type);

    /*提现明细*/
    @POST("api/user/withdraws")
    Observable<BaseEntity<WithdrawBean>> getWithdrawDetail(@Query("pageNo") int pageNo);
}
