package com.obdelia.grapebuy.single;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.api.CouponApi;
import com.obdelia.grapebuy.bean.NoticeUnreadBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Whether the user has unread notices: asked of the server, and set by a push; each change is broadcast as
 * message_change_add / message_change_remove to the home page and the Me tab.
 */
public class NoticeSingle {

    private static final NoticeSingle sInstance = new NoticeSingle();

    private Context mContext;
    private boolean mShowNotice;

    public static NoticeSingle getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // NoticeMainActivity broadcasts the counts it fetched itself; the flag follows them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("message_change_add");
        filter.addAction("message_change_remove");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mShowNotice = "message_change_add".equals(intent.getAction());
            }
        }, filter);
        getUnreadMsg(false);
    }

    public boolean isShowNotice() {
        return mShowNotice;
    }

    /**
     * A push arrived: there is something new to read.
     */
    public void addNewNotice() {
        setShowNotice(true);
    }

    /**
     * Asks the server for the unread counts (only when logged in); showError toasts a failure.
     */
    public void getUnreadMsg(boolean showError) {
        if (mContext == null || TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
            return;
        }
        RetrofitFactoryNew.getInstance(CouponApi.class).getUnreadMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NoticeUnreadBean>() {
                    @Override
                    protected void onHandleSuccess(NoticeUnreadBean bean, String msg) {
                        if (bean != null) {
                            setShowNotice(bean.getTeamNoticeCount() > 0 || bean.getSysNoticeCount() > 0
                                    || bean.getProfitNoticeCount() > 0);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (showError) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void setShowNotice(boolean show) {
        mShowNotice = show;
        LocalBroadcastManager.getInstance(mContext)
                .sendBroadcast(new Intent(show ? "message_change_add" : "message_change_remove"));
    }
}
