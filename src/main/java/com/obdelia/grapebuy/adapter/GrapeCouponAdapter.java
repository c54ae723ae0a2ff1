/*
 * Renders the coupon list as expandable groups. Title rows (type 1) show an icon picked by coupon
 * status and open or close on click. Content rows (type 2) show one multi-line text built from a
 * CouponBean. That text is made of the time the coupon was obtained, a source line that depends on
 * how it was obtained, and a status line. For status 3, the status line holds the activation and
 * use times.
 */
package com.obdelia.grapebuy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.CouponBean;
import com.obdelia.grapebuy.bean.CouponContentBean;
import com.obdelia.grapebuy.bean.CouponTitleExpandBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class GrapeCouponAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    public GrapeCouponAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_coupon_title);
        addItemType(TYPE_CONTENT, R.layout.item_coupon_content);

    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                ImageView iv_coupon_title_item = helper.getView(R.id.iv_coupon_title_item);
                final CouponTitleExpandBean lv0 = (CouponTitleExpandBean) item;
                // Status codes 0 to 3 each choose a drawable. Any other status sets no image here.
                switch (lv0.status) {
                    case 0: //未激活
                        iv_coupon_title_item.setImageResource(R.drawable.selector_coupon_nonactivated);
                        break;
                    case 1: //已激活
                        iv_coupon_title_item.setImageResource(R.drawable.selector_coupon_activated);
                        break;
                    case 2: //使用中
                        iv_coupon_title_item.setImageResource(R.drawable.selector_coupon_in_use);
                        break;
                    case 3: //使用过
                        iv_coupon_title_item.setImageResource(R.drawable.selector_coupon_use);
                        break;
                }

                // The selected state mirrors the expanded flag, so a state-list drawable can look
                // different for open and closed groups.
                if (lv0.isExpanded()) {
                    iv_coupon_title_item.setSelected(true);
                } else {
                    iv_coupon_title_item.setSelected(false);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Titles with status 2 ignore taps entirely, so those groups never expand
                        // or collapse from a click.
                        if (lv0.status == 2) return;
                        // The position is read at click time because expanding or collapsing other
                        // groups shifts it after binding.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CONTENT:
                CouponContentBean comQuestionBean = (CouponContentBean) item;
                CouponBean bean = comQuestionBean.bean;
                int status = bean.getStatus(); //当前状态
                String getUserNickName = bean.getGetUserNickName(); //邀请人昵称
                // The nickname is cut to its first six characters, so an eight-character name
                // keeps six. A null or empty name becomes an empty string, so the formatted lines
                // never print null.
                if (!TextUtils.isEmpty(getUserNickName)) {
                    if (getUserNickName.length() > 6)
                        getUserNickName = getUserNickName.substring(0, 6);
                } else {
                    getUserNickName = "";
                }
                int getWay = bean.getGetWay(); //如何获得的（邀请 赠送）
                // SimpleDateFormat.format accepts a Date or a Number, so this one formatter also
                // handles the long activation and use times below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                String getTime = sdf.format(comQuestionBean.bean.getGetDate());
                String first = String.format("通过邀请用户[%s]获得此券", getUserNickName);
                String first2 = "";
                String second = "";
                // getWay 1 picks the wording for a coupon the user received by registering through
                // someone's invitation. Every other value is worded as earned by inviting that
                // user.
                if (getWay == 1) { //赠送
                    first2 = String.format("您通过用户【%s】的邀请成功注册成为葡萄用户，获得此券", getUserNickName);
                } else {
                    first2 = String.format("通过邀请用户【%s】获得此券", getUserNickName);
                }
                // Statuses 1 and 2 produce the same text. A status outside 0 to 3 leaves the
                // second line empty.
                switch (status) {
                    case 0: //未购买
                        if (getWay == 1) {
                            second = String.format("但您还未通过葡萄购买商品\n您的券未激活 快去购物吧～",getUserNickName);
                        } else {
                            second = String.format("【%s】还未购买过零元商品\n您的券未激活 快去帮助他吧～",getUserNickName);
                        }

                        break;
                    case 1: //已激活未被使用
                        if (getWay == 1) {
                            second = String.format("但您还已通过葡萄购买商品并支付\n此券已激活 快去抢购吧～",getUserNickName);
                        } else {
                            second = String.format("【%s】已经成功购买过零元购商品并支付\n此券已激活 快去抢购吧～",getUserNickName);
                        }

                        break;
                    case 2: //使用中(享受零元购)
                        if (getWay == 1) {
                            second = String.format("但您还已通过葡萄购买商品并支付\n此券已激活 快去抢购吧～",getUserNickName);
                        } else {
                            second = String.format("【%s】已经成功购买过零元购商品并支付\n此券已激活 快去抢购吧～",getUserNickName);
                        }
                        break;
                    case 3: //使用过
                        // Only used coupons show both timestamps, each formatted with the same
                        // pattern as the obtained time.
                        long activateDate = bean.getActivateDate();//激活时间
                        long usedDate =  bean.getUsedDate();
                        String format1 = sdf.format(activateDate);
                        String format2 = sdf.format(usedDate);
                        second = String.format("该券在%s被激活\n该券在%s被使用\n快去邀请好友继续拿券吧～",format1,format2);
                        break;
                }
                // The three parts are joined with newlines into a single TextView: the time, then
                // the source line, then a status line that itself spans two or three lines.
                String content = getTime + "\n" + first2 + "\n" + second;
                helper.setText(R.id.content_time1, content);

                break;
        }
    }

}
