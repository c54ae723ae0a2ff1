/*
 * Loads stored messages off the main thread and shows them in the attached view's RecyclerView.
 * init queries every MessageBean on the io scheduler and passes the list to setAdapter on the main
 * thread. setAdapter binds one adapter over that list. A click on a row's swipe menu deletes the
 * entry from both the list and the database, and a row tap marks it read and saves it.
 */
package com.obdelia.grapebuy.persenter

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.MessageBean
import com.obdelia.grapebuy.dao.DataBaseUtils
import com.obdelia.grapebuy.view2interface.IMessageView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

class IMessagePersenter : BasePresenter<IMessageView>() {
    private lateinit var mEmptyLayout: View
    private lateinit var loadingLayout: View
    override fun init() {
        // The view must already be attached when init runs. Both layouts are inflated with the
        // activity as context and no parent, so they start detached.
        mEmptyLayout = LayoutInflater.from(view!!.getActivity()).inflate(R.layout.empty_empty, null, false)
        loadingLayout = LayoutInflater.from(view!!.getActivity()).inflate(R.layout.empty_loading, null, false)
        // The query runs on the io scheduler, and its result is delivered on the main thread
        // because setAdapter changes RecyclerView and adapter state.
        Observable.create(ObservableOnSubscribe<MutableList<MessageBean>> { emitter ->
            val utils = DataBaseUtils.getInstance()
            val list = utils.getDaoSession().getMessageDao().queryAllOrderBy("createDate")
            emitter.onNext(list)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{ messageBeans -> setAdapter(messageBeans)}
    }

    private fun setAdapter(list: MutableList<MessageBean>) {
        view!!.getRecyclerView().setHasFixedSize(true)
        view!!.getRecyclerView().layoutManager= LinearLayoutManager(view!!.getActivity())
        view!!.getRecyclerView().addItemDecoration(DividerItemDecoration(view!!.getActivity(),
                DividerItemDecoration.HORIZONTAL))
        // Uses the default locale and time zone. A null createDate becomes 0, which prints
        // 1970.01.01 under UTC.
        val format = SimpleDateFormat("yyyy.MM.dd")
        val baseQuickAdapter = object : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_meesage, list) {
            override fun convert(helper: BaseViewHolder?, item: MessageBean?) {
                val swipeMenuLayout = helper?.getView<EasySwipeMenuLayout>(R.id.es_message)
                helper?.addOnClickListener(R.id.right)
                // Rows are recycled, so each bind resets the swipe layout and allows only left
                // swipes.
                swipeMenuLayout?.resetStatus()
                swipeMenuLayout?.setCanLeftSwipe(true)
                swipeMenuLayout?.setCanRightSwipe(false)
                helper?.setText(R.id.tv_message_title, item?.category?:"")
                        ?.setText(R.id.tv_message_content,item?.content?:"")
                        ?.setText(R.id.tv_message_time,format.format(Date(item?.createDate?:0)))
            }

        }
        // Only R.id.right is registered as a clickable child, so this fires from the swipe menu.
        // The entry leaves the list before the DAO delete and the adapter notification, so
        // positions stay in step.
        baseQuickAdapter.setOnItemChildClickListener { adapter, view, position ->
            val remove = list.removeAt(position)
            val utils = DataBaseUtils.getInstance()
            utils.getDaoSession().getMessageDao().delete(remove)
            adapter.notifyItemRemoved(position)
        }
        baseQuickAdapter.setOnItemClickListener { adapter, _, position ->
            val item = list[position]
            item.isRead=true
            val utils = DataBaseUtils.getInstance()
            utils.getDaoSession().getMessageDao().update(item)
            adapter.notifyItemChanged(position)
        }
        baseQuickAdapter.bindToRecyclerView(view!!.getRecyclerView())
        if (list.isEmpty()){
            baseQuickAdapter.setEmptyView(mEmptyLayout)
        }


    }

    fun setEmpty(empty: Boolean) {

    }

    fun setLoading(loading: Boolean) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
