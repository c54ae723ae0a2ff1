/*
 * Static about screen with no presenter: a back button that delegates to the host activity, and a
 * label showing the version name from DevicesUtils.
 */
package com.obdelia.grapebuy.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.obdelia.base.BaseFragment
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.utils.DevicesUtils

class AboutFragment : BaseFragment<Any, BasePresenter<Any>>() {
    override fun createPresenter(): BasePresenter<Any>? = null

    override fun createViewLayoutId(): Int = R.layout.fragment_about

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        rootView?.findViewById<Button>(R.id.btn_back)?.setOnClickListener {
            activity?.onBackPressed()
        }
        // Shows text such as "v2.3"; if context is already null here, the label reads "v1.0.0".
        rootView?.findViewById<TextView>(R.id.tv_about_version)?.text = DevicesUtils.getLocalVersionName(context)
    }

    override fun getStatusBarView(): Int {
        return R.id.statusBarView
    }
}
