/*
 * Asks whether to search for or view an item, showing its title and an optional picture. One
 * cancel listener serves both cancel views, and one search listener serves the search text and the
 * four platform rows. That listener can tell the sources apart only by the View it receives.
 * setInfo fills the texts and image and can be called again to reuse the dialog.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdelia.grapebuy.R;

/**
 * 淘口令搜索提示框
 */
public class SearchTKLDialog extends Dialog {

    Context mContext;

    TextView mTitle;
    TextView cancle;
    ImageView pic;
    LinearLayout ll_dialog_search_cancel;
    LinearLayout ll_search_tao;
    LinearLayout ll_search_jd;
    LinearLayout ll_search_pdd;
    LinearLayout ll_search_wph;
    TextView tipTv;
    TextView search;

    public SearchTKLDialog(Context context, View.OnClickListener cancleLis, View.OnClickListener searchLis) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_tkl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mTitle = (TextView) findViewById(R.id.title);
        cancle = (TextView) findViewById(R.id.cancle);
        search = (TextView) findViewById(R.id.search);
        pic = (ImageView) findViewById(R.id.pic);
        tipTv = (TextView)findViewById(R.id.tip_tv);
        ll_dialog_search_cancel = (LinearLayout) findViewById(R.id.ll_dialog_search_cancel);

        ll_search_tao = (LinearLayout) findViewById(R.id.ll_search_tao);
        ll_search_jd = (LinearLayout) findViewById(R.id.ll_search_jd);
        ll_search_pdd = (LinearLayout) findViewById(R.id.ll_search_pdd);

        ll_search_pdd = (LinearLayout) findViewById(R.id.ll_search_pdd);
        ll_search_wph = (LinearLayout) findViewById(R.id.ll_search_wph);

        // Neither listener is made to dismiss here, so only back and outside taps close the dialog
        // without the caller's help.
        cancle.setOnClickListener(cancleLis);
        ll_dialog_search_cancel.setOnClickListener(cancleLis);
        search.setOnClickListener(searchLis);
        ll_search_tao.setOnClickListener(searchLis);
        ll_search_jd.setOnClickListener(searchLis);
        ll_search_pdd.setOnClickListener(searchLis);
        ll_search_wph.setOnClickListener(searchLis);
    }

    /**
     * isTBItem true gives the "搜索相似商品" button and the search tip; false gives "查看" and the view
     * tip. An empty or null picUrl hides the picture instead of loading it, and a later call with
     * a URL shows it again.
     */
    public void setInfo(String title, String picUrl, boolean isTBItem) {
        mTitle.setText(title);
        search.setText(isTBItem ? "搜索相似商品" : "查看");
        tipTv.setText(isTBItem ? "您是否搜索以下商品" : "您是否查看以下商品");
        if (TextUtils.isEmpty(picUrl)) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(picUrl).into(pic);
        }
    }
}
