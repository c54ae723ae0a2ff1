/*
 * Fetches the Taobao super red-packet data for a long user id.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.TaoBaoSuperRedBean;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TaobaoApi {
    /**
     * Despite its name, this calls taobao/superhb and returns TaoBaoSuperRedBean.
     */
    @GET("taobao/superhb")
    Observable<BaseEntity<TaoBaoSuperRedBean>> getUserTeam(@Query("userId") long userId);
}
