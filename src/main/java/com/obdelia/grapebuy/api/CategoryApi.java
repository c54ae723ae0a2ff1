/*
 * Fetches the category list for one platform string; the leading-slash path resolves from the host
 * root.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.Category1Bean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CategoryApi {

    @POST("/api/category/list")
    Observable<BaseEntity<ArrayList<Category1Bean>>> category(@Query("platform") String platform);
}
