/*
 * Supplies a fixed list of OrderListFragment pages to a FragmentPagerAdapter, with each tab title
 * taken from the strings array at the same position.
 */
package com.obdelia.grapebuy.persenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OrderFragmentAdpater(fm: FragmentManager, fragments: List<OrderListFragment>, strings: Array<String>?) :
        FragmentPagerAdapter(fm) {
    val mFragments = fragments
    val title = strings

    override fun getItem(position: Int): Fragment = mFragments[position]


    override fun getCount(): Int = mFragments.size


    /**
     * A null array yields null titles; otherwise it needs an entry for every fragment position.
     */
    override fun getPageTitle(position: Int): CharSequence? = title?.get(position)
}
