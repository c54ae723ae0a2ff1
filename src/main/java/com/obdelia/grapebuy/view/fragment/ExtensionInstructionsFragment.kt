/*
 * Instruction screen with no presenter that inflates the first instruction stub into its layout
 * and sets the title from a string resource; back goes to the host activity.
 */
package com.obdelia.grapebuy.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import com.obdelia.base.BaseFragment
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R

class ExtensionInstructionsFragment : BaseFragment<Any, BasePresenter<Any>>(){
    override fun createPresenter(): BasePresenter<Any>? = null

    override fun createViewLayoutId(): Int = R.layout.fragment_extension_instruction

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        rootView?.findViewById<Button>(R.id.btn_back)?.setOnClickListener {
            activity?.onBackPressed()
        }
        // Inflating removes the stub from the hierarchy, so a repeated lookup finds nothing and
        // the safe call skips it.
        rootView?.findViewById<ViewStub>(R.id.vs_type_0)?.inflate()
        rootView?.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.me_mash_extension_instructions)
    }

    override fun getStatusBarView(): Int = R.id.statusBarView
}
