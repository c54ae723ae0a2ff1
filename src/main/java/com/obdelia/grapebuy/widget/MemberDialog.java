/*
 * Displays a member's profile and income figures in a dialog, with buttons that copy the
 * invitation code or WeChat id to the clipboard. Callers fill the fields through chainable
 * setters, which only store values. show() then calls initDatas() to copy those values into the
 * views. initDatas() also runs once in the constructor, while every field is still null or 0.
 * initView() must run before initOpition() and initDatas(), which both use the found views.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.utils.BannerUtils;
import com.obdelia.grapebuy.utils.ToastUtils;

public class MemberDialog extends Dialog {

    /**
     * This context is used for Glide loads, toasts and the clipboard service.
     */
    Context context;

    private ImageView ivIcon;//头像

    private RelativeLayout ivClose;

    private ImageView ivDialogHeadMedal;

    private ImageView ivMedal;//头像的等级图标

    private TextView tvName;//名字
    private TextView tvInvitation;//邀请码
    private TextView tvWechart;//微信

    private Button btnInvitationCopy;//复制邀请码

    private Button btnWechatCopy;//复制微信

    private TextView tvFancount;//粉丝数

    private TextView tvTodayNumber;//今日收入
    private TextView tvSevenNumber;//7日预计收入
    private TextView tvLastNumber;//上一结算日收入
    private TextView tvCumulativeNumber;//累计收入

    private TextView tvLastTime;//上一结算时间
    private TextView tvRegisteTime;//注册时间


    private String iconPath;//头像

    private String name;//名字

    private String invitation;//邀请码

    private String wechart;//（如果为空，则显示未填写状态，不显示复制按钮）

    private String fancount;

    private String todaynumber;

    private String sevennumber;

    private String lastnumber;

    private String cumulativenumber;

    private String lasttime;

    private String registetime;

    /**
     * A value of 0 hides both medal images; 1, 2 and 3 each select an ivMedal image in
     * setivMedalType.
     */
    private int medalType;

    public MemberDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_member_info);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
        initOpition();

        // At this point every field is null or 0. The empty checks skip, the WeChat text is
        // cleared, and the copy button and both medal images end up hidden.
        initDatas();
    }

    /**
     * A field is written only when it is non-empty. A null or empty value leaves the layout's
     * text, or the text from an earlier show(), in place; the WeChat id alone is always written.
     */
    private void initDatas() {
        if (!TextUtils.isEmpty(getIconPath())) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_app_head)
                    .circleCrop();
            // Glide loads asynchronously. circleCrop makes the avatar round, and the default head
            // image is shown if the load fails.
            Glide.with(context)
                    .load(getIconPath())
                    .apply(options)
                    .into(ivIcon);
        }
        if (!TextUtils.isEmpty(getName())) {
            tvName.setText(TextUtils.isEmpty(getName()) ? "" : getName());
        }
        if (!TextUtils.isEmpty(getInvitation())) {
            tvInvitation.setText(getInvitation());
        }
        // This is written even when null or empty. setText(null) shows empty text, which makes
        // setButtonCopy hide the copy button.
        tvWechart.setText(getWechart());
        if (!TextUtils.isEmpty(getFancount())) {
            tvFancount.setText(getFancount());
        }
        if (!TextUtils.isEmpty(getTodaynumber())) {
            tvTodayNumber.setText(getTodaynumber());
        }
        if (!TextUtils.isEmpty(getSevennumber())) {
            tvSevenNumber.setText(getSevennumber());
        }
        if (!TextUtils.isEmpty(getLastnumber())) {
            // The amount is prefixed with the yen/yuan sign, so "12.50" shows as "¥12.50".
            tvLastNumber.setText("\u00A5" + getLastnumber());
        }
        if (!TextUtils.isEmpty(getCumulativenumber())) {
            tvCumulativeNumber.setText("\u00A5" + getCumulativenumber());
        }
        if (!TextUtils.isEmpty(getLasttime())) {
            tvLastTime.setText(getLasttime());
        }
        if (!TextUtils.isEmpty(getRegistetime())) {
            tvRegisteTime.setText(getRegistetime());
        }

        setivMedalType();

        setButtonCopy();
    }

    private void setButtonCopy() {
        // Reads the displayed text rather than the field, trimmed so that whitespace-only text
        // counts as empty. The button is hidden for empty text or the literal "未填写", and shown
        // otherwise.
        String wechaart = tvWechart.getText().toString().trim();
        if (TextUtils.isEmpty(wechaart) || wechaart.equals("未填写")) {
            btnWechatCopy.setVisibility(View.GONE);
        }else {
            btnWechatCopy.setVisibility(View.VISIBLE);

        }
    }

    private void setivMedalType() {
        // Type 2 shows both images, sets ivMedal to the supervision image and loads the head
        // medal. A negative type leaves ivMedal visible with no new image and hides the head medal
        // below. A type above 3 leaves both visible, with ivMedal keeping its earlier image.
        if (getMedalType() == 0) {
            ivMedal.setVisibility(View.GONE);
            ivDialogHeadMedal.setVisibility(View.GONE);
        } else {
            ivMedal.setVisibility(View.VISIBLE);
            ivDialogHeadMedal.setVisibility(View.VISIBLE);
            switch (getMedalType()) {
                case 1:
                    ivMedal.setImageResource(R.mipmap.owner);
                    break;
                case 2:
                    ivMedal.setImageResource(R.mipmap.supervision);
                    break;
                case 3:
                    ivMedal.setImageResource(R.mipmap.director);
                    break;
            }
        }
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_app_head).placeholder(R.mipmap.default_app_head)
                .circleCrop();
        // Reads the field directly, the same value getMedalType() returns. The placeholder shows
        // while the head medal loads.
        if (medalType > 0) {
            Glide.with(context).load(BannerUtils.dealChargeBanner(medalType)).apply(options).into(ivDialogHeadMedal);
        } else {
            ivDialogHeadMedal.setVisibility(View.GONE);
        }
    }

    private void initOpition() {
        ivClose.setOnClickListener(v -> this.dismiss());
        btnInvitationCopy.setOnClickListener(v -> {
            // Copies only when the invitation view has text; otherwise a toast is shown and the
            // clipboard is left unchanged.
            if (tvInvitation != null && !TextUtils.isEmpty(tvInvitation.getText())) {
                setCliboard(1);
            } else {
                ToastUtils.Companion.show(context, "您还没有邀请码！");
            }
        });
        btnWechatCopy.setOnClickListener(v -> {
            if (tvWechart != null && !TextUtils.isEmpty(tvWechart.getText())) {
                setCliboard(2);
            } else {
                ToastUtils.Companion.show(context, "您还没有邀请码！");
            }
        });
    }

    /**
     * Tag 1 copies the invitation text and tag 2 the WeChat text. Any other tag puts an empty
     * string on the clipboard with no toast. The clip's label is only its description; the copied
     * content is ocrText.
     */
    private void setCliboard(int tag) {
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String ocrText = "";
        if (tag == 1) {
            ocrText = tvInvitation.getText().toString();
            ToastUtils.Companion.show(context, "邀请码已复制！");
        } else if (tag == 2) {
            ocrText = tvWechart.getText().toString();
            ToastUtils.Companion.show(context, "微信号已复制！");
        }
        ClipData mClipData = ClipData.newPlainText("GrapeShopping_Dialog", ocrText);
        mClipboardManager.setPrimaryClip(mClipData);
    }

    /**
     * Each id must exist in dialog_member_info. A missing one leaves its field null, and the later
     * listener or setText call on it throws.
     */
    private void initView() {
        ivIcon = this.findViewById(R.id.iv_member_dialog_icon);
        ivDialogHeadMedal = this.findViewById(R.id.iv_dialog_head_medal);
        ivMedal = this.findViewById(R.id.tv_member_dialog_medal);
        ivClose = this.findViewById(R.id.iv_member_dialog_close);
        tvName = this.findViewById(R.id.tv_member_dialog_name);
        tvInvitation = this.findViewById(R.id.tv_member_dialog_invitation);
        tvWechart = this.findViewById(R.id.tv_member_dialog_wechart);
        tvFancount = this.findViewById(R.id.tv_member_dialog_fancount);
        btnInvitationCopy = this.findViewById(R.id.btn_member_dialog_invitation_copy);
        btnWechatCopy = this.findViewById(R.id.btn_member_dialog_wechat_copy);
        tvTodayNumber = this.findViewById(R.id.tv_member_dialog_today_number);
        tvSevenNumber = this.findViewById(R.id.tv_member_dialog_seven_number);
        tvLastNumber = this.findViewById(R.id.tv_member_dialog_last_number);
        tvCumulativeNumber = this.findViewById(R.id.tv_member_dialog_cumulative_number);
        tvLastTime = this.findViewById(R.id.tv_member_dialog_last_time);
        tvRegisteTime = this.findViewById(R.id.tv_member_dialog_registe_time);
    }


    @Override
    public void show() {
        // The window is shown first, then initDatas refreshes the views from the current fields.
        // Setters called after show() take effect only at the next show().
        super.show();
        initDatas();
    }

    public String getIconPath() {
        return iconPath;
    }

    /**
     * Each setter returns this dialog so calls can be chained, e.g. new
     * MemberDialog(ctx).setName(n).setMedalType(2).show().
     */
    public MemberDialog setIconPath(String iconPath) {
        this.iconPath = iconPath;
        return MemberDialog.this;
    }

    public String getName() {
        return name;
    }

    public MemberDialog setName(String name) {
        this.name = name;
        return MemberDialog.this;
    }

    public String getInvitation() {
        return invitation;
    }

    public MemberDialog setInvitation(String invitation) {
        this.invitation = invitation;
        return MemberDialog.this;
    }

    public String getWechart() {
        return wechart;
    }

    public MemberDialog setWechart(String wechart) {
        this.wechart = wechart;
        return MemberDialog.this;
    }

    public String getFancount() {
        return fancount;
    }

    public MemberDialog setFancount(String fancount) {
        this.fancount = fancount;
        return MemberDialog.this;
    }

    public String getTodaynumber() {
        return todaynumber;
    }

    public MemberDialog setTodaynumber(String todaynumber) {
        this.todaynumber = todaynumber;
        return MemberDialog.this;
    }

    public String getSevennumber() {
        return sevennumber;
    }

    public MemberDialog setSevennumber(String sevennumber) {
        this.sevennumber = sevennumber;
        return MemberDialog.this;
    }

    public String getLastnumber() {
        return lastnumber;
    }

    public MemberDialog setLastnumber(String lastnumber) {
        this.lastnumber = lastnumber;
        return MemberDialog.this;
    }

    public String getCumulativenumber() {
        return cumulativenumber;
    }

    public MemberDialog setCumulativenumber(String cumulativenumber) {
        this.cumulativenumber = cumulativenumber;
        return MemberDialog.this;
    }

    public String getLasttime() {
        return lasttime;
    }

    public MemberDialog setLasttime(String lasttime) {
        this.lasttime = lasttime;
        return MemberDialog.this;
    }

    public String getRegistetime() {
        return registetime;
    }

    public MemberDialog setRegistetime(String registetime) {
        this.registetime = registetime;
        return MemberDialog.this;
    }

    public int getMedalType() {
        return medalType;
    }

    public MemberDialog setMedalType(int medalType) {
        this.medalType = medalType;
        return MemberDialog.this;
    }
}
