/*
 * Collects a phone number, checks its format locally, then asks the server through
 * AccountApi.checkUser whether an account already exists for it. If it does, control passes to
 * BindPhoneActivity along with the phone, the returned superior code, and the openId and info
 * extras read in onCreate. Otherwise an inviter fragment is stacked over the container:
 * InviterFragment2 when a stored HAS_INVITER value parses as Inviter JSON, and InviterFragment1 in
 * every other case. Launching through startAct puts both extras on the intent that onCreate reads.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.CheckUserBean;
import com.obdelia.grapebuy.bean.Inviter;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.RegexUtil;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.fragment.InviterFragment1;
import com.obdelia.grapebuy.view.fragment.InviterFragment2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyPhoneActivity extends BaseBackActivity {

    /**
     * This is the extra key shared by startAct and onCreate; the info extra uses the literal key
     * "info" in both places instead.
     */
    public static final String OPEN_ID = "open_id";

    /**
     * Read once in onCreate, these are null when the extras are absent, and they are forwarded
     * unchanged to BindPhoneActivity.
     */
    String openId;
    String info;

    @BindView(R.id.phone_et)
    TextView phoneEt;

    @Nullable
    @Override
    protected String setTitle() {
        return "验证手机号";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openId = getIntent().getStringExtra(OPEN_ID);
        info = getIntent().getStringExtra("info");
    }

    public static void startAct(Context context, String openId, String info) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra(OPEN_ID, openId);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    private static final String INVITER1 = "inviter1";
    private static final String INVITER2 = "inviter2";

    @OnClick(R.id.next)
    void next(){
        String mPhone = phoneEt.getText().toString().trim();
        // An empty or malformed number shows a toast and returns without sending any request.
        if (TextUtils.isEmpty(mPhone) || !RegexUtil.isMobileNumber(mPhone)) {
            ToastUtils.Companion.show(this, "请输入正确的手机号");
            return;
        }
        // The request runs on the io scheduler and delivers on the main thread, so the success
        // handler can safely start an activity or commit fragments.
        RetrofitFactory.getInstance(AccountApi.class)
                .checkUser(mPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckUserBean>() {
                    @Override
                    protected void onHandleSuccess(CheckUserBean checkUserBean, @Nullable String msg) {
                        // Only exists == 1 counts as an existing account; 0 or any other value
                        // leads to the inviter step.
                        if(checkUserBean.getExists() == 1) {
                            // isExists is always true on this path, because the branch has already
                            // checked it.
                            jumpBindPhone(checkUserBean.getExists() == 1, checkUserBean.getSuperiorCode());
                        }else {
                            addInviter();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        ToastUtils.Companion.show(VerifyPhoneActivity.this, msg);
                    }
                });


    }

    public void jumpBindPhone(boolean isExists, String superiorCode) {
        // The phone is read again from the field and trimmed the same way as in next, not taken
        // from the value that was validated.
        BindPhoneActivity.startAct(this, isExists,
                phoneEt.getText().toString().trim(),
                superiorCode, openId, info);
    }

    private void addInviter() {
        // The empty-string default means "nothing stored", which goes straight to
        // InviterFragment1.
        String hasInviter = SPUtils.getInstance().getValue(AppConfig.HAS_INVITER, "");
        if(TextUtils.isEmpty(hasInviter)){
            showInviter1(false);
        }else {
            try {
                // The parsed object is discarded; only whether parsing throws decides the branch.
                // For example, malformed text throws and leads to InviterFragment1, while valid
                // JSON falls through to InviterFragment2.
                Inviter inviter = new Gson().fromJson(hasInviter, Inviter.class);
            }catch (Exception e) {
                e.printStackTrace();
                showInviter1(false);
                return;
            }
            showInviter2();
        }
    }

    /**
     * isChange is passed to the fragment as an argument; every call in this class passes false.
     */
    public void showInviter1(boolean isChange) {
        Bundle args = new Bundle();
        args.putBoolean("isChange", isChange);
        InviterFragment1 fragment = new InviterFragment1();
        fragment.setArguments(args);
        // The fragment is added on top of the container, not swapped in, and pushed onto the back
        // stack under its tag, so a back press pops it and returns to the phone entry.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, fragment, INVITER1)
                .addToBackStack(INVITER1)
                .commit();
    }

    private void showInviter2(){
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, new InviterFragment2(), INVITER2)
                .addToBackStack(INVITER2)
                .commit();
    }

}
