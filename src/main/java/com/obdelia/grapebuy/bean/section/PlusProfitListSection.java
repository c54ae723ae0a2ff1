package com.obdelia.grapebuy.bean.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.obdelia.grapebuy.bean.PlusProfitList;

/**
 * A row is either a text header or an item wrapping one PlusProfitList.
 */
public class PlusProfitListSection extends SectionEntity<PlusProfitList> {
    public PlusProfitList incomeBean;

    /**
     * 如果是 Header 类型，就把 header字段写上，isHeader赋值为true
     *
     * @param isHeader 默认一个控制,这里一般都是true
     * @param header   header字段填上文字
     */
    public PlusProfitListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }


    /**
     * 对于普通的类型,根据自定义的Bean
     *
     * @param profitIncomeBean bean实体类
     */
    public PlusProfitListSection(PlusProfitList profitIncomeBean) {
        super(profitIncomeBean);
        // Also kept in a public field; header rows leave this field null.
        this.incomeBean = profitIncomeBean;
    }
}
