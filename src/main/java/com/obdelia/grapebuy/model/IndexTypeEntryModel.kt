/*
 * Holds the index entry list for observers: getIndexEntryData requests it through IndexApi on an
 * IO thread and posts the result to LiveData on the main thread. Failures are logged and publish
 * null, so observers must handle a null list.
 */
package com.obdelia.grapebuy.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obdelia.grapebuy.api.IndexApi
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.LogUtils

class IndexTypeEntryModel : ViewModel(){
    private val _liveData = MutableLiveData<List<IndexTypeBean>>()

    fun getLiveData():LiveData<List<IndexTypeBean>>{
        return _liveData
    }

    fun getIndexEntryData(){
        RetrofitFactory.getInstance(IndexApi::class.java).getIndexEntryData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<IndexTypeBean>>() {
                override fun onHandleSuccess(t: List<IndexTypeBean>?, msg: String?) {
                    // This runs on the main thread because of observeOn, so setting value directly
                    // is allowed; t itself may be null.
                    _liveData.value = t
                }
                override fun onHandleError(code: Int, msg: String?) {
                    LogUtils.e("首页请求数据失败："+msg)
                    _liveData.value = null
                }
            })
    }
}
