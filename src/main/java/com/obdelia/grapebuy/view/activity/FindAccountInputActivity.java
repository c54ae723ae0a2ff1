/*
 * Looks up an old account by phone number. The button validates the input, calls findolduser on
 * AccountApi on an io thread, and on the main thread writes the nickname, invite code and phone
 * into tvResult, one per line. Errors clear tvResult and toast the message.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.FindAccountBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 找回旧账号: looks up the old account of a phone (api/user/findolduser, phone as a header) and shows it.
 */
public class FindAccountInputActivity extends BaseBackActivity {

    EditText etPhone;
    TextView tvResult;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_account_input;
    }

    @Override
    protected String setTitle() {
        return "找回旧账号";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_find_phone);
        tvResult = findViewById(R.id.tv_find_result);
        findViewById(R.id.btn_find_account).setOnClickListener(v -> findAccount());
    }

    private void findAccount() {
        // The text is not trimmed, so spaces count toward the eleven-character check below.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(this, getString(R.string.input_phone));
            return;
        }
        // Only the length is checked: a 10-character entry stops here with the format toast, while
        // any 11 characters, digits or not, pass.
        if (phone.length() != 11) {
            ToastUtils.Companion.show(this, getString(R.string.phone_format_error));
            return;
        }
        RetrofitFactory.getInstance(AccountApi.class)
                .findolduser(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindAccountBean>() {
                    @Override
                    protected void onHandleSuccess(FindAccountBean bean, @Nullable String msg) {
                        // A success with no body counts as a miss: the server message is shown and
                        // the previous result text is left as it was.
                        if (bean == null) {
                            ToastUtils.Companion.show(FindAccountInputActivity.this, msg);
                            return;
                        }
                        // If a getter returns null, string concatenation prints "null" on that
                        // line.
                        tvResult.setText("昵称：" + bean.getNickName() + "\n邀请码：" + bean.getUserCode()
                                + "\n手机号：" + bean.getPhone());
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        // Clearing first keeps an earlier lookup's result from being read as this
                        // number's.
                        tvResult.setText("");
                        ToastUtils.Companion.show(FindAccountInputActivity.this, msg);
                    }
                });
    }
}
