/*
 * Shows a consent popup built from the first_app_view layout. Two titles in 《》 inside its text
 * become coloured links that open the privacy policy and the user agreement in a browser. The
 * confirm button closes the popup and then calls the listener given to the constructor. The
 * decline button closes it and finishes the host activity.
 */
package com.obdelia.grapebuy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdelia.grapebuy.R;

import razerdp.basepopup.BasePopupWindow;

public class PrivateShowPopup extends BasePopupWindow {
    private View.OnClickListener onClickListener;

    public PrivateShowPopup(Context context, View.OnClickListener listener) {
        super(context);
        onClickListener = listener;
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
        initOptions(tvSure,tvNotSure);
    }

    private void initOptions(TextView tvSure, TextView tvNotSure) {
        // Declining closes the popup and ends the activity returned by getContext().
        tvNotSure.setOnClickListener(v->{
            dismiss();
            getContext().finish();
        });
        // Accepting closes the popup, then invokes the caller's listener.
        tvSure.setOnClickListener(v -> {
            dismiss();
            onClickListener.onClick(v);
        });
    }

    /**
     * The first 《…》 span links to the privacy page and the last to the user agreement; each end
     * index adds 1 so the closing 》 is included. With one pair, both spans cover it. The text must
     * contain 《 and 》, because setSpan rejects the -1 start that indexOf returns otherwise.
     */
    private void setSp(View view) {
        TextView content = view.findViewById(R.id.tv_content);
        String protocol = content.getText().toString();
        SpannableString sps = new SpannableString(protocol);
        int index = protocol.indexOf("《");
        int lastIndexOf = protocol.lastIndexOf("《");
        int lastIndexOf1 = protocol.indexOf("》")+1;
        int lastIndexOf2 = protocol.lastIndexOf("》")+1;
        sps.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url =
                        Uri.parse("http://docs.example/grape-privacy/privacy.html");
                intent.setData(content_url);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F3400C"));
            }
        },index,lastIndexOf1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url =
                        Uri.parse("http://docs.example/grape-privacy/useragreement.html");
                intent.setData(content_url);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F3400C"));
            }
        },lastIndexOf,lastIndexOf2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(sps);
    }
}
