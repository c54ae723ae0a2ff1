/*
 * Exposes a search result fragment with its filter bar, search-text label and result list, the
 * same shape as ICategoryDetailView.
 */
package com.obdelia.grapebuy.view2interface

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.grapebuy.view.fragment.SearchResultFragment

interface ISearchResultView{
    val searchResultFragment: SearchResultFragment
    val filterView : LinearLayout
    val searchContentView : TextView
    val searchResultListView : RecyclerView
}
