/*
 * Drives a profile screen through its IMeView. initData zeroes the three money fields, starts an
 * observed user-info load and a Retrofit/RxJava wallet request, and fills a four-column menu grid.
 * The userCode field is written by the user-info observer and read later when a menu tap opens the
 * share route. Menu taps are routed by adapter position, so the order in buildMenuItems must match
 * the when branches in handleMenuClick. showLoggedOutState resets the same views to fixed text and
 * the default avatar.
 */
package com.obdelia.grapebuy.persenter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.ClipboardManager
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.base.BasePresenter
import com.obdelia.config.AppConfig
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.api.WalletApi
import com.obdelia.grapebuy.bean.UserInfoBean
import com.obdelia.grapebuy.bean.WalletBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory
import com.obdelia.grapebuy.model.UserInfoModel
import com.obdelia.grapebuy.utils.MoneyUtils
import com.obdelia.grapebuy.utils.ToastUtils
import com.obdelia.grapebuy.view.activity.MainActivity
import com.obdelia.grapebuy.view2interface.IMeView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.LogUtils

class IMePersenter : BasePresenter<IMeView>() {
    /**
     * Empty until the user-info observer delivers a bean, so a share tap before then passes an
     * empty user_id.
     */
    var userCode = ""

    override fun initData() {
        // Zeroed first so the fields hold a value while the wallet request is pending; a
        // successful response overwrites them.
        view.getTotalIncomeView().text = MoneyUtils.formatMoney(0)
        view.getBalanceView().text = MoneyUtils.formatMoney(0)
        view.getUnwithdrawnView().text = MoneyUtils.formatMoney(0)
        // Both loads are asynchronous and only start here, so bindMenu runs before either result
        // arrives.
        getUserInfo()
        loadWalletInfo()
        bindMenu(buildMenuItems())
    }

    /**
     * 获取钱包信息
     */
    fun loadWalletInfo() {
        // The request runs on the IO scheduler and delivers on the main thread, which the success
        // handler needs because it writes to TextViews.
        val wRequest = RetrofitFactory.getInstance(WalletApi::class.java)
                .getWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        wRequest.subscribe(object : BaseObserver<WalletBean>() {
            override fun onHandleSuccess(walletBean: WalletBean, content: String?) {
                // The view is null-checked because the response can arrive after the view is gone.
                if (view != null) {
                    view.getTotalIncomeView().text = MoneyUtils.formatMoney(walletBean.totalIncome)
                    view.getBalanceView().text = MoneyUtils.formatMoney(walletBean.balance)
                    view.getUnwithdrawnView().text = MoneyUtils.formatMoney(walletBean.unwithdrawn)
                }
            }

            // Failures are ignored, so the fields keep their previous values, which are zero after
            // initData.
            override fun onHandleError(code: Int, content: String?) {

            }
        })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // Built from the host activity's application; the !! throws if the fragment has no
        // activity at this point.
        val viewModel = ViewModelProvider.AndroidViewModelFactory(
                view.getMeFragment().activity!!.application
        ).create(UserInfoModel::class.java)
        // The observer is registered against the fragment's lifecycle before loadUserInfo starts
        // the load, so the result is not missed.
        viewModel.getUserInfoData().observe(view.getMeFragment() as LifecycleOwner, Observer<UserInfoBean?> { userInfoBean ->
            LogUtils.e("我的页用户信息")
            if (userInfoBean != null && view != null) {
                val options = RequestOptions()
                        .error(R.mipmap.default_app_head)
                        .placeholder(R.mipmap.default_app_head)
                        .circleCrop()

                Glide.with(view.getMeFragment())
                        .load(userInfoBean.portrait)
                        .apply(options)
                        .into(view.getHeadImageView())

                // Kept for the share entry in handleMenuClick.
                userCode = userInfoBean.userCode

                view.getNickNameView().text = userInfoBean.nickName
                // Text is the invitation_code string, then the code, then a tap-to-copy hint.
                view.getInvitationCodeView().text = view.getMeFragment().getString(R.string.invitation_code) + userInfoBean.userCode + "(点我复制)"
                // The listener is replaced on each delivery and captures that delivery's bean, so
                // it always copies the latest code.
                view.getInvitationCodeView().setOnClickListener {
                    // Puts the code on the clipboard through the plain text property, then
                    // confirms with a toast.
                    val cmb = view.getMeFragment().context!!.getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                    cmb.text = userInfoBean.userCode
                    ToastUtils.showToast(
                            view.getMeFragment().context, "${userInfoBean.userCode}  " +
                            "邀请码已复制成功")
                }
            }
        })

        viewModel.loadUserInfo()
    }

    /**
     * 构建菜单数据
     */
    fun buildMenuItems(): MutableList<MeMashBean> {
        // List index is the position handleMenuClick switches on: entry 0 maps to branch 0 and
        // entry 10 to branch 10, so adding or reordering entries needs the same change there.
        val list = mutableListOf<MeMashBean>()

        list.add(MeMashBean(R.mipmap.me_mash_taobao, view.getMeFragment().getString(R.string.me_mash_taobao)))
        list.add(MeMashBean(R.mipmap.me_mash_pinduoduo, view.getMeFragment().getString(R.string.me_mash_pinduoduo)))
        list.add(MeMashBean(R.mipmap.icon_jd, view.getMeFragment().getString(R.string.me_mash_jingdong)))
        list.add(MeMashBean(R.mipmap.me_mash_team, view.getMeFragment().getString(R.string.me_mash_team)))
        list.add(MeMashBean(R.mipmap.me_mash_friend, view.getMeFragment().getString(R.string.me_mash_friend)))
        list.add(MeMashBean(R.mipmap.me_mash_income, view.getMeFragment().getString(R.string.me_mash_income)))
        list.add(MeMashBean(R.mipmap.me_mash_help, view.getMeFragment().getString(R.string.index_mash_new_text)))
        list.add(MeMashBean(R.mipmap.feed_back, view.getMeFragment().getString(R.string.suggestion)))
        list.add(MeMashBean(R.mipmap.me_mash_wallet, view.getMeFragment().getString(R.string.me_mash_wallet)))
        list.add(MeMashBean(R.mipmap.me_mash_love, view.getMeFragment().getString(R.string.me_mash_collection)))
        list.add(MeMashBean(R.mipmap.kefu, view.getMeFragment().getString(R.string.me_mash_service)))

        return list
    }

    /**
     * 绑定菜单
     */
    fun bindMenu(data: MutableList<MeMashBean>) {
        // With four columns the eleven entries fill two rows and three cells of a third.
        view.getMashRecyclerView().layoutManager = GridLayoutManager(view.getMeFragment().context, 4)
        view.getMashRecyclerView().setHasFixedSize(true)
        // convert binds each entry's drawable id and label and sets a click listener on the item's
        // root layout.
        view.getMashRecyclerView().adapter = object : CommonAdapter<MeMashBean>(view.getMeFragment().context, R.layout.item_me_mash, data) {
            override fun convert(holder: ViewHolder?, t: MeMashBean, position: Int) {
                val mMashIcon = holder?.getView<ImageView>(R.id.iv_item_mash_icon)
                val mMashName = holder?.getView<TextView>(R.id.tv_item_mash_name)
                val mMashLayout = holder?.getView<ConstraintLayout>(R.id.cl_item_me_mash)

                mMashIcon?.setImageResource(t.id)
                mMashName?.text = t.name
                mMashLayout?.setOnClickListener {
                    // layoutPosition is read when the tap happens, not when the row is bound, so
                    // it reflects where the holder currently sits.
                    handleMenuClick(holder!!.layoutPosition)
                }
            }
        }
    }

    private fun handleMenuClick(position: Int) {
        // Without a token, every entry opens the account route instead of its own target.
        if (TextUtils.isEmpty(AppConfig.token)) {
            ARouter.getInstance().build("/shop/account").navigation()
            return
        }

        // The activity is reached through the parent fragment; if either is missing the tap is
        // dropped, and the cast below throws if the host is not MainActivity.
        val fragment = view.getMeFragment().parentFragment ?: return
        val activity = fragment.activity ?: return
        val mainActivity = activity as MainActivity
        // Positions 0 to 2 switch main tabs 1, 3 and 2, 6 and 7 call MainActivity methods, and the
        // rest open routes. For example, position 4 opens /me/share with user_id set to userCode.
        when (position) {
            0 -> mainActivity.switchTab(1)
            1 -> mainActivity.switchTab(3)
            2 -> mainActivity.switchTab(2)
            3 -> ARouter.getInstance().build("/me/my_team").navigation()
            4 -> ARouter.getInstance().build("/me/share").withString("user_id", userCode).navigation()
            5 -> ARouter.getInstance().build("/me/incomedetail").navigation()
            6 -> mainActivity.openNewGuide()
            7 -> mainActivity.openSuggestion()
            // Positions 8 to 10 pass the fragment's context to navigation; the other routes call
            // it with no argument.
            8 -> ARouter.getInstance().build("/me/withdraw_detail")
                    .navigation(view.getMeFragment().context)
            9 -> ARouter.getInstance().build("/me/collections")
                    .navigation(view.getMeFragment().context)
            10 -> ARouter.getInstance().build("/me/wxservice")
                    .navigation(view.getMeFragment().context)
        }
    }

    /**
     * 未登录状态
     */
    fun showLoggedOutState() {
        // Money fields get literal "0.00" here rather than going through formatMoney, and the
        // invitation code is hidden. Nothing in this class makes it visible again.
        view.getNickNameView().text = "点击立刻去登录"
        view.getInvitationCodeView().visibility = View.GONE
        view.getTotalIncomeView().text = "0.00"
        view.getBalanceView().text = "0.00"
        view.getUnwithdrawnView().text = "0.00"

        // Uses the same options as the logged-in avatar, so the default image is also cropped to a
        // circle.
        val options = RequestOptions()
                .error(R.mipmap.default_app_head)
                .placeholder(R.mipmap.default_app_head)
                .circleCrop()

        Glide.with(view.getMeFragment())
                .load(R.mipmap.default_app_head)
                .apply(options)
                .into(view.getHeadImageView())
    }
}
