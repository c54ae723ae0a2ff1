/*
 * Shows the privacy consent popup built from the first_app_view layout and turns two bracketed
 * titles in its text into links that open web pages. After the content view is created, setSp
 * builds both spans and initOptions wires the buttons. Confirm runs the caller's listener, and
 * decline closes the hosting activity. The constructor keeps the context because both the links
 * and the decline button need it.
 */
package com.obdelia.grapebuy.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdelia.grapebuy.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @desc 隐私权限
 */
public class PrivateShowPopup extends BasePopupWindow {
    private View.OnClickListener mOnClickListener;
    /**
     * Must be an Activity, since declining casts it and calls finish on it.
     */
    private Context context;

    public PrivateShowPopup(Context context, View.OnClickListener mOnClickListener) {
        super(context);
        this.mOnClickListener = mOnClickListener;
        this.context = context;
        setContentView(createPopupById(R.layout.first_app_view));
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        initViews(contentView);
    }

    private void initViews(View view) {
        setSp(view);
        TextView tvSure = view.findViewById(R.id.sure);
        TextView tvNotSure = view.findViewById(R.id.not_sure);
        initOptions(tvSure, tvNotSure);
    }

    private void initOptions(TextView tvSure, TextView tvNotSure) {
        tvNotSure.setOnClickListener(view -> {
            ((Activity) context).finish();
        });
        tvSure.setOnClickListener(mOnClickListener);
    }

    private void setSp(View view) {
        TextView content = view.findViewById(R.id.tv_content);
        String protocol = content.getText().toString();
        SpannableString sps = new SpannableString(protocol);
        // Both bracket pairs must be present. For 请阅读《用户协议》和《隐私政策》: index = 3, indexlast = 8 + 1 =
        // 9, last = 10 and lastIndex = 15 + 1 = 16. This gives spans 3–9 for 《用户协议》 and 10–16 for
        // 《隐私政策》.
        int index = protocol.indexOf("《");
        int last = protocol.lastIndexOf("《");
        int indexlast = protocol.indexOf("》") + 1;
        int lastIndex = protocol.lastIndexOf("》") + 1;
        // First span, from the first 《 through the first 》, opens the first of the two fixed
        // pages.
        sps.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                // A VIEW action with an http address is handled by whichever app the system picks
                // for web links, typically a browser.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://docs.example/privacy/useragreement.html");
                intent.setData(content_url);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the color is set and super is not called, so these links are drawn without
                // the usual underline.
                ds.setColor(Color.parseColor("#F55959"));
            }
        }, index, indexlast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second span, from the last 《 through the last 》. If the text holds only one bracketed
        // title, both spans cover the same range.
        sps.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://docs.example/privacy/privacy.html");
                intent.setData(content_url);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F55959"));
            }
        }, last, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed so taps on the spans reach their onClick handlers.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(sps);
    }

}
