/*
 * Shows profit income grouped into sections. Header rows show the section title. Item rows show
 * one ProfitIncomeBean: its type, amount and time, the source nickname, a rank tag for business
 * type 2, the source portrait loaded by Glide, and a platform label. The Glide options are built
 * once in the constructor and shared by every row. They crop portraits to circles and fall back to
 * the default head image on error.
 */
package com.obdelia.grapebuy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.ProfitIncomeBean;
import com.obdelia.grapebuy.bean.section.ProfitIncomeSection;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;

import java.util.List;

public class IncomeDetailNewAdapter extends BaseSectionQuickAdapter<ProfitIncomeSection, BaseViewHolder> {

    RequestOptions options;

    public IncomeDetailNewAdapter(int layoutResId, int sectionHeadResId, @Nullable List<ProfitIncomeSection> data) {
        super(layoutResId, sectionHeadResId, data);

        options = new RequestOptions()
                .error(R.mipmap.default_app_head).circleCrop();
    }


    @Override
    protected void convertHead(BaseViewHolder helper, ProfitIncomeSection item) {
        helper.setText(R.id.tv_income_head, item.header);
    }

    /**
     * Level 1 maps to A, and every other value, including 0 and negatives, maps to A+. For
     * example, level 3 shows "(A+)".
     */
    private String dealRank(int rank) {
        switch (rank) {
            case 1:
                return "A";
        }
        return "A+";
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitIncomeSection section) {

        ProfitIncomeBean item = section.incomeBean;
        // A section with no bean sets no views and returns early.
        if(item == null) return;

        helper.setText(R.id.type_tv, item.getBusinessTypeName())
                .setText(R.id.add_money_tv, MoneyUtils.calculateMoneyTwo(item.getAmount()))
                .setText(R.id.time_tv, TimeUtils.getSimpleIncomeTime(item.getCreateDate()));

        // Only business type 2 shows a rank in parentheses beside the nickname. Other types set
        // the rank text to empty, so a recycled row does not keep an old tag.
        if (item.getBusinessType() == 2) {
            int fromLevel = item.getFromLevel();
            String s = dealRank(fromLevel);
            String fromNickname = item.getFromNickname();
            if (TextUtils.isEmpty(fromNickname)) fromNickname = "";
            String prefix = "(" + s + ")";
            helper.setText(R.id.tv_income_head, fromNickname);
            helper.setText(R.id.tv_income_head_rank, prefix);
        } else {
            helper.setText(R.id.tv_income_head, item.getFromNickname());
            helper.setText(R.id.tv_income_head_rank, "");
        }

        ImageView iv_income_head = helper.getView(R.id.iv_income_head);
        // mContext is the adapter's context from the base class, and Glide uses it to load the
        // portrait.
        Glide.with(mContext).load(item.getFromPortrait()).apply(options).into(iv_income_head);


        if (TextUtils.isEmpty(item.getPlatformName())) {
            helper.setText(R.id.label_btn, "葡萄官方");
        } else {
            helper.setText(R.id.label_btn, item.getPlatformName());
        }
    }
}
