// Stand-in for MPAndroidChart's DataSet (not served by any registry): a labelled list of entries with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> entries;
    private int[] colors = {Color.rgb(140, 234, 255)};

    /** A null list starts an empty one. The label names the set in a legend, which the stand-in does not draw. */
    public DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<T>();
    }

    public boolean addEntry(T entry) {
        return entries.add(entry);
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colours repeat over the entries in order. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /** The stand-in draws no value labels: nothing to switch. */
    public void setDrawValues(boolean enabled) {
    }
}
