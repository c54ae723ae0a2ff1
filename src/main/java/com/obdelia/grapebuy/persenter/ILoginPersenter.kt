/*
 * Presenter for the account-and-password login screen, whose init does nothing.
 * switchPasswordInputType flips the password field between two input types and swaps the eye icon
 * to match, and thridLogin asks UMShareAPI for QQ platform info with a listener that only logs
 * each stage.
 */
package com.obdelia.grapebuy.persenter

import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.view2interface.ILoginView
import com.orhanobut.logger.Logger
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class ILoginPersenter:BasePresenter<ILoginView>() {
    override fun init() {

    }
    fun switchPasswordInputType(){
        mViewRef.get()?.let {
            view->
            val passwordView = view.passwordView
            view.loginFragment
            // Only the two values below are toggled; any other input type leaves both the field
            // and the icon unchanged.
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
            // Moves the cursor to the end of the text after the switch, also when nothing was
            // toggled.
            passwordView.setSelection(passwordView.text.length)
        }
    }
    fun thridLogin(){
        // Uses getView() directly instead of the mViewRef guard the other method has.
        val mShare = UMShareAPI.get(getView().loginFragment.activity)
        mShare.getPlatformInfo(getView().loginFragment.activity,SHARE_MEDIA.QQ,object :UMAuthListener{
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
