/*
 * Sets up the process once at startup: onCreate records the running instance, then sets up, in a
 * fixed order, the main-thread handler, key-value storage, HTTP headers, routing, logging, screen
 * adaptation, the Baichuan trade SDK, Umeng analytics and push, the message database and the
 * notice counter. Push callbacks that arrive later use this state: a custom message is parsed and
 * written through the database prepared by initRoom, and both custom messages and shown
 * notifications call addNewNotice on NoticeSingle. The companion exposes the instance and two
 * mutable fields shared app-wide.
 */
package com.obdelia.grapebuy.application

import android.app.Notification
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obdelia.config.AppConfig
import com.obdelia.config.GlobalHandler
import com.obdelia.grapebuy.bean.MessageBean
import com.obdelia.grapebuy.bean.UserInitParams
import com.obdelia.grapebuy.dao.DataBaseUtils
import com.obdelia.grapebuy.http.HttpUtils
import com.obdelia.grapebuy.single.NoticeSingle
import com.obdelia.grapebuy.utils.LogCatStrategy
import com.meituan.android.walle.WalleChannelReader
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import kotlin.jvm.JvmField
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.LogUtils
import java.util.UUID

class MyApplication : MultiDexApplication() {

    companion object {

        @JvmField
        var mUserInitParams: UserInitParams? = null
        @JvmField
        var mContent: String = ""

        /**
         * Replaced with the application Android created at the start of onCreate; until then
         * getInstance returns this separately constructed object.
         */
        private var instance: MyApplication = MyApplication()

        private fun setInstance(myApplication: MyApplication) {
            instance = myApplication
        }

        @Synchronized
        fun getInstance(): MyApplication {
            return instance
        }
    }

    override fun onCreate() {

        super.onCreate()

        // Assigned first so that anything the later initializers reach through getInstance sees
        // this application.
        instance = this
        //初始化全局handler
        GlobalHandler.init( this )
        // MMKV.initialize returns the storage root directory, which is logged; it has to run
        // before any MMKV instance is opened.
        val mmkvPath = MMKV.initialize( this )
        Logger.e( mmkvPath )
        initHttpHead()

        // Log and debug mode are switched on before ARouter.init so that they apply from
        // initialization onward.
        if (AppConfig.DEBUG) {
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()   // 开启调试模式
        }
        ARouter.init( this )

        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo( AppConfig.DEBUG )
            .logStrategy( LogCatStrategy() )
            .methodCount( 1 )
            .tag( "obdelia" )
            .build()

        // Accepts every priority and tag when AppConfig.DEBUG is true and rejects all of them
        // otherwise, so this adapter writes nothing in non-debug builds.
        val adapter = object : DiskLogAdapter( formatStrategy ) {
            override fun isLoggable(
                priority: Int,
                tag: String?
            ): Boolean {
                return AppConfig.DEBUG
            }
        }

        Logger.addLogAdapter( adapter )
        //屏幕适配
        AutoSizeConfig.getInstance().setCustomFragment( true ).setLog( AppConfig.DEBUG )
        initALiBaiChuan()
        initUmeng()
        initRoom()

        // Sets up the notice counter that the push handlers registered in initUmeng update.
        NoticeSingle.getInstance().init(this)

    }

    /**
     * 初始化阿里百川
     */
    private fun initALiBaiChuan() {


        // Initialization is asynchronous: the Taoke parameters are set only inside onSuccess, so
        // they are absent until that callback runs and are never set if onFailure is called.
        AlibcTradeSDK.asyncInit(
            this,
            object : AlibcTradeInitCallback {
                override fun onFailure(code: Int, msg: String?) {
                    Log.e( "hmf", "初始化阿里百川失败:$code---$msg" )
                }

                override fun onSuccess() {
                    Log.e( "hmf", "初始化阿里百川成功" )

                    val taokeParams = AlibcTaokeParams(
                        "YOUR_TAOKE_PID", "YOUR_BAICHUAN_APP_KEY",
                        "YOUR_TAOKE_PID"
                    )

                    AlibcTradeSDK.setTaokeParams( taokeParams )
                }

            }
        )
    }

    private fun initRoom() {
        DataBaseUtils.getInstance().init( this )
    }

    /**
     * Keeps a pushed custom message in the local message box: custom is the message as JSON, else
     * its plain text.
     */
    private fun saveMessage(custom: String?) {
        // A null or empty payload is dropped without storing anything.
        if (custom.isNullOrEmpty()) return
        // Text that is not valid JSON makes Gson throw JsonParseException and uses the fallback
        // below; JSON that parses to null, such as the text null, takes the same fallback.
        val message = try {
            Gson().fromJson( custom, MessageBean::class.java )
        } catch (e: JsonParseException) {
            null
        } ?: MessageBean().apply { category = "系统"; content = custom }
        // Gives every stored row an id and a timestamp: an empty id gets a random UUID, and a
        // createDate of 0 becomes the current time in milliseconds.
        if (message.id.isEmpty()) message.id = UUID.randomUUID().toString()
        if (message.createDate == 0L) message.createDate = System.currentTimeMillis()
        // Uses the database that initRoom set up during onCreate.
        DataBaseUtils.getInstance().messageDataBase.messageDao().insert( message )
    }

    private fun initHttpHead() {
        HttpUtils.initHttpHead( this )
    }

    /**
     * 初始化友盟
     */
    private fun initUmeng() {

        // Reads the channel written into the APK by Walle and falls back to the given default
        // string when the package has none.
        val channel = WalleChannelReader.getChannel( applicationContext, "meituan" )

        // The common Umeng init comes before the share, analytics and push settings that follow.
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET"
        )
        //授权
        PlatformConfig.setQQZone( "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY" )
        PlatformConfig.setWeixin(
            "YOUR_WEIXIN_APP_ID",
            "YOUR_WEIXIN_APP_SECRET"
        )

        UMConfigure.setLogEnabled( AppConfig.DEBUG )

        //数据统计加密配置
        UMConfigure.setEncryptEnabled( true )

        //设置场景类型
        MobclickAgent.setScenarioType( this, MobclickAgent.EScenarioType.E_UM_NORMAL )

        val mPushAgent = PushAgent.getInstance( this )

        mPushAgent.setPushCheck( AppConfig.DEBUG )

        //设置低功耗模式
        mPushAgent.keepLowPowerMode( true )

        //应用在前台时也显示通知
        mPushAgent.setNotificaitonOnForeground( true )

        mPushAgent.setNotificationPlaySound( 1 )
        mPushAgent.setDisplayNotificationNumber( 2 ) //通知栏最多显示条数

        // Custom messages are both stored and counted; ordinary notifications are only counted
        // before the SDK's default notification is built.
        val messageHandler: UmengMessageHandler = object : UmengMessageHandler() {

            override fun dealWithCustomMessage(
                context: Context,
                msg: UMessage
            ) {
                LogUtils.e( "友盟消息通知 自定义消息+" + msg.custom )
                saveMessage( msg.custom )
                NoticeSingle.getInstance().addNewNotice()
            }

            override fun getNotification(
                context: Context,
                msg: UMessage
            ): Notification? {

                Logger.e( "友盟消息：通知栏样式 " + Gson().toJson( msg ) )

                NoticeSingle.getInstance().addNewNotice()

                return super.getNotification( context, msg )

            }
        }

        mPushAgent.messageHandler = messageHandler

        val notificationClickHandler: UmengNotificationClickHandler =
            object : UmengNotificationClickHandler() {
                // Clicking a notification with a custom action only logs its payload; nothing is
                // opened or stored.
                override fun dealWithCustomAction(
                    context: Context,
                    msg: UMessage
                ) {
                    LogUtils.e( "友盟消息通知 自定义消息UmengNotificationClickHandler+" + msg.custom )
                }
            }

        mPushAgent.notificationClickHandler = notificationClickHandler

        // The registration result is only logged, and the device token is not kept anywhere in
        // this class.
        mPushAgent.register( object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                LogUtils.e( "友盟消息通知 deviceToken+" + deviceToken )
            }

            override fun onFailure(
                s: String,
                s1: String
            ) {
                Logger.e( "s:" + s + "------s1:" + s1 )
            }
        } )

        // Both outcomes of enabling push are ignored.
        mPushAgent.enable( object : IUmengCallback {
            override fun onSuccess() {}
            override fun onFailure(
                s: String?,
                s1: String?
            ) {
            }
        } )

    }
}
