/*
 * Binds each IncomeResult to one row of the given layout. The row shows the business type name,
 * the amount formatted by MoneyUtils, the creation time formatted by TimeUtils, and a platform
 * label.
 */
package com.obdelia.grapebuy.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.IncomeResult;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;

import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeResult, BaseViewHolder> {

    public IncomeDetailAdapter(int layoutResId, @Nullable List<IncomeResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeResult item) {
        helper.setText(R.id.type_tv, item.getBusinessTypeName())
                .setText(R.id.add_money_tv, MoneyUtils.calculateMoney(item.getAmount()))
                .setText(R.id.time_tv, TimeUtils.getSimpleTime(item.getCreateDate()));

        String platformName = item.getPlatformName();

        // TextUtils.isEmpty treats null and empty alike, so both show the fixed official label in
        // place of a platform name.
        if (TextUtils.isEmpty(platformName)) {
            helper.setText(R.id.label_btn, "葡萄官方");
        } else {
            helper.setText(R.id.label_btn, item.getPlatformName());
        }
    }
}
