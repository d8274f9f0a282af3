/*
 * Feeds ExpenseCategory rows from a Realm collection into list row views. getView inflates the row
 * layout once and caches its three child views in a ViewHolder tag. It then fills in the icon, the
 * name and a deduction text. The wording of that text depends on the configured regime, the
 * category's regolaDeduzione and isAgenteDiCommercio.
 */
package com.mineto.taxbuddy;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

class ExpenseCategoryAdapter extends RealmBaseAdapter<ExpenseCategory> implements ListAdapter {

    private static class ViewHolder {
        ImageView ivIconaCategoria;
        TextView tvNomeCategoria;
        TextView tvDeduzioni;
    }

    public ExpenseCategoryAdapter(OrderedRealmCollection<ExpenseCategory> realmResults) {
        super(realmResults);
    }

    /**
     * Maps macrocategoria 1 to 8 to their own drawables and every other value, such as the 9 set
     * by the detrazione constructor, to R.drawable.generic. The switch unboxes the Integer, so
     * null throws NullPointerException.
     */
    Integer getDrawableForMacrocategory(Integer macrocategory) {
        // Based on the macrocategory, return the appropriate drawable
        switch (macrocategory) {
            case 1:
                return R.drawable.restaurant;
            case 2:
                return R.drawable.office;
            case 3:
                return R.drawable.car;
            case 4:
                return R.drawable.gifts;
            case 5:
                return R.drawable.computer;
            case 6:
                return R.drawable.taxes;
            case 7:
                return R.drawable.phone;
            case 8:
                return R.drawable.suit;
            default:
                return R.drawable.generic;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder as its tag, so findViewById runs only
        // when a new row is inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.category_spinner_dropdown_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.ivIconaCategoria = (ImageView) convertView.findViewById(R.id.ivIconaCategoria);
            viewHolder.tvNomeCategoria = (TextView) convertView.findViewById(R.id.tvNomeCategoria);
            viewHolder.tvDeduzioni = (TextView) convertView.findViewById(R.id.tvDeduzioni);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (adapterData != null) {
            final ExpenseCategory category = adapterData.get(position);

            viewHolder.ivIconaCategoria.setImageResource(getDrawableForMacrocategory(category.realmGet$macrocategoria()));
            viewHolder.tvNomeCategoria.setText(category.realmGet$nome());

            // Under regime 3 the text also shows IVA, and the Commercio amounts are used when
            // isAgenteDiCommercio is true. A detrazione category with regolaDeduzione 4 gets only
            // the Detrazione IRPEF label.
            if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3) {
                if (category.realmGet$regolaDeduzione() != 4) {
                    if (TaxManUtilities.isAgenteDiCommercio()) {
                        Log.d("Test", "Categoria: " + category.realmGet$nome());
                        viewHolder.tvDeduzioni.setText("Deduzione: " + TaxManUtilities.numberFormatter().format(category.realmGet$ammontareDeducibileCommercio()) + "%, IVA: " + TaxManUtilities.numberFormatter().format(category.realmGet$ivaDeducibileCommercio()) + "%");
                    } else {
                        viewHolder.tvDeduzioni.setText("Deduzione: " + TaxManUtilities.numberFormatter().format(category.realmGet$ammontareDeducibile()) + "%, IVA: " + TaxManUtilities.numberFormatter().format(category.realmGet$ivaDeducibile()) + "%");
                    }
                } else {
                    viewHolder.tvDeduzioni.setText("Detrazione IRPEF");
                }
            } else {
                // regolaDeduzione is not checked here, so a detrazione category shows its 100.0
                // amount as a percentage.
                viewHolder.tvDeduzioni.setText("Deduzione: " + TaxManUtilities.numberFormatter().format(category.realmGet$ammontareDeducibile()) + "%");
            }
        }

        return convertView;
    }
}
