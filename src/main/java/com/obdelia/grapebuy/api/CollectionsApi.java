/*
 * Adds, lists and deletes favourites, and every argument is a query parameter on a POST.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.CollectionBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollectionsApi {
    /**
     * cancel is an int sent verbatim together with platform and the long saleId.
     */
    @POST("api/fav/add")
    Observable<BaseEntity<String>> addCollections(@Query("cancel") int cancel,@Query("platform") String platform,@Query("saleId") long saleId);

    @POST("api/fav/list")
    Observable<BaseEntity<CollectionBean>> getCollections(@Query("pageNo") int pageNo);

    /**
     * All ids go as one String, so any joining of several ids happens before the call.
     */
    @POST("api/fav/delete")
    Observable<BaseEntity<String>> deleteCollections(@Query("ids") String favids);
}
