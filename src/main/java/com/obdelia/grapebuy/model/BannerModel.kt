/*
 * Fetches the banner list on the io scheduler and hands it to a LiveData on the main thread, which
 * views observe through getBannerLiveData. Each getBannerData call starts a new request.
 */
package com.obdelia.grapebuy.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obdelia.grapebuy.api.IndexApi
import com.obdelia.grapebuy.bean.BannerBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.LogUtils

/**
 * The home page's banners. Only a list is published (empty when the server sends none); a failure publishes
 * nothing.
 */
class BannerModel : ViewModel() {
    private val _bannerLiveData = MutableLiveData<List<BannerBean>>()

    fun getBannerLiveData(): LiveData<List<BannerBean>> {
        return _bannerLiveData
    }

    fun getBannerData() {
        RetrofitFactory.getInstance(IndexApi::class.java).getBannerData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<BannerBean>>() {
                override fun onHandleSuccess(t: List<BannerBean>?, msg: String?) {
                    // Setting value directly is allowed here because observeOn has moved the
                    // callback to the main thread.
                    _bannerLiveData.value = t ?: emptyList()
                }

                override fun onHandleError(code: Int, msg: String?) {
                    // Only logged, so observers keep whatever list they last received.
                    LogUtils.e("轮播图请求失败：" + msg)
                }
            })
    }
}
