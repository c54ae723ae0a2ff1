/*
 * Fetches the user's init parameters through PlusApi and publishes them both as LiveData and in
 * MyApplication.mUserInitParams. Like UserInfoModel it does nothing while AppConfig.TEMP_TOKEN is
 * empty, and errors are only logged, leaving earlier values in place.
 */
package com.obdelia.grapebuy.model

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obdelia.config.AppConfig
import com.obdelia.grapebuy.api.PlusApi
import com.obdelia.grapebuy.application.MyApplication
import com.obdelia.grapebuy.bean.UserInitParams
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactoryNew
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *   description : 用户参数
 */
class UserParamsModel(application: Application) :
    AndroidViewModel(application) {
    private val mMutableLiveData = MutableLiveData<UserInitParams>()

    fun getLiveData(): LiveData<UserInitParams> {
        return mMutableLiveData
    }

    fun getUserParams() {
        // Returns early without touching LiveData or MyApplication when no token is stored.
        if (TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
            return
        }
        RetrofitFactoryNew.getInstance(PlusApi::class.java).getUserParams()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserInitParams>() {
                override fun onHandleSuccess(t: UserInitParams?, msg: String?) {
                    // LiveData receives even a null result, but the null check below keeps
                    // MyApplication.mUserInitParams at its previous value in that case.
                    mMutableLiveData.value = t
                    Logger.w("获取用户信息：" + t)
                    if (t == null) return
                    MyApplication.mUserInitParams = t
                }

                override fun onHandleError(code: Int, msg: String?) {
                    Logger.e("获取用户信息：：" + msg)
                }
            })
    }
}
