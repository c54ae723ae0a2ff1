/*
 * Shows an unbind prompt that closes on back, on an outside tap or on the search_ok view. The
 * caller's listener is attached only to search_cancel, so that listener alone decides what that
 * button does, including whether the dialog closes.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.obdelia.grapebuy.R;

/**
 * 解绑提示框
 */
public class AuthCancelDialog extends Dialog {

    Context mContext;

    TextView search_cancel;
    TextView search_ok;

    public AuthCancelDialog(Context context, View.OnClickListener searchLis) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_taobao_auth_cancel);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A color of 0 is fully transparent, so only the layout's own background shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        search_cancel = (TextView) findViewById(R.id.search_cancel);
        search_ok = (TextView) findViewById(R.id.search_ok);
        search_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        search_cancel.setOnClickListener(searchLis);

    }

}
