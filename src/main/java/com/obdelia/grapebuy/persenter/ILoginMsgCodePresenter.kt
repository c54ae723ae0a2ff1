/*
 * Drives the phone-plus-SMS-code login form. init ties the login button's enabled state to both
 * fields holding text. getMsgCode checks the phone number, asks AccountApi to send a code, then
 * runs a 60-second countdown on the code button. login checks both fields before handing them to
 * AccountActivity.loginMsgCodePhone. Every method reaches the view through mViewRef and does
 * nothing once it is empty, so init must run after the view is attached; the countdown
 * subscription is kept in mdDisposable so backFragment can stop it.
 */
package com.obdelia.grapebuy.persenter

import android.text.TextUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.api.AccountApi
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory
import com.obdelia.grapebuy.utils.Installation
import com.obdelia.grapebuy.utils.ToastUtils
import com.obdelia.grapebuy.view.activity.AccountActivity
import com.obdelia.grapebuy.view2interface.ILoginMsgCodeView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ILoginMsgCodePresenter :BasePresenter<ILoginMsgCodeView>(){
    /**
     * Countdown subscription from the latest successful SMS request; it stays null until one
     * succeeds.
     */
    private var mdDisposable: Disposable? = null

    override fun init() {
        mViewRef.get()?.let{
            view->
            //绑定事件源，控制登陆按钮
            val obPhone: Observable<CharSequence> = RxTextView.textChanges(view.phoneView).skip(1)
            val obPassword: Observable<CharSequence> = RxTextView.textChanges(view.passwordView).skip(1)

            // Reads the views' current text rather than t1 and t2; an empty phone or code gives
            // false, e.g. phone filled and code cleared disables the button.
            Observable.combineLatest(obPhone,obPassword,BiFunction<CharSequence,CharSequence,Boolean> { t1, t2 ->

                val isUserNameValid = !TextUtils.isEmpty(view.phoneView.getText())
                val isUserAgeValid = !TextUtils.isEmpty(view.passwordView.getText())

                isUserNameValid && isUserAgeValid
            }).subscribe(Consumer<Boolean> { s ->
                view.loginView.isEnabled = s })
        }

    }

    fun login(){
        mViewRef.get()?.let {
            view->
            val phone = view.phoneView.getText().toString()
            val verifyCode = view.passwordView.getText().toString()
            // With no context, e.g. once the fragment is detached, the call ends without any
            // toast.
            val context = view.loginPhoneFragment.context ?: return

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(context, view.loginPhoneFragment.getString(R.string.input_phone))
                return
            }

            // Only the length is checked: "13800000000" passes, "1380000" shows the format error,
            // and non-digit characters are not rejected here.
            if (phone.length != 11) {
                ToastUtils.show(context, view.loginPhoneFragment.getString(R.string.phone_format_error))
                return
            }

            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show(context, view.loginPhoneFragment.getString(R.string.input_ver_code))
                return
            }
            (context as AccountActivity).loginMsgCodePhone(phone, verifyCode)

        }
    }

    fun getMsgCode(){
        mViewRef.get()?.let {
            view->
            val phone = view.phoneView.getText().toString()
            val context = view.loginPhoneFragment.context ?: return
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(context, view.loginPhoneFragment.getString(R.string.input_phone))
                return
            }

            if (phone.length != 11) {
                ToastUtils.show(context, view.loginPhoneFragment.getString(R.string.phone_format_error))
                return
            }

            // The request runs on the io scheduler and the observer is called on the main thread,
            // which lets the callbacks touch views.
            RetrofitFactory.getInstance(AccountApi::class.java)
                    .sendSms(Installation.id(context), phone, "register")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :BaseObserver<String>(){
                        override fun onHandleSuccess(t: String?, msg: String?) {
                            // If the activity is gone when the reply arrives, the toast and
                            // countdown are skipped.
                            view.loginPhoneFragment.getActivity()?:return
                            ToastUtils.show(context,"短信已发送")
                            // Disabled so no second request can start during the countdown;
                            // doOnComplete enables it again.
                            getView().loginCodeView.isEnabled = false
                            // intervalRange emits 0 to 59, the first at once and then one per
                            // second, so time shows 60s for 0 and 1s for 59, and completion
                            // follows that last emission.
                            mdDisposable =Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext{
                                        aLong->
                                        val time = 60-aLong
                                        if (getView().loginCodeView !=null){
                                            getView().loginCodeView?.text ="${time}s"
                                        }
                                    }.doOnComplete{
                                        if (getView().loginCodeView !=null){
                                            getView().loginCodeView?.text = context.getString(R.string.forget_ver_code)
                                            getView().loginCodeView?.isEnabled = true
                                        }
                                    }.subscribe()
                        }

                        // Shows the server's message; the code button is left enabled so the user
                        // can ask again.
                        override fun onHandleError(code: Int, msg: String?) {
                            ToastUtils.show(context,msg)
                        }

                    })
        }
    }

    fun backFragment(){
        // Disposing before the countdown ends also skips doOnComplete, so the button stays
        // disabled with its last count text.
        mdDisposable?.dispose()
    }


}
