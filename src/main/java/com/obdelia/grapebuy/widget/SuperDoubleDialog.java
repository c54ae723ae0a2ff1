/*
 * Builds a dismissable popup from dialog_super_double_envelope on a transparent window, sending
 * clicks on both its receive button and its underlined share row to one caller-supplied listener,
 * while the close icon dismisses it. The back key and taps outside also cancel it.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelia.grapebuy.R;

public class SuperDoubleDialog extends Dialog {
    Context mContext;
    Button btnReceicver;
    LinearLayout btnShare;
    TextView textView;
    ImageView colseIv;

    public SuperDoubleDialog(Context context, View.OnClickListener onClick) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_super_double_envelope);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // ColorDrawable(0) is a fully transparent color, so only the layout's own drawing is
        // visible around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btnReceicver = findViewById(R.id.btn_super_receiver);
        btnShare = findViewById(R.id.ll_super_share);
        textView = findViewById(R.id.tv_super_share);
        textView.getPaint().setUnderlineText(true);
        // One listener serves both views, so the caller must tell them apart by view id
        // (btn_super_receiver or ll_super_share); neither click dismisses the dialog here.
        btnReceicver.setOnClickListener(onClick);
        btnShare.setOnClickListener(onClick);
        colseIv = findViewById(R.id.close_iv);
        colseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
