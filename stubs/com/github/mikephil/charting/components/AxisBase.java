// Stand-in for MPAndroidChart's AxisBase (not served by any registry): the settings and labels of one chart axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int labelCount = 6;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public Float axisMaximum;
    public float spaceMin;
    public float spaceMax;
    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label of a value: the formatter's when one is set, else the value with up to one decimal. */
    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : new DecimalFormat("0.#").format(value);
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public void setSpaceMax(float space) {
        spaceMax = space;
    }
}
