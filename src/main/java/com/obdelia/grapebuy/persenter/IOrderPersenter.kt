/*
 * Fills the order screen's view pager: setOrderCome builds one OrderListFragment per entry of
 * TAB_ID, each given the same come value under "key" and its own tab id under "tab", then sets an
 * adapter pairing them with the titles in R.array.order_tab.
 */
package com.obdelia.grapebuy.persenter

import android.os.Bundle
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.view2interface.IOrderView

class IOrderPersenter: BasePresenter<IOrderView>(){
    /**
     * Tab ids in pager order; the loop below reads exactly four of them by index.
     */
    private val TAB_ID = intArrayOf(-2, 1, 2, -1)
    override fun init() {

    }
    fun setOrderCome(come:String){
        val fragments =ArrayList<OrderListFragment>()
        for (i in 0 until 4){
            val bundle = Bundle()
            bundle.putString("key", come)
            val fragment = OrderListFragment()
            bundle.putInt("tab", TAB_ID[i])
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        val context = getView().orderFragment.context
        // strings is null when the fragment has no context and is passed to the adapter as is.
        val strings = context?.resources?.getStringArray(R.array.order_tab)
        getView().viewPagerView.adapter = OrderFragmentAdpater(getView().orderFragment.childFragmentManager,fragments,strings)
    }

}
