/*
 * Builds the home screen list and banner carousel for an IndexView. setAdapter maps each
 * IndexTypeBean type code to an item delegate in a MultiItemTypeAdapter. The delegate for the MASH
 * type depends on the isRed flag, so setIsRed must be called before setAdapter. setBanner stops
 * any running carousel, installs a click handler that routes by each banner's action and binds one
 * image per banner. It restarts autoplay only when there is more than one banner.
 */
package com.obdelia.grapebuy.persenter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.talvalia.loopviewpagers.LoopViewPager
import com.talvalia.loopviewpagers.interfaces.CreateView
import com.obdelia.base.BasePresenter
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.BannerBean
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.obdelia.grapebuy.delegate.EmptyDelegate
import com.obdelia.grapebuy.delegate.IndexDoubleDelegate
import com.obdelia.grapebuy.delegate.IndexHorizontalListDelegate
import com.obdelia.grapebuy.delegate.IndexMashDelegate
import com.obdelia.grapebuy.delegate.IndexMashSuperDelegate
import com.obdelia.grapebuy.delegate.IndexSkillDelegate
import com.obdelia.grapebuy.delegate.IndexSplitDelegate
import com.obdelia.grapebuy.delegate.IndexTitleType0Delegate
import com.obdelia.grapebuy.utils.UMengLog
import com.obdelia.grapebuy.view.activity.MainActivity
import com.obdelia.grapebuy.view2interface.IndexView
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class IndexPersenter() : BasePresenter<IndexView>() {

    /**
     * Read only inside setAdapter; changing it later does not rebuild an adapter that already
     * exists.
     */
    private var isRed = false
    fun setIsRed(data: Boolean) {
        isRed = data
    }

    override fun init() {
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Creates a new adapter on each call, replacing the list's previous one. Every type code that
     * can appear in data needs a delegate registered here.
     */
    fun setAdapter(data: List<IndexTypeBean>, superRedClick: View.OnClickListener) {
        view.listView.layoutManager = LinearLayoutManager(view.fragment.context)   //设置布局
        val adapter = MultiItemTypeAdapter(view.fragment.context, data)
        if (isRed) {
            adapter
                    .addItemViewDelegate(IndexTypeBean.MASH, IndexMashSuperDelegate(superRedClick))
        } else {
            adapter
                    .addItemViewDelegate(IndexTypeBean.MASH, IndexMashDelegate())
        }
        adapter
                .addItemViewDelegate(IndexTypeBean.THREE, EmptyDelegate())
                .addItemViewDelegate(IndexTypeBean.SPLIT, EmptyDelegate())      //分割线
                .addItemViewDelegate(IndexTypeBean.TITLE0, IndexTitleType0Delegate())// 0 打榜分类
                .addItemViewDelegate(IndexTypeBean.ONEPIC, EmptyDelegate())// 1 单图
                .addItemViewDelegate(IndexTypeBean.HORIZONTAL_LIST, IndexHorizontalListDelegate())//横向列表
                .addItemViewDelegate(IndexTypeBean.DOUBLE, IndexDoubleDelegate(view.fragment.context))
                .addItemViewDelegate(IndexTypeBean.SEVEN, EmptyDelegate())
                .addItemViewDelegate(IndexTypeBean.SKILL, IndexSkillDelegate())
                .addItemViewDelegate(IndexTypeBean.SPLIT_NEW, IndexSplitDelegate())
                .addItemViewDelegate(10, EmptyDelegate())
                .addItemViewDelegate(11, EmptyDelegate())
        view.listView.adapter = adapter
    }


    fun setBanner(data: List<BannerBean>) {
        if (data.isEmpty()) return
        // Read through the weak view reference, so it is null once the view is released, and the
        // is-check below then skips all the work.
        val vpBanner: LoopViewPager<BannerBean>? = mViewRef?.get()?.banner
        if (vpBanner is LoopViewPager<BannerBean>) {
            // Stops the previous autoplay before the listener and data are replaced.
            vpBanner.endBanner()
            vpBanner.setOnPageClickListener { _, position ->
                val bean = data[position]
                // The position indexes the same list later passed to setData, so a tap maps to the
                // banner shown. A banner without an action does nothing.
                if (TextUtils.isEmpty(bean.action)) return@setOnPageClickListener
                // webview opens the bean's url and logs the value 1. sale opens with the platform
                // and id, then logs the 1-based position even when platform is empty, for example
                // 3 for position 2.
                if ("webview" == bean.action) {
                    if (bean.actionProps != null && !TextUtils.isEmpty(bean.actionProps?.url)) {
                        MainActivity.toBrowserActivity(bean.actionProps?.url, "", bean.id)
                        UMengLog.event(view.fragment.context, "001000", "1")

                    }
                } else if ("sale" == bean.action) {
                    if (bean.actionProps != null && !TextUtils.isEmpty(bean.actionProps?.platform)) {
                        MainActivity.toBrowserActivity("", bean.actionProps?.platform, bean.actionProps?.id)
                    }
                    UMengLog.event(view.fragment.context, "001000", (position + 1).toString())
                }
            }
            vpBanner.setData(vpBanner.context, data, object : CreateView<BannerBean> {
                override fun createView(position: Int): View {
                    return LayoutInflater.from(vpBanner.context).inflate(R.layout.layout_index_banner, null)
                }

                override fun updateView(view: View?, position: Int, item: BannerBean?) {
                    // The root of the inflated layout must be an ImageView, or this cast throws.
                    val imageView = view as ImageView
                    Glide
                            .with(vpBanner)
                            .load(item?.img)
                            .into(imageView)
                }

                override fun deleteView(position: Int) {
                }
            })
            // A single banner shows no indicator and never autoplays; otherwise autoplay starts
            // with 3000 as its interval argument.
            if (data.size != 1) {
                vpBanner.showIndicator(true)
                vpBanner.startBanner(3000)
            } else vpBanner.showIndicator(false)
        }
    }
}
