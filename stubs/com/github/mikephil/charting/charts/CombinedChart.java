// Stand-in for MPAndroidChart's CombinedChart (not served by any registry): a plain View that keeps the data it is
// set and draws it as plain bars and lines on a value axis labelled by the axis formatter. No touch gestures, legend,
// description or value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View {
    private static final float BAR_WIDTH = 0.85f;
    private final XAxis xAxis = new XAxis();
    private final AxisBase axisLeft = new AxisBase();
    private final AxisBase axisRight = new AxisBase();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CombinedData data;
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    // The stand-in has no gestures or highlighting: these settings have nothing to switch.
    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public AxisBase getAxisRight() {
        return axisRight;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private List<DataSet<? extends Entry>> dataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (data != null && data.getBarData() != null) sets.addAll(data.getBarData().getDataSets());
        if (data != null && data.getLineData() != null) sets.addAll(data.getLineData().getDataSets());
        return sets;
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        return (float) (magnitude * (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        for (DataSet<? extends Entry> set : dataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // With no entries at all this stub draws nothing. The library instead draws its no-data
        // text when no data has been set.
        if (xMin > xMax) return;
        xMin -= xAxis.spaceMin;
        xMax = xAxis.axisMaximum != null ? xAxis.axisMaximum : xMax + xAxis.spaceMax;
        float yStep = niceStep(Math.max(yMax - yMin, 1f) / Math.max(axisLeft.labelCount - 1, 1));
        final float yLo = (float) Math.floor(yMin / yStep) * yStep, yHi = (float) Math.ceil(yMax / yStep) * yStep;

        float density = getResources().getDisplayMetrics().density, gap = 4 * density;
        float textHeight = paint.getFontSpacing(), labelWidth = 0;
        for (float v = yLo; v <= yHi + yStep / 2; v += yStep) labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.label(v)));
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth + gap : 0);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth + gap : 0);
        boolean xBottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + (xAxis.isEnabled() && !xBottom ? textHeight + gap : textHeight / 2);
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xBottom ? textHeight + gap : textHeight / 2);
        float xScale = (right - left) / (xMax - xMin), yScale = (bottom - top) / (yHi - yLo);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStrokeWidth(density);
        for (float v = yLo; v <= yHi + yStep / 2; v += yStep) {
            float y = bottom - (v - yLo) * yScale;
            paint.setColor(Color.LTGRAY);
            if (axisLeft.drawGridLines) canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) canvas.drawText(axisLeft.label(v), left - gap - paint.measureText(axisLeft.label(v)), y + textHeight / 3, paint);
            // The right axis repeats the left axis's values, range and formatter. In the library
            // each axis has its own range and value formatter.
            if (axisRight.isEnabled()) canvas.drawText(axisLeft.label(v), right + gap, y + textHeight / 3, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.drawAxisLine) canvas.drawLine(left, top, left, bottom, paint);
        if (axisRight.isEnabled() && axisRight.drawAxisLine) canvas.drawLine(right, top, right, bottom, paint);

        float xStep = niceStep((xMax - xMin) / Math.max(xAxis.labelCount, 1));
        if (xAxis.granularityEnabled) xStep = Math.max(xStep, xAxis.granularity);
        if (xAxis.isEnabled()) {
            for (float v = (float) Math.ceil(xMin / xStep) * xStep; v <= xMax; v += xStep) {
                float x = left + (v - xMin) * xScale;
                paint.setColor(Color.LTGRAY);
                if (xAxis.drawGridLines) canvas.drawLine(x, top, x, bottom, paint);
                paint.setColor(Color.DKGRAY);
                String label = xAxis.label(v);
                canvas.drawText(label, x - paint.measureText(label) / 2, xBottom ? bottom + gap + textHeight * 0.8f : top - gap, paint);
            }
            if (xAxis.drawAxisLine) canvas.drawLine(left, xBottom ? bottom : top, right, xBottom ? bottom : top, paint);
        }

        float zero = bottom - (0 - yLo) * yScale, half = BAR_WIDTH * xScale / 2;
        List<BarDataSet> bars = data.getBarData() != null ? data.getBarData().getDataSets() : new ArrayList<BarDataSet>();
        for (BarDataSet set : bars) {
            paint.setColor(set.getBarShadowColor());
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - xMin) * xScale;
                if (drawBarShadow) canvas.drawRect(x - half, top, x + half, bottom, paint);
            }
        }
        for (BarDataSet set : bars) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = left + (e.getX() - xMin) * xScale, y = bottom - (e.getY() - yLo) * yScale;
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - half, Math.min(y, zero), x + half, Math.max(y, zero), paint);
            }
        }
        if (data.getLineData() == null) return;
        for (LineDataSet set : data.getLineData().getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = left + (e.getX() - xMin) * xScale, y = bottom - (e.getY() - yLo) * yScale;
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - xMin) * xScale, y = bottom - (e.getY() - yLo) * yScale;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                paint.setColor(Color.WHITE);
                if (set.isDrawCircleHoleEnabled()) canvas.drawCircle(x, y, set.getCircleHoleRadius() * density, paint);
            }
        }
    }
}
