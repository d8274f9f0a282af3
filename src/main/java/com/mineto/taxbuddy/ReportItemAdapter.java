/*
 * Binds ReportItem rows to two layouts: headers that show a title, and summary rows that show a
 * title, an amount in euro, an indent and an optional info button. getViewTypeCount and
 * getItemViewType keep recycled views within their own type, so the ViewHolder from the tag always
 * matches the layout. For summary rows every visual property is reset on each bind, because
 * recycled views keep whatever padding and visibility an earlier row gave them. Tapping the info
 * button opens a modal tooltip with the item's explanation.
 */
package com.mineto.taxbuddy;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

//Questo adapter deve gestire due tipi di righe: righe intestazione e voci di riepilogo.

class ReportItemAdapter extends ArrayAdapter<ReportItem> {

    public ReportItemAdapter(final Context context, ArrayList<ReportItem> reportItems) {
        // The layout passed here does not set the look of the rows; getView inflates a layout for
        // each type.
        super(context, R.layout.report_item, reportItems);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Get the data item for this position
        final ReportItem reportItem = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (getItemViewType(position) == 0){
                convertView = inflater.inflate(R.layout.report_header, parent, false);
            }
            else{
                convertView = inflater.inflate(R.layout.report_item, parent, false);
            }
            viewHolder.tvTitolo = (TextView) convertView.findViewById(R.id.tvTitolo);
            viewHolder.tvAmmontare = (TextView) convertView.findViewById(R.id.tvAmmontare);
            // In a header layout this lookup may find nothing; header rows never use the button.
            viewHolder.ivInfoButton = (ImageView) convertView.findViewById(R.id.ivInfoButton);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Populate the data into the template view using the data object
        viewHolder.tvTitolo.setText(reportItem.titolo);
        // Only summary rows get an amount, padding and info button; headers keep just their title.
        if (getItemViewType(position) == 1) {
            viewHolder.tvAmmontare.setText(TaxManUtilities.numberFormatter().format(reportItem.ammontare) + " €");

            if (reportItem.indented) {
                //This sets text indentation in items
                int dps = 42;
                final float scale = this.getContext().getResources().getDisplayMetrics().density;
                int pixels = (int) (dps * scale);

                viewHolder.tvTitolo.setPadding(pixels, 0, 0, 0);
            }
            else{
                // Non-indented rows get 12 dp explicitly, for example 24 px at density 2.0, so a
                // recycled indented view loses its wider padding.
                int dps = 12;
                final float scale = this.getContext().getResources().getDisplayMetrics().density;
                int pixels = (int) (dps * scale);

                viewHolder.tvTitolo.setPadding(pixels, 0, 0, 0);
            }

            if (reportItem.spiegazione != null){
                viewHolder.ivInfoButton.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind so a recycled button shows the current
                // row's explanation.
                viewHolder.ivInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SimpleTooltip.Builder(parent.getContext())
                                .anchorView(viewHolder.ivInfoButton)
                                .text(reportItem.spiegazione)
                                .textColor(Color.WHITE)
                                .gravity(Gravity.START)
                                .maxWidth(R.dimen.simpletooltip_max_width)
                                .focusable(true)
                                .transparentOverlay(true)
                                .dismissOnInsideTouch(true)
                                .dismissOnOutsideTouch(true)
                                .modal(true)
                                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                                    @Override
                                    public void onDismiss(SimpleTooltip tooltip) {
                                        tooltip.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    }
                });
            }
            else{
                // Rows without an explanation hide the button entirely, GONE removing it from the
                // layout.
                viewHolder.ivInfoButton.setVisibility(View.GONE);
            }
        }

        // Return the completed view to render on screen
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView keep separate pools of recycled views for headers and summary
        // rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ReportItem reportItem = getItem(position);
        if (reportItem.header){
            return 0;
        }
        else{
            return 1;
        }
    }

    // View lookup cache
    private static class ViewHolder {
        TextView tvTitolo;
        TextView tvAmmontare;
        ImageView ivInfoButton;
    }
}
