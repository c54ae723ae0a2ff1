/*
 * Shows a confirm-or-decline popup built from the first_app_view layout and turns a bracketed
 * title in its text into a tappable span. When the content view is ready, onViewCreated styles the
 * text and wires both buttons. Confirm runs the listener the caller passed in. Decline reopens the
 * same popup in a form that cannot be dismissed.
 */
package com.obdelia.grapebuy.utils.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * @desc 是否确认
 */
public class NotSureShowPopup extends BasePopupWindow {
    /**
     * Caller-supplied handler for the confirm button. It is passed on to each reopened popup, so
     * confirming there has the same effect.
     */
    private View.OnClickListener mOnClickListener;

    public NotSureShowPopup(Context context, View.OnClickListener mOnClickListener) {
        super(context);
        this.mOnClickListener = mOnClickListener;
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
            dismiss();
            // Dismisses this popup and shows a fresh one that back press and outside touches
            // cannot close; its confirm button runs the same listener as this one.
            new NotSureShowPopup(getContext(), mOnClickListener)
                    .setBackPressEnable(false)
                    .setOutSideDismiss(false)
                    .setOutSideTouchable(false)
                    .setPopupGravity(Gravity.CENTER)
                    .showPopupWindow();
        });

        // Confirm does not dismiss this popup itself; the caller's listener decides what happens
        // next.
        tvSure.setOnClickListener(mOnClickListener);
    }

    private void setSp(View view) {
        TextView content = view.findViewById(R.id.tv_content);
        String protocol = content.getText().toString();
        SpannableString sps = new SpannableString(protocol);
        // The layout text must contain both 《 and 》. The span runs from the first 《 to just past
        // the last 》. For 读《协议》, index is 1 and last is 4 + 1 = 5, so the span covers 《协议》 with
        // both marks.
        int index = protocol.indexOf("《");
        int last = protocol.lastIndexOf("》") + 1;
        sps.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                // Tapping the span only shows a short toast with a fixed message; nothing is
                // opened.
                ToastUtils.Companion.show(view.getContext(), "张明大傻逼");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the color is set and super is not called, so the default underline of a
                // clickable span is not drawn.
                ds.setColor(Color.parseColor("#F3400C"));
            }
        }, index, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(sps);
    }

}
