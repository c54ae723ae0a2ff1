/*
 * Binds the user's Alipay account in three chained requests, each started from the previous one's
 * main-thread callback: bindAlipay fetches an auth string, authAlipay runs the SDK authorisation
 * and parses its answer, and bindAuthCode sends the code. The activity given to bindAlipay is held
 * by every callback for its toasts and the broadcast. A successful bind publishes the returned
 * user info to observers of getLiveData and announces the change inside the app.
 */
package com.obdelia.grapebuy.model

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alipay.sdk.app.AuthTask
import com.obdelia.grapebuy.api.AccountApi
import com.obdelia.grapebuy.bean.UserInfoBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory
import com.obdelia.grapebuy.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *   description : 绑定支付宝: auth info from the server → Alipay authorisation → bindAlipay(authCode) → user info
 */
class BindAlipayModel(application: Application) : AndroidViewModel(application) {
    private val mMutableLiveData = MutableLiveData<UserInfoBean>()

    fun getLiveData(): LiveData<UserInfoBean> {
        return mMutableLiveData
    }

    fun bindAlipay(activity: Activity) {
        RetrofitFactory.getInstance(AccountApi::class.java).alipayInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onHandleSuccess(t: String?, msg: String?) {
                    // A null answer is turned into text so authAlipay's non-null parameter is met
                    // and the chain still goes on.
                    authAlipay(activity, t ?: "")
                }

                override fun onHandleError(code: Int, msg: String?) {
                    ToastUtils.show(activity, msg)
                }
            })
    }

    /**
     * The Alipay authorisation blocks, so it runs off the main thread; only resultStatus 9000 with
     * result_code 200 carries an auth_code.
     */
    private fun authAlipay(activity: Activity, authInfo: String) {
        Observable.fromCallable { AuthTask(activity).authV2(authInfo, true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val fields = HashMap<String, String>()
                // The result is a query-style string: each pair is split at its first '=', so a
                // value may itself hold '=', and pairs with no '=' or an empty key are dropped.
                // E.g. "result_code=200&auth_code=x1" gives result_code → 200 and auth_code → x1.
                for (pair in (result["result"] ?: "").split("&")) {
                    val index = pair.indexOf('=')
                    if (index > 0) fields[pair.substring(0, index)] = pair.substring(index + 1)
                }
                val authCode = fields["auth_code"]
                // All three checks must hold; a missing result field leaves the map empty and
                // falls to the failure toast.
                if (result["resultStatus"] == "9000" && fields["result_code"] == "200" && !authCode.isNullOrEmpty()) {
                    bindAuthCode(activity, authCode)
                } else {
                    ToastUtils.show(activity, "支付宝授权失败")
                }
            }, { ToastUtils.show(activity, "支付宝授权失败") })
    }

    private fun bindAuthCode(activity: Activity, authCode: String) {
        RetrofitFactory.getInstance(AccountApi::class.java).bindAlipay(authCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserInfoBean>() {
                override fun onHandleSuccess(t: UserInfoBean?, msg: String?) {
                    ToastUtils.show(activity, msg)
                    // The server message is toasted even when no user info came back; only
                    // non-null info updates the LiveData and sends the broadcast.
                    if (t == null) return
                    mMutableLiveData.value = t
                    // Receivers registered for user_info_change can refresh; a local broadcast
                    // stays inside this app's process.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("user_info_change"))
                }

                override fun onHandleError(code: Int, msg: String?) {
                    ToastUtils.show(activity, msg)
                }
            })
    }
}
