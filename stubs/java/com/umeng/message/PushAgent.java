// Stand-in for the Umeng push SDK: no push service here; it keeps the app's handlers and answers register and
// enable through the app's callbacks as the SDK does.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;

    private UmengMessageHandler mMessageHandler;
    private UmengNotificationClickHandler mNotificationClickHandler;
    private String mRegistrationId = "";

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void setPushCheck(boolean check) {
    }

    public void keepLowPowerMode(boolean keep) {
    }

    public void setNotificaitonOnForeground(boolean show) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mNotificationClickHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
        // The token is a random 32-character hex string made afresh on each call, not a device
        // token issued by Umeng's push servers, so no message ever reaches the handlers.
        mRegistrationId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(mRegistrationId);
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public String getRegistrationId() {
        return mRegistrationId;
    }
}
