/*
 * Exposes a category detail fragment together with its filter bar, search-text label and result
 * list to the code that drives that screen.
 */
package com.obdelia.grapebuy.view2interface

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.grapebuy.view.fragment.CategoryDetailFragment

interface ICategoryDetailView {
    val categoryDetailFragment : CategoryDetailFragment
    val filterView : LinearLayout
    val searchContentView : TextView
    val searchResultListView : RecyclerView
}
