/*
 * Submits feedback with images as a multipart POST and fetches the splash-screen info.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.SplashInfo;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ClientApi {

    /**
     * content is a named part; each element of images is added as its own unnamed part, so an
     * empty list adds no image parts.
     */
    @POST("api/client/feedback")
    @Multipart
    Observable<BaseEntity<String>> submitFeedback(@Part("content") RequestBody feedback, @Part List<MultipartBody.Part> images);

    @POST("api/client/splash")
    Observable<BaseEntity<SplashInfo>> getSplashInfo();


}
