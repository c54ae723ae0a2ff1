/*
 * Exposes an order fragment together with its ViewPager.
 */
package com.obdelia.grapebuy.view2interface

import androidx.viewpager.widget.ViewPager
import com.obdelia.grapebuy.view.fragment.OrderFragment

interface IOrderView {
    val orderFragment : OrderFragment
    val viewPagerView : ViewPager
}
