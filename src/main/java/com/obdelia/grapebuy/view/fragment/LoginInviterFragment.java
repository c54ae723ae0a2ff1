/*
 * Looks up an inviter by the code typed into editText, then binds the account to that inviter,
 * using one button for both steps. The isCanInviter flag picks the step. When it is false, the
 * trimmed code goes to AccountApi.getInviterInfo, and a successful reply fills the inviter card,
 * stores the result in mInviter and sets the flag. When it is true, mInviter's id is passed to
 * AccountActivity.loginInviterBindPhone. Any edit to the code clears the flag, so a confirm tap
 * always follows a lookup of the text currently shown.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.bean.AccountInviter;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginInviterFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_inviter_head)
    ImageView iv_inviter_head;
    @BindView(R.id.tv_inviter_name)
    TextView tv_inviter_name;
    @BindView(R.id.tv_inviter_number)
    TextView tv_inviter_number;
    @BindView(R.id.cl_inviter_container)
    ConstraintLayout cl_inviter_container;
    @BindView(R.id.btn_inviter)
    Button btn_inviter;
    /**
     * True only between a successful lookup and the next edit of the code; onClick reads it to
     * choose between querying and confirming.
     */
    private boolean isCanInviter = false;
    /**
     * Set by the last successful lookup and read on the confirm tap; it is non-null whenever
     * isCanInviter is true, because both are set in the same success callback.
     */
    private AccountInviter mInviter;
    private boolean isChange;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_inviter1;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        if (getArguments() != null) {
            // Read from the "isChange" argument; getBoolean yields false when the key is absent,
            // and with no arguments the field keeps its default false.
            isChange = getArguments().getBoolean("isChange");
        }
        // Inflating the vs_type_0 stub adds its layout to the view tree before tv_title is looked
        // up and given the "enter invitation code" title.
        ViewStub viewStub = rootView.findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText("填写邀请码");
        // The inviter card stays hidden and the button reads "query" until a lookup succeeds.
        cl_inviter_container.setVisibility(View.GONE);
        btn_inviter.setText("查询");
        // Editing the code invalidates the previous lookup
        RxTextView.textChanges(editText)
                .skipInitialValue()
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // skipInitialValue drops the current text that RxTextView emits on
                        // subscribe, so only real edits reset the state. For example, after code
                        // ABC finds an inviter and the button reads "confirm and log in", typing
                        // one more character sets it back to "query", and the next tap looks up
                        // ABCD.
                        isCanInviter = false;
                        btn_inviter.setText("查询");
                    }
                });
    }


    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_inviter)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_inviter) {
            if (!isCanInviter) {
                // Surrounding whitespace is stripped before the code is sent.
                String s = editText.getText().toString().trim();
                // The request runs on the io scheduler and its callbacks run on the main thread,
                // which is why the callbacks can update views directly.
                RetrofitFactoryNew.getInstance(AccountApi.class)
                        .getInviterInfo(s)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<AccountInviter>() {
                            @Override
                            protected void onHandleSuccess(AccountInviter accountInviter, @Nullable String msg) {
                                cl_inviter_container.setVisibility(View.VISIBLE);
                                mInviter = accountInviter;
                                RequestOptions requestOptions = new RequestOptions().centerCrop();
                                // Glide is scoped to this fragment's lifecycle, and the portrait
                                // is center-cropped into iv_inviter_head.
                                Glide.with(LoginInviterFragment.this)
                                        .load(accountInviter.getPortrait())
                                        .apply(requestOptions)
                                        .into(iv_inviter_head);
                                tv_inviter_name.setText(accountInviter.getNickName());
                                tv_inviter_number.setText(accountInviter.getPhone());
                                isCanInviter = true;
                                btn_inviter.setText("确定并登录");
                            }

                            @Override
                            protected void onHandleError(int code, @Nullable String msg) {
                                // On failure only the server message is shown; isCanInviter stays
                                // false, so the next tap repeats the lookup.
                                ToastUtils.Companion.show(LoginInviterFragment.this.getContext(), msg);

                            }
                        });
            } else {
                ((AccountActivity) getActivity())
                        .loginInviterBindPhone(mInviter.getId());

            }
        }
    }
}
