/*
 * Shows a Plus notice that back and outside taps cannot close. The caller's listener on the OK
 * button is the only way for the user to close it, so that listener must call dismiss() if the
 * dialog should go away.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.obdelia.grapebuy.R;

/**
 * Plus 提示框
 */
public class PlusFeiZhuDialog extends Dialog {

    Button btnPlusOk;

    public PlusFeiZhuDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        setContentView(R.layout.dialog_plus_feizhu_hint);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        btnPlusOk = (Button) findViewById(R.id.btn_plus_dialog_ok);
        btnPlusOk.setOnClickListener(onClickListener);
    }
}
