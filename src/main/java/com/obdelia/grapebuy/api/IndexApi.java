/*
 * Supplies home-screen data: entry configuration and banners by POST, and subsidy items by GET,
 * each as a list inside BaseEntity.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.BannerBean;
import com.obdelia.grapebuy.bean.IndexSale;
import com.obdelia.grapebuy.bean.IndexTypeBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IndexApi {
    
    /**
     * 获取首页入口配置数据
     *
     * @return
     */
    @POST("api/sale/entries")
    Observable<BaseEntity<List<IndexTypeBean>>> getIndexEntryData();

    /**
     * 获取banner数据
     *
     * @return
     */
    @POST("api/banner/list")
    Observable<BaseEntity<List<BannerBean>>> getBannerData();


    /**
     * A relative GET path without the api prefix that the two POST calls use.
     */
    @GET("pro/subsidy/items")
    Observable<BaseEntity<List<IndexSale>>> getProSubsidy();
}
