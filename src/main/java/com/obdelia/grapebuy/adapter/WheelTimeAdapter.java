/*
 * Supplies the wheel's rows, one TextView per TimeDay showing its time field.
 */
package com.obdelia.grapebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.TimeDay;
import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * The month wheel's rows: each shows a TimeDay's time text.
 */
public class WheelTimeAdapter extends BaseWheelAdapter<TimeDay> {
    private final Context mContext;

    /**
     * The context is kept only to get a LayoutInflater for new rows.
     */
    public WheelTimeAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when the wheel passes one; otherwise inflates
        // item_wheel_time, whose root the cast requires to be a TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_wheel_time, parent, false);
        textView.setText(getItem(position).time);
        return textView;
    }
}
