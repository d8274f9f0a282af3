/*
 * Filters a fixed list of JSON entries and shows the matches as two-line rows. performFiltering
 * builds a new match list from codiciAteco, which Android runs off the UI thread. publishResults
 * then swaps that list into suggerimenti, which getCount, getItem and getView read, and refreshes
 * the view. The full list is never changed.
 */
package com.mineto.taxbuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for the ATECO code field: the entries whose "code" starts with the typed text or
 * whose "description" contains it (ignoring case), each shown as code and description. A picked
 * suggestion puts exactly its code into the field.
 */
class ATECOAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final ArrayList<JSONObject> codiciAteco;
    /**
     * Starts empty, so nothing shows until the first filter result is published. The list is only
     * ever replaced whole, never edited in place.
     */
    private List<JSONObject> suggerimenti = new ArrayList<>();

    public ATECOAdapter(Context context, ArrayList<JSONObject> codiciAteco) {
        this.context = context;
        this.codiciAteco = codiciAteco;
    }

    @Override
    public int getCount() {
        return suggerimenti.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return suggerimenti.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same entry can get a different id after each new filter
        // result.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Only a null convertView is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).optString("code"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(getItem(position).optString("description"));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes the empty string, which every code starts with and
                // every description contains, so all entries match. For example, " 01.1" trims to
                // "01.1" and matches the code "01.11.00".
                String testo = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ITALIAN);
                ArrayList<JSONObject> trovati = new ArrayList<>();
                for (JSONObject o : codiciAteco) {
                    // Both sides are lowercased with the same Italian locale. A missing key reads
                    // as an empty string, which matches only when the typed text is empty.
                    if (o.optString("code").toLowerCase(Locale.ITALIAN).startsWith(testo)
                            || o.optString("description").toLowerCase(Locale.ITALIAN).contains(testo)) {
                        trovati.add(o);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = trovati;
                results.count = trovati.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This runs on the UI thread and takes the list from performFiltering as it is.
                // getCount and getView see the new matches after notifyDataSetChanged.
                suggerimenti = (List<JSONObject>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((JSONObject) resultValue).optString("code");
            }
        };
    }
}
