/*
 * Builds a bottom sheet of stacked, centered text rows from strings added through chained calls.
 * Callers add items, set a click callback and may drop the cancel row, then call build, which
 * turns each item into a row in order and wraps them in a QMUIBottomSheet. Tapping a row needs the
 * callback already set.
 */
package com.obdelia.grapebuy.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.talvalia.loopviewpagers.util.DensityUtils
import com.obdelia.grapebuy.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ActionSheetTextDialog(private val context: Context) {
    private val items = mutableListOf<String>()
    private lateinit var onClickCallback: (TextView)->Unit
    private val rootView  = LinearLayout(context)
    private val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    private var needCancel = true
    private lateinit var dialog: QMUIBottomSheet
    init {
        rootView.orientation=LinearLayout.VERTICAL
        lp.gravity = Gravity.CENTER
        rootView.setBackgroundResource(R.color.color_f2f2f2)
        rootView.layoutParams=lp
    }

    fun addItems(vararg textAndTags:String): ActionSheetTextDialog {
        textAndTags.forEach{
            items.add(it)
        }
        return this
    }

    /**
     * The wrapper dismisses the sheet before passing on the tapped TextView, so it relies on build
     * having assigned dialog.
     */
    fun setOnItemClickCallback(func:(TextView)->Unit):ActionSheetTextDialog{
        this.onClickCallback= {tv->
            dialog.dismiss()
            func(tv)
        }
        return this
    }

    fun withoutCancel():ActionSheetTextDialog{
        needCancel = false
        return this
    }

    private fun addChildView(textAndTag:String):TextView {
        val tv = TextView(context)
        tv.height = DensityUtils.dp2px(context, 60f)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        // The 1dp gap lets the root's background show between rows as a thin divider.
        lp.topMargin = DensityUtils.dp2px(context, 1f)
        tv.layoutParams = lp
        tv.gravity = Gravity.CENTER
        tv.text = textAndTag
        tv.setBackgroundResource(R.color.color_ffffff)
        tv.setOnClickListener {
            onClickCallback(tv)
        }
        rootView.addView(tv)
        return tv
    }

    fun build():QMUIBottomSheet{
        items.forEach {
            addChildView(it)
        }
        // The cancel row shares the item click callback, so it dismisses the sheet and also
        // reaches func. Its 5dp margin sets it apart from the items.
        if(needCancel) {
            val string = context.getString(R.string.cancel)
            val tv = addChildView(string)
            (tv.layoutParams as LinearLayout.LayoutParams).topMargin=DensityUtils.dp2px(context,5f)
        }
        this.dialog = QMUIBottomSheet(context)
        dialog.setContentView(rootView,lp)
        return dialog
    }
}
