/*
 * Drives the app through at most ten screens. At each step it idles the main looper, renders the
 * activity's window, plus any newly shown dialog, at 360x640 into a PNG and prints the shown
 * texts, then builds the activity that screen asked to start. The servers, routing and preferences
 * are all set up before MainActivity is built so the app reaches the local servers from its first
 * screen, and the finally block stops the servers even if a screen fails.
 */
package com.mineto.taxbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import localserver.DropboxRouting;
import localserver.DropboxServer;
import localserver.InvoicingApiServer;
import localserver.PromoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app in its host (Robolectric) with the local stand-in servers up and the settings pointing at
 * them, starts MainActivity, follows the activities the app starts and, for each screen, prints its visible texts and
 * writes a PNG under target/screens/. Run: mvn -B test -Dtest=AppLauncher (surefire's default run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Port 0 lets each server take a free port, and getBaseUrl then reports the address that
        // was actually bound.
        InvoicingApiServer api = InvoicingApiServer.start(0);
        PromoServer promo = PromoServer.start(0);
        DropboxServer dropbox = DropboxServer.start(0);
        DropboxRouting.install(dropbox);
        // Mode 0 is private mode; the two URLs are written before the first activity is created so
        // it reads them at startup.
        RuntimeEnvironment.getApplication().getSharedPreferences("TaxManPreferences", 0).edit()
                .putString("fattureInCloudURL", api.getBaseUrl())
                .putString("promoURL", promo.getBaseUrl()).apply();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The cap of ten ends a chain of screens that keep starting one another; the loop also
            // stops when nothing was started or the intent names no component.
            for (int n = 0; activity != null && n < 10; n++) {
                show(activity, n);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // The started intent itself is passed to the new activity, so its extras reach
                // that activity.
                activity = next == null || next.getComponent() == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            api.stop();
            promo.stop();
            dropbox.stop();
        }
    }

    /**
     * Static, so it holds the last saved dialog across screens; getLatestDialog keeps returning
     * that dialog until another one is created, and this field keeps it from being saved again.
     */
    private static Dialog lastDialog;

    private static void show(Activity activity, int n) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // For example, the first screen gives "0-MainActivity", saved as 0-MainActivity.png and,
        // with a dialog, 0-MainActivity-dialog.png.
        String name = n + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + name);
        save(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            System.out.println("== " + name + " (dialog)");
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void save(View root, String name) throws Exception {
        // The root is measured and laid out at exactly 360x640 pixels, the bitmap's size, before
        // drawing, so the views have bounds to draw into.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, for example a hint of "Email" prints
            // "[Email]"; with neither text nor hint, nothing is printed.
            String value = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!value.isEmpty()) {
                System.out.println("  " + value);
            }
        }
        // Children are visited depth-first in child order, so lines appear in layout order;
        // buttons are TextViews, so their labels are printed too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
