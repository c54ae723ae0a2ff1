// Stand-in for MPAndroidChart 3.0.x's axis base: the range (set, or taken from the data), the lines and labels to
// draw, the label step and formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.##");

    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity;
    private IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
        customMinimum = true;
    }

    public void setAxisMaximum(float maximum) {
        axisMaximum = maximum;
        customMaximum = true;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * Takes the range from the data on each side that was not set, widening an empty range.
     */
    public void calculate(float dataMinimum, float dataMaximum) {
        if (!customMinimum) {
            axisMinimum = dataMinimum;
        }
        if (!customMaximum) {
            axisMaximum = dataMaximum;
        }
        if (axisMaximum - axisMinimum == 0) {
            if (!customMaximum) {
                axisMaximum += 1;
            }
            if (!customMinimum) {
                axisMinimum -= 1;
            }
        }
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * The distance between labels and grid lines: about a sixth of the range, a whole multiple of the granularity
     * when one is set.
     */
    public float getLabelStep() {
        float step = (axisMaximum - axisMinimum) / 6f;
        if (granularity > 0) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        return step;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            return (value, axis) -> DEFAULT_FORMAT.format(value);
        }
        return valueFormatter;
    }
}
