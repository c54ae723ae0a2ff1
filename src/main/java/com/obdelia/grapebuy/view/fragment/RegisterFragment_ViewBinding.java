/*
 * Generated ButterKnife binding for RegisterFragment: the constructor finds each view in the
 * fragment's root, stores it in the fragment's package-private fields and wires four buttons to
 * the fragment's click methods, and unbind reverses all of it. After unbind the fragment's view
 * fields are null, which is why RegisterFragment's asynchronous callbacks check them before use.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null, which also marks the binding as cleared.
     */
    private RegisterFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View viewSendVerification;
    private View viewBack;
    private View viewRegister;
    private View viewShowPassword;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing from the layout or the view has another type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", EditText.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_register_verification_code, "field 'etVerification'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPassword'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etCode'", EditText.class);
        View view;
        // The code button is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
        target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
        viewSendVerification = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap sends only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerification();
            }
        });
        target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
        target.iv_password_show = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_show_password, "method 'inputPasswordInputType'");
        viewShowPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputPasswordInputType();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterFragment target = this.target;
        // A second call throws instead of failing on the listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerification = null;
        target.etPassword = null;
        target.etCode = null;
        target.btnVerificationCode = null;
        target.tvVerificationHint = null;
        target.iv_password_show = null;

        // Removing the listeners drops the anonymous classes that hold the fragment.
        viewSendVerification.setOnClickListener(null);
        viewSendVerification = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewShowPassword.setOnClickListener(null);
        viewShowPassword = null;
    }
}
