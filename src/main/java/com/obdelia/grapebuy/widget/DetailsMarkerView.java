package com.obdelia.grapebuy.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.obdelia.grapebuy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The income chart's detail bubble: the date label of the tapped point (its x is the index into the labels
 * given to setTime) and its amount in yuan.
 */
public class DetailsMarkerView extends MarkerView {
    private final TextView mTimeTv;
    private final TextView mMoneyTv;
    private List<String> mTimes = new ArrayList<>();

    public DetailsMarkerView(Context context) {
        super(context, R.layout.item_chart_details);
        mTimeTv = findViewById(R.id.tv_chart_time);
        mMoneyTv = findViewById(R.id.tv_chart_money);
    }

    public void setTime(List<String> times) {
        mTimes = times;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        mTimeTv.setText(index < mTimes.size() ? mTimes.get(index) : "");
        mMoneyTv.setText(String.format(Locale.CHINA, "￥%.2f", e.getY()));
        super.refreshContent(e, highlight);
    }
}
