/*
 * Presenter for the phone-and-password login form, built like the SMS-code presenter. init enables
 * the login button only while both fields hold text; login validates input and calls
 * AccountApi.loginAccount, and a success passes the returned AccountInfoBean to
 * AccountActivity.loginAccountSuccess. switchPasswordInputType and thridLogin match the
 * password-screen presenter but work through loginPhoneFragment. Methods using mViewRef do nothing
 * when the view is gone, while thridLogin calls getView() directly.
 */
package com.obdelia.grapebuy.persenter

import android.text.TextUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.api.AccountApi
import com.obdelia.grapebuy.bean.AccountInfoBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory
import com.obdelia.grapebuy.utils.ToastUtils
import com.obdelia.grapebuy.view.activity.AccountActivity
import com.obdelia.grapebuy.view2interface.ILoginPhoneView
import com.orhanobut.logger.Logger
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ILoginPhonePersenter :BasePresenter<ILoginPhoneView>(){
    override fun init() {
        mViewRef.get()?.let{
            view ->
            //绑定事件源，控制登陆按钮
            val obPhone:Observable<CharSequence> = RxTextView.textChanges(view.phoneView).skip(1)
            val obPassword: Observable<CharSequence> = RxTextView.textChanges(view.passwordView).skip(1)

            // Both fields non-empty gives true, e.g. phone "138" with an empty password gives
            // false and disables the button; the length rule is left to login.
            Observable.combineLatest(obPhone,obPassword,BiFunction<CharSequence,CharSequence,Boolean> { t1, t2 ->
                val isUserNameValid = !TextUtils.isEmpty(view.phoneView.getText())
                val isUserAgeValid = !TextUtils.isEmpty(view.passwordView.getText())
                isUserNameValid && isUserAgeValid
            }).subscribe(Consumer<Boolean> { s -> view.loginView.isEnabled = s })
        }

    }
    fun login(){

        mViewRef.get()?.let {view->
            val phone =  view.phoneView.getText().toString()
            val password =  view.passwordView.getText().toString()
            val context = view.loginPhoneFragment.context ?: return
            // Checks run in order and the first failure shows one toast and stops: empty phone,
            // then a length other than 11, then an empty password.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(context,view.loginPhoneFragment.getString(R.string.input_phone))
                return
            }
            if (phone.length != 11) {
                ToastUtils.show(context, view.loginPhoneFragment.getString(R.string.phone_format_error))
                return
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(context, view.loginPhoneFragment.getString(R.string.input_password))
                return
            }
            // The network call runs on the io scheduler with results delivered on the main thread,
            // where the callbacks update views.
            RetrofitFactory.getInstance(AccountApi::class.java)
                    .loginAccount(phone,password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :BaseObserver<AccountInfoBean>(){

                        override fun onHandleSuccess(t: AccountInfoBean?, msg: String?) {
                            // If the fragment has been detached, the login result is dropped and
                            // the activity is not told.
                            val activity = view.loginPhoneFragment.getActivity()?:return
                            (activity as AccountActivity).loginAccountSuccess(t)
                        }

                        override fun onHandleError(code: Int, msg: String?) {
                            // Shows the server message as is; the form stays filled so the user
                            // can retry.
                            ToastUtils.show(context,msg)
                        }
                    })
        }

    }

    fun switchPasswordInputType(){
        mViewRef.get()?.let {
            view->
            val passwordView = view.passwordView
            view.loginPhoneFragment
            // Toggles between the two values only; other input types keep both field and icon as
            // they are, and the cursor is moved to the end either way.
            when(passwordView.getInputType()){
                0x00000090 -> {
                    view.showPsw.setImageResource(R.mipmap.ic_close_password)
                    passwordView.setInputType(0x00000081)
                }
                0x00000081 -> {
                    view.showPsw.setImageResource(R.mipmap.ic_show_password)
                    passwordView.setInputType(0x00000090)
                }
            }
            passwordView.setSelection(passwordView.text.length)
        }
    }
    fun thridLogin(){
        val mShare = UMShareAPI.get(getView().loginPhoneFragment.activity)
        // Requests QQ platform info; each listener callback only logs a stage, so nothing here
        // changes the screen.
        mShare.getPlatformInfo(getView().loginPhoneFragment.activity,SHARE_MEDIA.QQ,object :UMAuthListener{
            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                Logger.e("三方登录完成")
            }
            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                Logger.e("三方登录取消")
            }
            override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                Logger.e("三方登录出错")
            }
            override fun onStart(platform: SHARE_MEDIA?) {
                Logger.e("三方登录开始")
            }

        })
    }
}
