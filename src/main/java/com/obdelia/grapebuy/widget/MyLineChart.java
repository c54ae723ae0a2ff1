/*
 * A LineChart that draws up to three optional markers for each highlighted entry instead of the
 * chart's own marker. Positions come from the entry's screen point. The position marker is centred
 * on the point's x at the bottom edge, the round marker is centred on the point, and the details
 * view sits just above the round marker. The setters can be called in any order; a marker left
 * null is skipped.
 */
package com.obdelia.grapebuy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A line chart that marks a highlighted point with three markers: a round one on the point, a position one on
 * the bottom edge below it and the detail bubble above it.
 */
public class MyLineChart extends LineChart {
    private DetailsMarkerView mDetailsMarkerView;
    private PositionMarker mPositionMarker;
    private RoundMarker mRoundMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        mDetailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        mPositionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        mRoundMarker = roundMarker;
    }

    /**
     * True while none of the three markers is set.
     */
    public boolean isMarkerAllNull() {
        return mDetailsMarkerView == null && mPositionMarker == null && mRoundMarker == null;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // Returns before the loop when there is nothing to draw. The base drawMarkers is never
        // called, so a marker set with the chart's own setMarker does not appear.
        if (isMarkerAllNull() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry entry = mData.getEntryForHighlight(highlight);
            // A highlight may no longer match an entry, e.g. after the data changed; that one is
            // skipped.
            if (entry == null) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            // Stays 0 without a round marker, so the details view then sits directly above the
            // point.
            float roundHeight = 0;
            if (mPositionMarker != null) {
                // refreshContent comes before each draw so the marker shows this entry's content
                // and is laid out at its size.
                mPositionMarker.refreshContent(entry, highlight);
                mPositionMarker.draw(canvas, pos[0] - mPositionMarker.getWidth() / 2f, getHeight() - mPositionMarker.getHeight());
            }
            if (mRoundMarker != null) {
                mRoundMarker.refreshContent(entry, highlight);
                roundHeight = mRoundMarker.getHeight();
                // E.g. point (200, 150) and a 20x20 round marker: drawn from (190, 140), centred
                // on the point.
                mRoundMarker.draw(canvas, pos[0] - mRoundMarker.getWidth() / 2f, pos[1] - roundHeight / 2f);
            }
            if (mDetailsMarkerView != null) {
                mDetailsMarkerView.refreshContent(entry, highlight);
                // Continuing the example, an 80x40 details view starts at (160, 100): its bottom
                // edge touches the round marker's top.
                mDetailsMarkerView.draw(canvas, pos[0] - mDetailsMarkerView.getWidth() / 2f,
                        pos[1] - roundHeight / 2f - mDetailsMarkerView.getHeight());
            }
        }
    }
}
