/*
 * Feeds DiffUtil the sizes of two string lists and reports every pair of positions as the same
 * item with the same contents, whatever the strings are.
 */
package com.obdelia.grapebuy.persenter

import androidx.recyclerview.widget.DiffUtil

class DifferentUtils(val oldList:List<String>,val newList:List<String>) : DiffUtil.Callback(){
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        return true
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
    }

}
