/*
 * Lets the user enter an inviter's code, look that inviter up over the network and, on a second
 * press, go on to phone binding. The confirm button has two states held in isCanInviter. While it
 * is false, a press sends the trimmed code to getInviterInfo, and a successful reply fills the
 * inviter card, keeps the result in mInviter and sets the state to true. While it is true, a press
 * stores the inviter's user code and passes the inviter id to AccountActivity. Any edit to the
 * text sets the state back to false.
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
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.bean.AccountInviter;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/*
  * ClassName InviterFragment1
  *
  * 填写邀请码fragment
 */
public class InviterFragment1 extends BaseFragment {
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
     * Set only by a successful lookup; the else branch of onClick reads it, and that branch runs
     * only after the same success has set isCanInviter.
     */
    private AccountInviter mInviter;
    /**
     * False means the next press looks the code up; true means the next press goes on with
     * mInviter.
     */
    private boolean isCanInviter = false;
    /**
     * Read once from the arguments in initView; it stays false when no arguments are supplied,
     * which gives the plain entry title and the 下一步 label.
     */
    private boolean isChange;
    /**
     * Holds the in-flight lookups; clear() rather than dispose() leaves it usable if this fragment
     * later gets a new view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Cancels pending lookups before the view goes away, so a late reply does not write to
        // views that are no longer shown.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the network calls are made directly from this fragment.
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
            isChange = getArguments().getBoolean("isChange");
        }

        ViewStub viewStub = rootView.findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView textView = rootView.findViewById(R.id.tv_title);
        textView.setText("填写邀请码");

        // The inviter card stays hidden until a lookup succeeds.
        cl_inviter_container.setVisibility(View.GONE);


        // skipInitialValue stops this from firing for the text already present at subscribe time,
        // so only real edits reset the state. After an edit the card still shows the previous
        // inviter, but the label returns to 确定 and the next press repeats the lookup.
        RxTextView.textChanges(editText)
                .skipInitialValue()
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        isCanInviter = false;
                        btn_inviter.setText("确定");
                    }
                });

        if (isChange) {
            textView.setText("更换邀请人");
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_inviter)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_inviter) {
            if (!isCanInviter) {
                // The trimmed text is sent as is, with no length or empty check, so the server's
                // reply decides between success and error.
                String code = editText.getText().toString().trim();
                RetrofitFactoryNew.getInstance(AccountApi.class)
                        .getInviterInfo(code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                mDisposables.add(disposable);
                            }
                        })
                        .subscribe(new BaseObserver<AccountInviter>() {
                            @Override
                            protected void onHandleSuccess(AccountInviter inviter, @Nullable String msg) {
                                cl_inviter_container.setVisibility(View.VISIBLE);
                                mInviter = inviter;

                                RequestOptions requestOptions = new RequestOptions()
                                        .centerCrop();
                                // Tying the load to this fragment lets Glide stop it with the
                                // fragment's lifecycle.
                                Glide.with(InviterFragment1.this)
                                        .load(inviter.getPortrait())
                                        .apply(requestOptions)
                                        .into(iv_inviter_head);
                                tv_inviter_name.setText(inviter.getNickName());
                                tv_inviter_number.setText(inviter.getPhone());

                                isCanInviter = true;

                                if (isChange) {
                                    btn_inviter.setText("确认更换");
                                } else {
                                    btn_inviter.setText("下一步");
                                }

                            }

                            @Override
                            protected void onHandleError(int code, @Nullable String msg) {
                                // On failure the state stays false and the card is unchanged; only
                                // the server's message is shown.
                                ToastUtils.Companion.show(getContext(), msg);
                            }
                        });
            } else {
                // Kept as the JSON string InviterFragment2 reads, so a later inviter step opens that page.
                SPUtils.getInstance().setValue(AppConfig.HAS_INVITER, new Gson().toJson(mInviter.getUserCode()));
                ((AccountActivity) getActivity()).showBindPhone(mInviter.getId());
            }
        }
    }
}
