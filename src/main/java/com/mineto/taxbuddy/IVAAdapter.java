/*
 * Shows an array of Double rates in a spinner as Italian-formatted percentages. ArrayAdapter
 * builds the closed view and each drop-down row from the standard spinner layouts, and percentuale
 * then replaces the row's text.
 */
package com.mineto.taxbuddy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

/** The VAT rates of a spinner, shown as percentages; position i is rate i of the array. */
class IVAAdapter extends ArrayAdapter<Double> {

    public IVAAdapter(Context context, Double[] valoriIVA) {
        super(context, android.R.layout.simple_spinner_item, valoriIVA);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because ArrayAdapter, given no field id, requires its layout to be a
        // TextView.
        return percentuale((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return percentuale((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    private TextView percentuale(TextView view, int position) {
        // Italian formatting with a comma separator: 22.0 shows as "22%" and 4.5 as "4,5%".
        view.setText(NumberFormat.getInstance(Locale.ITALY).format(getItem(position)) + "%");
        return view;
    }
}
