// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): a line through entries, with a circle on each.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 8f;
    private float circleHoleRadius = 4f;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        // The radius is stored as given, in dp and with no lower bound. MPAndroidChart converts it
        // to pixels and ignores a radius below 1.
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** In dp. */
    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }
}
