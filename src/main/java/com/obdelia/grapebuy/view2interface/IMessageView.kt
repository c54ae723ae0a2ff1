/*
 * Contract through which IMessagePersenter reaches MessageActivity and its message RecyclerView.
 */
package com.obdelia.grapebuy.view2interface

import android.support.v7.widget.RecyclerView
import com.obdelia.grapebuy.view.activity.MessageActivity

interface IMessageView {
    fun getActivity():MessageActivity
    fun getRecyclerView():RecyclerView
}
