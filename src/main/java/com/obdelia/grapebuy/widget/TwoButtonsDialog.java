/*
 * Builds a confirm-style popup from dialog_two_button with a caller-given title, message, button
 * labels and one listener per button. The back key and taps outside cancel it.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdelia.grapebuy.R;

public class TwoButtonsDialog extends Dialog {
    Context mContext;
    TextView btnCancel;
    TextView btnOk;
    TextView tvTitle;
    TextView tvMsg;
    public TwoButtonsDialog(Context context, String title, String msg, String cancel, String ok, View.OnClickListener okListener, View.OnClickListener canCelListener) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_two_button);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btnCancel = findViewById(R.id.dialog_two_cancel);
        btnOk = findViewById(R.id.dialog_two_ok);
        tvTitle = findViewById(R.id.dialog_two_title);
        tvMsg = findViewById(R.id.dialog_two_msg);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        // A null or empty label keeps the button text from the layout, so callers may pass null
        // for either label to use the defaults.
        if (!TextUtils.isEmpty(cancel))
            btnCancel.setText(cancel);
        if (!TextUtils.isEmpty(ok))
            btnOk.setText(ok);
        // These listeners are the only click handling. Neither button dismisses the dialog unless
        // the supplied listener does so.
        btnCancel.setOnClickListener(canCelListener);
        btnOk.setOnClickListener(okListener);
    }
}
