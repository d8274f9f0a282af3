// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served by any registry): opens the system chooser for an
// image and hands the picked image back as a File, a copy in the app's cache that the app may rewrite.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class EasyImage {
    /** Request codes of the chooser: this base plus the caller's type (0..255). */
    private static final int REQUEST_PICK = 0x3400;

    public enum ImageSource { GALLERY }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQUEST_PICK | (type & 0xFF));
    }

    /** Answers only the results of its own chooser; any other request code is left to the caller. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if ((requestCode & ~0xFF) != REQUEST_PICK) return;
        int type = requestCode & 0xFF;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callbacks.onCanceled(ImageSource.GALLERY, type);
            return;
        }
        try {
            File dir = new File(activity.getCacheDir(), "EasyImage");
            dir.mkdirs();
            File file = File.createTempFile("picked", ".jpg", dir);
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("Immagine non leggibile: " + data.getData());
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            callbacks.onImagesPicked(Collections.singletonList(file), ImageSource.GALLERY, type);
        } catch (IOException | SecurityException e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, type);
        }
    }
}
