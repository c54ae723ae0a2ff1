/*
 * Shows the authorization prompt. The ll_dialog_search_cancel row just dismisses it, and the
 * caller's listener goes on the search view, which does not dismiss the dialog by itself. That
 * listener must call dismiss() if the prompt should close.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelia.grapebuy.R;

/**
 * 淘宝授权搜索提示框
 */
public class AuthDialog extends Dialog {

    Context mContext;

    TextView search;
    LinearLayout ll_dialog_search_cancel;

    public AuthDialog(Context context, View.OnClickListener searchLis) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_taobao_authorizs);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        search = (TextView) findViewById(R.id.search);
        ll_dialog_search_cancel = (LinearLayout) findViewById(R.id.ll_dialog_search_cancel);
        ll_dialog_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        search.setOnClickListener(searchLis);

    }

}
