/*
 * Shows centered toasts through one shared Toast reference, cancelling the previous toast first so
 * that rapid calls replace messages rather than queue them.
 */
package com.obdelia.grapebuy.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

/**
 * 吐司工具类
 */

class ToastUtils {
    companion object {
        private var mToast: Toast? = null


        fun show(context: Context?, message: String?) {
            // A null context or a null or empty message shows nothing and leaves the current toast
            // untouched.
            if(context == null || message.isNullOrEmpty()) return
            mToast?.cancel()
            mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            mToast?.setGravity(Gravity.CENTER, 0, 0)
            mToast?.show()
        }

        fun show(context: Context?, message: String?, time: Int) {
            if(context == null || message.isNullOrEmpty()) return
            mToast?.cancel()
            mToast = Toast.makeText(context, message, Toast.LENGTH_LONG)
            mToast?.setGravity(Gravity.CENTER, 0, 0)
            mToast?.show()
        }
    }
}
