/*
 * Exposes a fragment with its RecyclerView, its SmartRefreshLayout and a LoopViewPager of
 * BannerBean items used as a banner.
 */
package com.obdelia.grapebuy.view2interface

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvalia.loopviewpagers.LoopViewPager
import com.obdelia.grapebuy.bean.BannerBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface IndexView {
    val fragment: Fragment
    val listView : RecyclerView
    val refreshView : SmartRefreshLayout
    val banner : LoopViewPager<BannerBean>
}
