// Stand-in for BottomSheetBuilder (com.github.rubensousa.bottomsheetbuilder, not served by any registry): builds a
// Material bottom sheet dialog from a menu resource, its visible items as a list (mode 0) or a grid (mode 1); a tap on
// an item closes the sheet and calls the item click listener with that item.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

public class BottomSheetBuilder {
    public static final int MODE_GRID = 1;
    private final Context context;
    private int mode;
    private int backgroundColor = Color.WHITE;
    private int itemTextColor = Color.BLACK;
    private int menuRes;
    private BottomSheetItemClickListener listener;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public BottomSheetBuilder setItemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public BottomSheetBuilder setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only the menu's top-level visible items become rows here, as plain text views; a submenu's
     * items get no rows of their own. The library instead shows each submenu as a header followed
     * by its items.
     */
    public BottomSheetMenuDialog createDialog() {
        final BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context);
        Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(mode == MODE_GRID ? 3 : 1);
        grid.setBackgroundColor(backgroundColor);
        grid.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setTextColor(itemTextColor);
            view.setPadding(pad / 2, pad, pad / 2, pad);
            view.setGravity(mode == MODE_GRID ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            view.setCompoundDrawablePadding(pad / 2);
            if (mode == MODE_GRID) view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, item.getIcon(), null, null);
            else view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) listener.onBottomSheetItemClick(item);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(view, params);
        }
        dialog.setContentView(grid);
        return dialog;
    }
}
