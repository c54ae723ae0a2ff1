/*
 * Takes an order number from a text field and, when it is non-empty after trimming, starts
 * OrderFindSearchActivity with it and the Taobao platform type; empty input only toasts the hint.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.BaseBackActivity;

/**
 * Find order, reached through "/shop/findorder": the user enters a Taobao/Tmall order number and
 * OrderFindSearchActivity looks it up, from where it can be claimed.
 */
@Route(path = "/shop/findorder")
public class FindOrderActivity extends BaseBackActivity {

    EditText mOrderNumEt;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderNumEt = findViewById(R.id.et_find_order);
        findViewById(R.id.btn_find_order).setOnClickListener(v -> {
            String orderNum = mOrderNumEt.getText().toString().trim();
            // Whitespace-only input is caught here because of the trim above.
            if (TextUtils.isEmpty(orderNum)) {
                toast(getString(R.string.find_order_hint));
                return;
            }
            // The platform is always TAOBAO here, whatever order number is entered.
            OrderFindSearchActivity.startAct(this, orderNum, SaleTab.TAOBAO.getType());
        });
    }

    @Override
    protected String setTitle() {
        return getString(R.string.find_order);
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }
}
