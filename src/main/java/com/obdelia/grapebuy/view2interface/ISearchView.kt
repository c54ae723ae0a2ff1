/*
 * Exposes a search fragment with its search input, hot-search title, and two TagGroups for hot and
 * history entries.
 */
package com.obdelia.grapebuy.view2interface

import android.widget.EditText
import android.widget.TextView
import com.obdelia.grapebuy.view.fragment.SearchFragment
import me.gujun.android.taggroup.TagGroup

interface ISearchView {
    val searchFragment : SearchFragment
    val searchContentView : EditText
    val hotSearchTitle : TextView
    val hotListView : TagGroup
    val historyListView : TagGroup
}
