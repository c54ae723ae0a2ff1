/*
 * Fetches the team data for a given user from TaobaoApi.getUserTeam and exposes it as LiveData.
 * The call runs on an IO scheduler and its callbacks on the main thread, where success publishes
 * the bean and an error logs and publishes null.
 */
package com.obdelia.grapebuy.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obdelia.grapebuy.api.TaobaoApi
import com.obdelia.grapebuy.bean.TaoBaoSuperRedBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactoryTaobao

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.LogUtils

class SuperRedModel : ViewModel(){
    private val _liveData = MutableLiveData<TaoBaoSuperRedBean>()

    fun getLiveData():LiveData<TaoBaoSuperRedBean>{
        return _liveData
    }

    /**
     * userId is passed unchanged to getUserTeam; each call starts a new request whose result
     * replaces the previously published value.
     */
    fun getIndexEntryData(userId:Long){
        RetrofitFactoryTaobao.getInstance(TaobaoApi::class.java).getUserTeam(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<TaoBaoSuperRedBean>() {
                override fun onHandleSuccess(t: TaoBaoSuperRedBean?, msg: String?) {
                    _liveData.value = t
                }
                override fun onHandleError(code: Int, msg: String?) {
                    LogUtils.e("首页请求数据失败："+msg)
                    _liveData.value = null
                }
            })
    }
}
