/*
 * A chart marker view that inflates item_chart_post and otherwise keeps MarkerView's default
 * behavior.
 */
package com.obdelia.grapebuy.widget;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.obdelia.grapebuy.R;

public class PositionMarker extends MarkerView {
    public PositionMarker(Context context) {
        super(context, R.layout.item_chart_post);
    }
}
