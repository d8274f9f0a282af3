// Stand-in for BottomSheetBuilder's dialog (com.github.rubensousa.bottomsheetbuilder, not served by any registry): a
// Material bottom sheet holding the menu's items.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetMenuDialog extends BottomSheetDialog {
    public BottomSheetMenuDialog(Context context) {
        super(context);
    }
}
