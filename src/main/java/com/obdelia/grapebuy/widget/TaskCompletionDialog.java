/*
 * Shows a task-completion card with a user's avatar and nickname, filled in by one of three
 * setters. The layout holds two text groups, rl_task_one and rl_task1. setMainInvite shows
 * rl_task1 and fills its views, while setExtralInvite and setUnlockInvite show rl_task_one and
 * fill the other set, so exactly one group is visible after any setter. Every setter points the
 * get button at a handler that renders the whole rl_task_completion card into a bitmap, passes it
 * to ShareUtils.showSharePosterWX and closes the dialog. dealMadealType turns medal levels into
 * labels.
 */
package com.obdelia.grapebuy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.utils.ShareUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

public class TaskCompletionDialog extends Dialog {
    /**
     * Passed to Glide.with, which ties image loads to this Activity's lifecycle, and to the share
     * call.
     */
    Activity mContext;
    /**
     * Field names do not match view ids: shop_name_tv1 holds R.id.shop_name_tv, while
     * shop_name_tv11, titleTv21 and title_tv_slogan31 hold the ids ending in 1 and are the ones
     * setMainInvite fills.
     */
    TextView shop_name_tv1, titleTv2, title_tv_slogan3, title_tv_slogan4, shop_name_tv11, titleTv21, title_tv_slogan31;
    RelativeLayout rl_task_one, rl_task1;
    LinearLayout getBtn;
    ImageView colseIv;
    LinearLayout couponLl;
    ImageView img_head;
    TextView tv_name_dialog;
    /**
     * Root card that the get button renders into the shared poster bitmap, avatar and texts
     * included.
     */
    RelativeLayout rl_task_completion;

    public TaskCompletionDialog(Activity context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_task_completion);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        rl_task_completion = findViewById(R.id.rl_task_completion);
        img_head = findViewById(R.id.img_head);
        tv_name_dialog = findViewById(R.id.tv_name_dialog);
        shop_name_tv1 = findViewById(R.id.shop_name_tv);
        titleTv2 = findViewById(R.id.title_tv);
        title_tv_slogan3 = findViewById(R.id.title_tv_slogan);
        title_tv_slogan4 = findViewById(R.id.title_tv_slogan2);
        rl_task_one = findViewById(R.id.rl_task_one);
        rl_task1 = findViewById(R.id.rl_task1);
        shop_name_tv11 = findViewById(R.id.shop_name_tv1);
        titleTv21 = findViewById(R.id.title_tv1);
        title_tv_slogan31 = findViewById(R.id.title_tv_slogan1);
        getBtn = findViewById(R.id.ll_get_btn);
        colseIv = findViewById(R.id.close_iv);
        couponLl = findViewById(R.id.coupon_ll);
        colseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * 正常完成邀请任务设置
     */
    public void setMainInvite(String image, String nikeNme, String taskName, int integral, int medalType, View.OnClickListener onClick) {
        // Any exception is caught and only printed. A null taskName, for example, throws at
        // taskName.length(), leaving the visibility, listener, avatar and name already set but the
        // texts unchanged.
        try {
            rl_task_one.setVisibility(View.GONE);
            rl_task1.setVisibility(View.VISIBLE);
            // Each setter replaces this listener, so only the handler from the last call is
            // active.
            getBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snapshot is taken before dismiss(), while the card is still showing.
                    Bitmap bitmapFromView1 = QMUIDrawableHelper.createBitmapFromView(rl_task_completion);
                    ShareUtils.showSharePosterWX(mContext, bitmapFromView1);
                    dismiss();
                }
            });
            CornerTransform transformation =
                    new CornerTransform(mContext, DensityUtils.dp2px(mContext, 8.0F));
            transformation.setExceptCorner(false, false, true, true);
            // If the avatar load fails, ic_default_download is shown instead. Glide loads
            // asynchronously, so the image may arrive after the texts below are set.
            RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(transformation).circleCrop();
            Glide.with(mContext).load(image).apply(options).into(img_head);
            tv_name_dialog.setText(nikeNme);
            SpannableString spannableString4 = new SpannableString("完成" + taskName + "任务");
            // "完成" is two characters, so the span from 2 to taskName.length()+2 colors exactly the
            // task name. For taskName "ABC" the text is 完成ABC任务 and indices 2 to 5 (end exclusive)
            // are colored.
            spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#F54226")), 2, taskName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shop_name_tv11.setText(spannableString4);
            // medalType is mapped through dealMadealType; for example, 3 gives 金牌.
            titleTv21.setText("累计" + integral + "积分已解锁，即可提现\n" + dealMadealType(medalType) + "勋章就在不远处");
            title_tv_slogan31.setText("帮朋友省钱，是最快乐的事");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取勋章等级
     */
    private String dealMadealType(int medalType) {
        // Types 0, 1 and any value outside 2 to 7, including negatives, all map to 达人, while 2 to
        // 7 each have their own label. Every label is exactly two characters long, which the fixed
        // span in setUnlockInvite relies on.
        switch (medalType) {
            case 0:
            case 1:
                return "达人";
            case 2:
                return "银牌";
            case 3:
                return "金牌";
            case 4:
                return "明珠";
            case 5:
                return "银钻";
            case 6:
                return "金钻";
            case 7:
                return "皇冠";
            default:
                return "达人";
        }
    }

    /**
     * 拉新是第一生产力
     */
    public void setExtralInvite(String portrait, String nickName, int integral, View.OnClickListener onClick) {
        try {
            // Shows the rl_task_one group and hides rl_task1, the reverse of setMainInvite.
            rl_task_one.setVisibility(View.VISIBLE);
            rl_task1.setVisibility(View.GONE);
            getBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmapFromView1 = QMUIDrawableHelper.createBitmapFromView(rl_task_completion);
                    ShareUtils.showSharePosterWX(mContext, bitmapFromView1);
                    dismiss();
                }
            });
            CornerTransform transformation =
                    new CornerTransform(mContext, DensityUtils.dp2px(mContext, 8.0F));
            transformation.setExceptCorner(false, false, true, true);
            RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(transformation).circleCrop();
            Glide.with(mContext).load(portrait).apply(options).into(img_head);
            tv_name_dialog.setText(nickName);
            SpannableString spannableString4 = new SpannableString("完成额外邀请任务");
            // Indices 2 to 6 cover the four characters 额外邀请 in this fixed eight-character text.
            spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#F54226")), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shop_name_tv1.setText(spannableString4);
            titleTv2.setText("累计" + integral + "积分已解锁，即可提现");
            title_tv_slogan3.setText("拉新是第一生产力");
            title_tv_slogan4.setText("帮朋友省钱，是最快乐的事");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解锁某个勋章,并且完成勋章任务,月入过万只差一小步
     */
    public void setUnlockInvite(String image, String nikeNme, int integral, int medalType, View.OnClickListener onClick) {
        try {
            rl_task_one.setVisibility(View.VISIBLE);
            rl_task1.setVisibility(View.GONE);
            getBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmapFromView1 = QMUIDrawableHelper.createBitmapFromView(rl_task_completion);
                    ShareUtils.showSharePosterWX(mContext, bitmapFromView1);
                    dismiss();
                }
            });
            CornerTransform transformation =
                    new CornerTransform(mContext, DensityUtils.dp2px(mContext, 8.0F));
            transformation.setExceptCorner(false, false, true, true);
            RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(transformation).circleCrop();
            Glide.with(mContext).load(image).apply(options).into(img_head);
            tv_name_dialog.setText(nikeNme);
            SpannableString spannableString4 = new SpannableString("升级" + dealMadealType(medalType) + "勋章");
            // The span from 2 to 4 colors the medal label, which is always two characters long.
            // For medalType 5 the text is 升级银钻勋章 and 银钻 is colored.
            spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#F54226")), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shop_name_tv1.setText(spannableString4);
            titleTv2.setText("累计" + integral + "积分已解锁，即可提现\n" + dealMadealType(medalType) + "任务已解锁");
            title_tv_slogan3.setText("月入过万只差一小步");
            title_tv_slogan4.setText("帮朋友省钱，是最快乐的事");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
