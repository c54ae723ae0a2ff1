/*
 * Exposes a rebate fragment with its TabLayout, rebate list RecyclerView, filter drop-down image
 * and filter container.
 */
package com.obdelia.grapebuy.view2interface

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obdelia.grapebuy.view.fragment.RebateFragment

interface IRebateView {
    val rebateFragment : RebateFragment
    val tabLayoutView : TabLayout
    val rebateListView : RecyclerView
    val filterDropView : ImageView
    val filterView : LinearLayout
}
