package com.obdelia.grapebuy.http;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.config.AppConfig;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the server's envelope: code 200 is success; any other code, and any failure of the request, ends in
 * onHandleError. A rejected token (401 while one is set) sends the user to log in again.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    public static final int SUCCESS = 200;
    public static final int TOKEN_INVALID = 401;
    /**
     * The code given to onHandleError when the request itself failed.
     */
    public static final int REQUEST_FAILED = -1;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.getCode() == SUCCESS) {
            onHandleSuccess(entity.getData(), entity.getMsg());
            return;
        }
        if (entity.getCode() == TOKEN_INVALID && !TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
            ARouter.getInstance().build("/shop/account").withString("drop_out", entity.getMsg()).navigation();
        }
        onHandlerError(entity.getCode(), entity.getMsg(), entity.getData());
        onHandleError(entity.getCode(), entity.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("请求失败: " + e);
        onHandleError(REQUEST_FAILED, "网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(T data, String msg);

    protected abstract void onHandleError(int code, String msg);

    protected void onHandlerError(int code, String msg, T data) {
    }
}
