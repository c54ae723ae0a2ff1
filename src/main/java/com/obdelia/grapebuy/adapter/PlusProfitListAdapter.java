/*
 * Binds a sectioned income list in which header items carry a date string and entries carry a
 * PlusProfitList record. BaseSectionQuickAdapter calls convertHead for headers and convert for
 * entries. Headers that match TimeUtils' today or yesterday strings get relative labels. Entries
 * show type name, amount, time, a type-specific icon and an optional source label. The isPlus flag
 * given at construction decides whether the status label can appear.
 */
package com.obdelia.grapebuy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.PlusProfitList;
import com.obdelia.grapebuy.bean.section.PlusProfitListSection;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;

import java.util.List;

public class PlusProfitListAdapter extends BaseSectionQuickAdapter<PlusProfitListSection, BaseViewHolder> {
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();
    /**
     * When true, label_btn is hidden for every entry regardless of status.
     */
    boolean  isPlus;

    /**
     * Takes one layout for entries and a separate one for section headers.
     */
    public PlusProfitListAdapter(int layoutResId, int sectionHeadResId, @Nullable List<PlusProfitListSection> data,boolean isPlus) {
        super(layoutResId, sectionHeadResId, data);
        this.isPlus = isPlus;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PlusProfitListSection item) {
        // The comparison below is exact string equality, so a header gets a relative label only if
        // it is in the same format as TimeUtils' helpers. For example, a header equal to
        // getSpecificToDayTime() shows "今天" (today). A null header becomes "null", matches neither
        // string, and is shown as is.
        String s = item.header + "";
        String specificToDayTime = TimeUtils.getSpecificToDayTime();
        String specificYestodayTime = TimeUtils.getSpecificYestodayTime();

        if (s.equals(specificToDayTime)) {
            helper.setText(R.id.tv_income_head, "今天");
        } else if (s.equals(specificYestodayTime)) {
            helper.setText(R.id.tv_income_head, "昨天");
        } else {
            helper.setText(R.id.tv_income_head, s);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PlusProfitListSection incomeListDataModel) {
        PlusProfitList incomeBean = incomeListDataModel.incomeBean;
        // An entry without an income record is left untouched and keeps whatever its recycled row
        // last showed.
        if (incomeBean == null) {
            return;
        }
        String time = TimeUtils.getSpecificTime(incomeBean.getCreateDate());

        helper.setText(R.id.type_tv, incomeBean.getBusinessTypeName() + "")
                .setText(R.id.add_money_tv, MoneyUtils.calculateMoneyTwo(incomeBean.getAmount()))
                .setText(R.id.time_tv, time);

        int businessType = incomeBean.getBusinessType();
        ImageView iv_income_head = helper.getView(R.id.iv_income_head);
        TextView tv_label_btn = helper.getView(R.id.tv_label_btn);
        // icon and source label depend on the business type
        switch (businessType) {
            // Only type 1 shows the source label, with the sender's nickname in parentheses. Types
            // 2 and 3 share one icon, and unknown types reuse the type-1 icon without a label;
            // every branch sets the label's visibility because rows are recycled.
            case 1:
                iv_income_head.setBackgroundResource(R.mipmap.plus_income_1);
                tv_label_btn.setVisibility(View.VISIBLE);
                tv_label_btn.setText("("+incomeBean.getFromNickname()+")" );
                break;
            case 2:
            case 3:
                iv_income_head.setBackgroundResource(R.mipmap.plus_income_2_3);
                tv_label_btn.setVisibility(View.GONE);
                break;
            case 4:
                iv_income_head.setBackgroundResource(R.mipmap.plus_income_4);
                tv_label_btn.setVisibility(View.GONE);
                break;
            default:
                iv_income_head.setBackgroundResource(R.mipmap.plus_income_1);
                tv_label_btn.setVisibility(View.GONE);
                break;
        }

        View viewById = helper.getView(R.id.label_btn);
        int status = incomeBean.getStatus();
        // label_btn shows only when isPlus is false and the status is 1; any other status, or
        // isPlus set, hides it.
        if(isPlus){
            viewById.setVisibility(View.GONE);
        } else {
            if (status == 1) {
                viewById.setVisibility(View.VISIBLE);
            } else {
               viewById.setVisibility(View.GONE);
            }
        }
    }
}
