/*
 * Checks that ATECOAdapter, given JSON entries with a code and a description, filters an
 * AutoCompleteTextView's suggestions by either one, and that completing a suggestion puts its code
 * in the field.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ATECOAdapterTest {

    private static JSONObject ateco(String code, String description) throws Exception {
        return new JSONObject().put("code", code).put("description", description);
    }

    /** Waits for the filter, which runs on its own thread and answers on the main one. */
    private static void type(AutoCompleteTextView field, String text, int expected) throws InterruptedException {
        field.setText(text);
        // The loop polls up to 200 times at 10 ms each, about two seconds, and idles the main
        // looper each time so posted filter results arrive; a failure message shows the typed
        // text.
        for (int i = 0; i < 200 && field.getAdapter().getCount() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, expected, field.getAdapter().getCount());
    }

    @Test
    public void suggestsByCodeOrDescriptionAndPutsThePickedCodeInTheField() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<JSONObject> codici = new ArrayList<>();
        codici.add(ateco("62.01.00", "Produzione di software non connesso all'edizione"));
        codici.add(ateco("62.02.00", "Consulenza nel settore delle tecnologie dell'informatica"));
        codici.add(ateco("69.20.11", "Servizi forniti da dottori commercialisti"));
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        activity.setContentView(field);
        field.setAdapter(new ATECOAdapter(activity, codici));
        field.requestFocus();

        // "62.0" matches the two 62.0x codes. "Commercialisti" with a capital C still matches the
        // lowercase description, so the match ignores case.
        type(field, "62.0", 2);
        type(field, "Commercialisti", 1);
        // The drop-down is shown and idled first so that setListSelection(0) has a list to pick
        // the single remaining entry from.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(0);
        field.performCompletion();

        // The field ends up holding the code, not the description that was typed.
        assertEquals("69.20.11", field.getText().toString());
    }
}
