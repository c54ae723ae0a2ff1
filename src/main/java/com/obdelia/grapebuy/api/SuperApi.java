/*
 * Reads super-buy data: the paged product list, one product's detail, rankings, the user's income
 * and profit lists and the share info. All nine calls are GETs with leading-slash paths, so they
 * resolve from the host root. Lists page by offset and limit, and per-item calls take a long id.
 * Two calls parse their data as Object, so callers must check the runtime type themselves.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.SuperGroupBean;
import com.obdelia.grapebuy.bean.SuperGroupDetailBean;
import com.obdelia.grapebuy.bean.SuperGroupIncomeBean;
import com.obdelia.grapebuy.bean.SuperGroupProfitsBean;
import com.obdelia.grapebuy.bean.SuperGroupRankBean;
import com.obdelia.grapebuy.bean.SuperGroupRankingBean;
import com.obdelia.grapebuy.bean.SuperGroupShareBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SuperApi {

    /*获取数据*/
    @GET("/superbuys")
    Observable<BaseEntity<List<SuperGroupBean>>> getSuperBuyList(@Query("offset") int offset , @Query("limit") int limit);

    /*获取超级返商品详情*/
    @GET("/user/superbuy")
    Observable<BaseEntity<SuperGroupDetailBean>> getSuperBuyDeatil(@Query("id")long id);

    /*获取超级粉相关排名*/
    @GET("/superbuy/rankingList")
    Observable<BaseEntity<List<SuperGroupRankBean>>> getSuperBuyRank(@Query("id")long id);

    /*获取用户相关排名*/
    @GET("/user/superbuy/ranking")
    Observable<BaseEntity<SuperGroupRankingBean>> getSuperBuyRanking(@Query("id")long id);

    /*获取用户收益列表*/
    @GET("/user/superbuys/profit")
    Observable<BaseEntity<List<SuperGroupIncomeBean>>> getSuperBuysList(@Query("offset") int offset , @Query("limit") int limit);

    /*超级返商品收益统计*/
    @GET("/user/superbuy/profits/statistics")
    Observable<BaseEntity<Object>> getSuperBuysAddAll(@Query("id")long id);

    /*获取超级返商品收益列表*/
    @GET("/user/superbuy/profits")
    Observable<BaseEntity<Object>> getSuperBuysListAll(@Query("id")long id , @Query("offset") int offset , @Query("limit")long limit);

    /**
     * Typed counterpart of getSuperBuysListAll, with the same parameters, including a long limit,
     * but parsing the reply as List<SuperGroupProfitsBean> instead of Object.
     */
    @GET("/user/superbuy/profits2")
    Observable<BaseEntity<List<SuperGroupProfitsBean>>> getSuperBuysListAll2(@Query("id")long id, @Query("offset") int offset , @Query("limit")long limit);

    /**
     * Share info for one super-buy item, selected by its long id.
     */
    @GET("/user/superbuy/share")
    Observable<BaseEntity<SuperGroupShareBean>> getSuperShare(@Query("id")long id);
}
