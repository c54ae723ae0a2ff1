/*
 * Shows the fixed dialog_withdraw layout on a transparent window and takes no caller input. The
 * view with id tv, the back key or a tap outside closes it.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.obdelia.grapebuy.R;

public class WithdrawDialog extends Dialog {
    public WithdrawDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_withdraw);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
