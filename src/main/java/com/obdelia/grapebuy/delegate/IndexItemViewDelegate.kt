/*
 * Base for the index row delegates; parseAction maps a Prop's action to
 * MainActivity.toBrowserActivity.
 */
package com.obdelia.grapebuy.delegate

import com.obdelia.grapebuy.bean.Prop
import com.obdelia.grapebuy.view.activity.MainActivity
import com.zhy.adapter.recyclerview.base.ItemViewDelegate

abstract class IndexItemViewDelegate<T : Any> : ItemViewDelegate<T> {

    fun parseAction(prop: Prop?) {


        // "webview" sends the URL and an empty platform, "sale" sends the platform and an empty
        // URL, and a missing id becomes 0.
        if ("webview" == prop?.action) {
            MainActivity.toBrowserActivity(prop?.actionProps?.url,"",prop?.actionProps?.id ?: 0L)
        } else if ("sale" == prop?.action) {
            MainActivity.toBrowserActivity("",prop?.actionProps?.platform,prop?.actionProps?.id ?: 0L)
        }

    }

}
