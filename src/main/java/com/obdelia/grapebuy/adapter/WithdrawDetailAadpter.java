/*
 * Binds withdrawal history rows showing the formatted time, the amount, a type name with a fixed
 * fallback label, and an icon chosen by business type.
 */
package com.obdelia.grapebuy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.ResultsBean;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;

import java.util.List;

public class WithdrawDetailAadpter extends BaseQuickAdapter<ResultsBean, BaseViewHolder> {
    public WithdrawDetailAadpter(int layoutResId, @Nullable List<ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultsBean item) {
        // An empty or null business type name falls back to the fixed withdrawal label.
        helper.setText(R.id.time_tv, TimeUtils.getSimpleTime(item.getCreateDate()))
                .setText(R.id.withdraw_money_tv, MoneyUtils.calculateMoney(item.getAmount()))
                .setText(R.id.type_tv, TextUtils.isEmpty(item.getBusinessTypeName()) ? "提现" : item.getBusinessTypeName());

        ImageView iv = helper.getView(R.id.iv);
        // This icon is the default for every type except 10. Type 3 sets the same image
        // explicitly, so type 7 and type 3 both show it.
        int resource = R.mipmap.zhifubao;
        if (item.getBusinessType() == 3){
            resource = R.mipmap.zhifubao;
        } else if (item.getBusinessType() == 10){//10：机器人续费金额
            resource = R.mipmap.robot_renewal;
        }
        Glide.with(mContext).load(resource).into(iv);
    }
}
