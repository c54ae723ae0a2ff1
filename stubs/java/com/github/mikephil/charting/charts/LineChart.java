// Stand-in for MPAndroidChart 3.0.x's LineChart, a plain renderer: it keeps the data, axes, description, legend
// and highlight, draws each data set as a polyline with circles over the axes' lines and labels, and selects the
// entry nearest a tap. It neither drags nor zooms. Subclasses draw markers in drawMarkers(Canvas).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private static final int LINE_COLOR = Color.GRAY;

    protected LineData mData;
    protected Highlight[] mIndicesToHighlight;

    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private OnChartValueSelectedListener selectionListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    // Dragging and zooming are not rebuilt: these settings are accepted and have no effect.

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Highlights the value, or clears the highlight when null, without telling the selection listener.
     */
    public void highlightValue(Highlight highlight) {
        mIndicesToHighlight = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /**
     * Returns the pixel position {x, y} of the highlighted value in the last drawn layout.
     */
    protected float[] getMarkerPosition(Highlight highlight) {
        // The library returns the highlight's drawX and drawY, which its renderer sets while
        // drawing; here the position is worked out again from the highlight's values against the
        // left axis.
        return new float[]{pixelX(highlight.getX()), pixelY(highlight.getY())};
    }

    /**
     * Draws the markers of the highlighted values, last in each frame. This chart has no marker of its own.
     */
    protected void drawMarkers(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        layoutContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, i, mData.getDataSetByIndex(i));
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(LINE_COLOR);
            canvas.drawRect(content, paint);
        }
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /**
     * Every ACTION_UP reaches this, even one that ends a drag, and picking the highlighted entry
     * again keeps it highlighted; the library's gesture detector takes single taps only and clears
     * a highlight that is tapped a second time.
     */
    private void selectNearest(float touchX, float touchY) {
        if (!hasEntries()) {
            return;
        }
        layoutContent();
        Highlight nearest = null;
        if (content.contains(touchX, touchY)) {
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                LineDataSet set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry entry = set.getEntryForIndex(j);
                    // Only the horizontal pixel distance counts, and on a tie the earlier data set
                    // and entry win; the library also weighs vertical distance between the data
                    // sets' closest entries.
                    float distance = Math.abs(pixelX(entry.getX()) - touchX);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        nearest = new Highlight(entry.getX(), entry.getY(), i);
                    }
                }
            }
        }
        highlightValue(nearest);
        if (selectionListener == null) {
            return;
        }
        if (nearest == null) {
            selectionListener.onNothingSelected();
        } else {
            selectionListener.onValueSelected(mData.getEntryForHighlight(nearest), nearest);
        }
    }

    /**
     * Takes the axis ranges from the data and leaves room round the content for the labels and legend.
     */
    private void layoutContent() {
        xAxis.calculate(mData.getXMin(), mData.getXMax());
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
        // Margins are fixed dp amounts; the library measures its offsets from the label widths and
        // the legend size.
        float left = dp(8) + (showsLabels(axisLeft) ? dp(32) : 0);
        float right = dp(8) + (showsLabels(axisRight) ? dp(32) : 0);
        float bottom = dp(8) + (showsLabels(xAxis) ? dp(16) : 0) + (legend.isEnabled() ? dp(16) : 0);
        content.set(left, dp(12), getWidth() - right, getHeight() - bottom);
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float pixelX(float x) {
        return content.left + fraction(x, xAxis) * content.width();
    }

    private float pixelY(float y) {
        // Every data set is scaled on the left axis's range, whichever axis it depends on in the
        // library; the right axis only draws its own lines and labels.
        return content.bottom - fraction(y, axisLeft) * content.height();
    }

    private static float fraction(float value, AxisBase axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return range == 0 ? 0 : (value - axis.getAxisMinimum()) / range;
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(LINE_COLOR);
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        setTextPaint(xAxis.getTextColor(), xAxis.getTextSize(), Paint.Align.CENTER);
        float step = xAxis.getLabelStep();
        for (float x = firstStep(xAxis, step); x <= xAxis.getAxisMaximum() + step / 1000f; x += step) {
            float px = pixelX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(LINE_COLOR);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px,
                        content.bottom + dp(14), paint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean onLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float edge = onLeft ? content.left : content.right;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(LINE_COLOR);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
            float zero = content.bottom - fraction(0, axis) * content.height();
            canvas.drawLine(content.left, zero, content.right, zero, paint);
        }
        setTextPaint(axis.getTextColor(), axis.getTextSize(), onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float step = axis.getLabelStep();
        for (float y = firstStep(axis, step); y <= axis.getAxisMaximum() + step / 1000f; y += step) {
            float py = content.bottom - fraction(y, axis) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(LINE_COLOR);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getValueFormatter().getFormattedValue(y, axis),
                        onLeft ? edge - dp(4) : edge + dp(4), py, paint);
            }
        }
    }

    private static float firstStep(AxisBase axis, float step) {
        if (step <= 0) {
            return Float.MAX_VALUE;
        }
        return (float) Math.ceil(axis.getAxisMinimum() / step) * step;
    }

    private void drawDataSet(Canvas canvas, int index, LineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(pixelX(entry.getX()), pixelY(entry.getY()));
            } else {
                path.lineTo(pixelX(entry.getX()), pixelY(entry.getY()));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(0);
        // Only a vertical gray line is drawn; the library's line chart also draws a horizontal
        // highlight line by default, both in the data set's highlight color.
        if (set.isHighlightIndicatorsEnabled() && valuesToHighlight()) {
            paint.setColor(LINE_COLOR);
            for (Highlight highlight : mIndicesToHighlight) {
                if (highlight.getDataSetIndex() == index) {
                    float px = pixelX(highlight.getX());
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        setTextPaint(Color.BLACK, 9f, Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float px = pixelX(entry.getX());
            float py = pixelY(entry.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px, py, dp(4), paint);
            paint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(px, py, dp(2), paint);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(Color.BLACK);
                // Values go through the left axis's formatter; the library formats them with the
                // data set's value formatter.
                canvas.drawText(formatValue(entry.getY()), px, py - dp(6), paint);
            }
        }
    }

    private String formatValue(float value) {
        return axisLeft.getValueFormatter().getFormattedValue(value, axisLeft);
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        setTextPaint(description.getTextColor(), description.getTextSize(), Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(8), getHeight() - dp(8), paint);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float x = dp(8);
        float baseline = getHeight() - dp(8);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - dp(8), x + dp(8), baseline, paint);
            setTextPaint(legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
            canvas.drawText(label, x + dp(12), baseline, paint);
            x += dp(20) + paint.measureText(label);
        }
    }

    private void setTextPaint(int color, float sizeDp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
        paint.setTextAlign(align);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
