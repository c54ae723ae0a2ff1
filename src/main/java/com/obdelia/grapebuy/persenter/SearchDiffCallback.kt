/*
 * Lets DiffUtil compare two lists of search results and work out the row changes between them.
 * Item identity is decided by id.
 */
package com.obdelia.grapebuy.persenter

import androidx.recyclerview.widget.DiffUtil

import com.obdelia.grapebuy.bean.SearchResultBean

class SearchDiffCallback(val oldList: List<SearchResultBean>, val newList: List<SearchResultBean>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList[oldItemPosition]
        val newBean = newList[newItemPosition]
        return oldBean.id == newBean.id
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Contents are also compared only by id, so two items with the same id count as unchanged even
     * if their other fields differ.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList[oldItemPosition]
        val newBean = newList[newItemPosition]
        return oldBean.id == newBean.id
    }
}
