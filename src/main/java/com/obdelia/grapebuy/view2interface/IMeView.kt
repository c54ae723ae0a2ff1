/*
 * Contract a MeFragment screen implements so a presenter can reach its fragment and the name,
 * code, list, money and avatar widgets.
 */
package com.obdelia.grapebuy.view2interface

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.obdelia.grapebuy.view.fragment.MeFragment

interface IMeView {
    fun getFragment():MeFragment
    fun getNameView():TextView
    fun getCodeView():TextView
    fun getMashView():RecyclerView
    fun getTotalMoneyView():TextView
    fun getReturnMoneyView():TextView
    fun getPutForwardView():TextView

    fun getAvatarView():ImageView
}
