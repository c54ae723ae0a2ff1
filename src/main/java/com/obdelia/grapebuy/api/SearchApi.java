/*
 * Searches and lists sales: keyword search, a second search endpoint, category listing, filter
 * tabs and hot keywords. All are POSTs with query parameters, and the list calls page by pageNo
 * and filter by tabId.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.SaleFilterBean;
import com.obdelia.grapebuy.bean.SearchBean;
import com.obdelia.grapebuy.bean.SearchResultBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Interface fields are implicitly public static final; the methods take order as a free
     * String, so nothing here limits it to these two values.
     */
    String ASC = "asc";
    String DESC = "desc";

    @POST("api/sale/search")
    Observable<BaseEntity<List<SearchResultBean>>> searchSale(@Query("keyword") String keyword, @Query("order") String order, @Query("pageNo") int pageNo, @Query("platform") String platform, @Query("tabId") int tabId);

    /**
     * Same parameters as searchSale in a different order; Retrofit matches them by annotation
     * name, so the order matters only to callers.
     */
    @POST("api/sale/searchpro")
    Observable<BaseEntity<List<SearchResultBean>>> getVipSaleListData(@Query("order") String order, @Query("pageNo") int pageNo, @Query("platform") String platform, @Query("keyword") String keyword, @Query("tabId") int tabId);


    /**
     * 获取Tab过滤标签
     *
     * @return
     */
    @POST("api/sale/tabs")
    Observable<BaseEntity<List<SaleFilterBean>>> getFilterTab(@Query("entry") String entry, @Query("platform") String platform);

    /**
     * Here the keyword is sent as q rather than keyword, as in the two search calls, together with
     * an int categoryId.
     */
    @POST("api/sale/list")
    Observable<BaseEntity<List<SearchResultBean>>> getSaleListData(@Query("categoryId") int categoryId, @Query("order") String order, @Query("pageNo") int pageNo, @Query("platform") String platform, @Query("q") String keyword, @Query("tabId") int tabId);


    @POST("api/sale/hotKeywords")
    Observable<BaseEntity<List<SearchBean>>> getHotSearchData();

}
