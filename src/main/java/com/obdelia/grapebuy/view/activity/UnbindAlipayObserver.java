/*
 * Handles the Alipay unbind reply for AccountSettingActivity: success hands the returned user info
 * to setUserInfo, and an error logs the message and shows "解绑失败".
 */
package com.obdelia.grapebuy.view.activity;

import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.orhanobut.logger.Logger;

class UnbindAlipayObserver extends BaseObserver<UserInfoBean> {
    /**
     * Screen whose rows and toast this observer updates.
     */
    final AccountSettingActivity activity;

    UnbindAlipayObserver(AccountSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    protected void onHandleSuccess(UserInfoBean entity, String msg) {
        activity.setUserInfo(entity);
    }

    @Override
    protected void onHandleError(int code, String msg) {
        Logger.e(msg);
        ToastUtils.Companion.show(activity,"解绑失败");
    }


}
