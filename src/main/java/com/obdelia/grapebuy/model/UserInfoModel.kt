/*
 * Loads the current user's profile through AccountApi and publishes it as LiveData, but skips the
 * request while AppConfig.TEMP_TOKEN is empty, so HttpUtils.initHttpHead or another writer of that
 * token must run first. On success the bean is published and its userCode is saved under
 * "user_code" in SPUtils; on failure only a log line is written and the last published value
 * stays.
 */
package com.obdelia.grapebuy.model

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obdelia.config.AppConfig
import com.obdelia.grapebuy.api.AccountApi
import com.obdelia.grapebuy.bean.UserInfoBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactoryNew
import com.obdelia.grapebuy.utils.SPUtils
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *   description : 用户信息
 */
class UserInfoModel(application: Application) : AndroidViewModel(application) {
    private val mMutableLiveData = MutableLiveData<UserInfoBean>()

    fun getLiveData(): LiveData<UserInfoBean> {
        return mMutableLiveData
    }

    fun getUserInfo() {
        // With no token there is no request and no LiveData update, so observers receive nothing
        // rather than null.
        if (TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
            return
        }
        RetrofitFactoryNew.getInstance(AccountApi::class.java).getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserInfoBean>() {
                override fun onHandleSuccess(t: UserInfoBean?, msg: String?) {
                    mMutableLiveData.value = t
                    Logger.w("获取用户信息："+t)
                    SPUtils.getInstance().setValue("user_code",t?.userCode)
                }
                override fun onHandleError(code: Int, msg: String?) {
                    Logger.e("获取用户信息：："+msg)
                }
            })
    }
}
