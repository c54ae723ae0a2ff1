/*
 * Edits the user's nickname. The save button trims the input, rejects an empty value with a toast,
 * and calls changeUserName on AccountApi on an io thread while a loading dialog shows. On success
 * it announces the change and hands the nickname back before finishing; on error it only shows the
 * server message.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ChangeNicknameBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改昵称: api/user/changeNickName, then RESULT_OK with the new nickname as extra "name".
 */
public class EditNicknameACtivity extends BaseBackActivity {

    EditText etNickname;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.nick_name);
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etNickname = findViewById(R.id.et_nickname);
        findViewById(R.id.btn_save_nickname).setOnClickListener(v -> changeNickname());
    }

    private void changeNickname() {
        // Trimming first means whitespace-only input counts as empty and is rejected below.
        String nickName = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.Companion.show(this, "请输入昵称");
            return;
        }
        // mloadDialog comes from the base activity; both callbacks below dismiss it, so any new
        // outcome path must dismiss it too.
        mloadDialog.show();
        RetrofitFactory.getInstance(AccountApi.class)
                .changeUserName(nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChangeNicknameBean>() {
                    @Override
                    protected void onHandleSuccess(ChangeNicknameBean bean, @Nullable String msg) {
                        mloadDialog.dismiss();
                        // The local broadcast lets other listeners for user_info_change refresh
                        // user info before this screen closes.
                        LocalBroadcastManager.getInstance(EditNicknameACtivity.this)
                                .sendBroadcast(new Intent("user_info_change"));
                        Intent intent = new Intent();
                        // Prefers the server's nickname; if the response body or its nickname is
                        // null, falls back to the trimmed input.
                        intent.putExtra("name", bean == null || bean.getNickName() == null ? nickName : bean.getNickName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        mloadDialog.dismiss();
                        ToastUtils.Companion.show(EditNicknameACtivity.this, msg);
                    }
                });
    }
}
