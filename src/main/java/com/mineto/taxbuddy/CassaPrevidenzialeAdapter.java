/*
 * ArrayAdapter that shows each fund's name in a cassa_item row. It recycles rows by keeping a
 * ViewHolder in each view's tag, so findViewById runs once per inflated row.
 */
package com.mineto.taxbuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.realm.RealmList;

class CassaPrevidenzialeAdapter extends ArrayAdapter<CassaPrevidenziale> {

    public CassaPrevidenzialeAdapter(Context context, RealmList<CassaPrevidenziale> casse) {
        super(context, R.layout.cassa_item, casse);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CassaPrevidenziale cassa = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // No recycled row is available, so one is inflated and its TextView is looked up once and
        // stored in the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.cassa_item, parent, false);
            viewHolder.tvNomeCassa = (TextView) convertView.findViewById(R.id.tvNomeCassa);

            result = convertView;
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // The text is set on both paths, so a recycled row never shows the previous fund's name.
        viewHolder.tvNomeCassa.setText(cassa.realmGet$nome());

        return result;
    }

    private static class ViewHolder {
        TextView tvNomeCassa;
    }
}
