/*
 * Shows search history and hot-search terms as tag groups, keeping history in SPUtils as a JSON
 * array of SearchBean. init draws stored history, then fetches hot terms on an io thread and draws
 * them on the main thread. addHistoryData reads, edits and rewrites the whole stored list on each
 * search. delete clears both the tags and the stored value.
 */
package com.obdelia.grapebuy.persenter

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.api.SearchApi
import com.obdelia.grapebuy.bean.SearchBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory
import com.obdelia.grapebuy.utils.SPUtils
import com.obdelia.grapebuy.utils.UMengLog
import com.obdelia.grapebuy.view2interface.ISearchView
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.gujun.android.taggroup.TagGroup

/**
 * 搜索
 */
class ISearchPersenteer : BasePresenter<ISearchView>() {

    /**
     * Preference key shared by getHistoryData, addHistoryData and delete.
     */
    private val HISTORY = "history"
    override fun init() {
        val data = getHistoryData()
        setAdapterData(view.historyListView, data)
        val api = RetrofitFactory.getInstance(SearchApi::class.java)
        api.getHotSearchData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :BaseObserver<List<SearchBean>>(){
                    override fun onHandleSuccess(t: List<SearchBean>?, msg: String?) {
                        // The view may be detached by the time the response arrives.
                        if (view == null) return
                        // An empty result hides the title; setAdapterData then returns without
                        // touching the tags.
                        if (t == null || t.isEmpty()) view.hotSearchTitle.visibility = View.INVISIBLE
                        setAdapterData(view.hotListView,t)
                    }

                    override fun onHandleError(code: Int, msg: String?) {
                        Logger.e("热门搜索："+msg)
                    }
                })
    }

    /**
     * Returns null rather than an empty list when nothing is stored, so each caller must handle
     * null.
     */
    private fun getHistoryData(): MutableList<SearchBean>? {
        val data = SPUtils.getInstance().getValue<String>(HISTORY, "")
        if (TextUtils.isEmpty(data)) return null
        val datas = Gson().fromJson(data, Array<SearchBean>::class.java)
        val list: MutableList<SearchBean> = ArrayList()
        datas.map { list.add(it) }
        return list
    }

    /**
     * A null list, or one that yields no names, leaves the group's current tags and listener
     * unchanged. Each tag click searches for that tag's text and logs a click event.
     */
    private fun setAdapterData(tagGroup: TagGroup?, t: List<SearchBean>?) {
        if (t is List<SearchBean>) {
            val items = t
            val tags = ArrayList<String>()
            for (i in items.indices)
                tags.add(items[i].name)
            if (tagGroup == null || tags.isEmpty()) return
            tagGroup.setTags(tags);
            tagGroup.setOnTagClickListener {
                view.searchFragment.searchContent(it)
                UMengLog.eventClick(view.searchFragment.context,"003003")
            }
        }
    }

    fun notifyHistory() {
        val data = getHistoryData()
        if (view == null || view.historyListView == null) return
        setAdapterData(view.historyListView, data)
    }

    fun addHistoryData(content: String) {
        // Searching the same text again moves its entry to the front instead of adding a
        // duplicate.
        var historyData: MutableList<SearchBean>? = getHistoryData()
        historyData?.let {
            val iterator = it.iterator()
            var result: SearchBean? = null
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (content.equals(next.name)) {
                    result = next
                    break
                }
            }
            if (result == null) { //如果不存在
                // With 30 stored entries, index 29 is removed and the new entry brings the count
                // back to 30.
                if (it.size > 29) { //大于指定数量就移除最后一个
                    it.removeAt(29)
                }
            } else {  //如果存在在历史记录中,先删除原来的
                it.remove(result)
            }
        }
        if (historyData == null) historyData = ArrayList<SearchBean>()
        // The newest search goes to index 0, so the tags read newest first.
        historyData.add(0, SearchBean(0, content))   //添加到历史搜索数据中
        val json = Gson().toJson(historyData)
        SPUtils.getInstance().setValue(HISTORY, json)    //保存数据
        setAdapterData(view.historyListView, historyData)
    }

    fun delete(tagGroup: TagGroup) {
        val tags = ArrayList<String>()
        tagGroup.setTags(tags)
        // Stores an empty string, which getHistoryData reads as no history.
        SPUtils.getInstance().setValue(HISTORY, "")
    }
}
