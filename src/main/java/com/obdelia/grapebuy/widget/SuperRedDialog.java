/*
 * Follows the same pattern as the double-envelope popup but inflates dialog_super_red_envelope,
 * whose receive and share controls are both Buttons sharing one caller listener. The close icon,
 * the back key and outside taps dismiss it.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obdelia.grapebuy.R;

public class SuperRedDialog extends Dialog {
    Context mContext;
    Button btnReceicver;
    ImageView colseIv;
    Button btnShare;

    public SuperRedDialog(Context context, View.OnClickListener onClick) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_super_red_envelope);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btnReceicver = findViewById(R.id.btn_super_receiver);
        btnShare = findViewById(R.id.btn_super_share);
        // The caller distinguishes the two clicks by view id, btn_super_receiver versus
        // btn_super_share, and must dismiss the dialog itself if needed.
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
