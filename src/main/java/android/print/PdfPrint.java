/*
 * Runs a PrintDocumentAdapter through its lifecycle without the system print dialog. It calls
 * onStart, then onLayout with the stored attributes, and once layout finishes it calls onWrite for
 * all pages into a new or truncated file, then onFinish. Every outcome the adapter reports ends in
 * one callback: success after a finished write, and onFailure after a layout or write failure, a
 * cancellation, or a file that cannot be opened. The output descriptor is closed after every write
 * outcome, before the caller is told.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Writes a PrintDocumentAdapter's document as a PDF to new File(path, fileName), laid out with the
 * given attributes, and reports success (with the file's path) or failure. It sits in android.print
 * to make the adapter's layout and write callbacks.
 */
public class PdfPrint {

    public interface CallbackPrint {
        void success(String path);

        void onFailure();
    }

    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * The adapter gets null as the old attributes, so there is no earlier layout to compare
     * against. The final null is the extras Bundle. Results arrive on whatever thread the adapter
     * calls back on.
     */
    public void print(final PrintDocumentAdapter printAdapter, final File path, final String fileName, final CallbackPrint callback) {
        printAdapter.onStart();
        printAdapter.onLayout(null, printAttributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final File file = new File(path, fileName);
                final ParcelFileDescriptor output;
                try {
                    // The result of mkdirs is ignored. If the directory still does not exist, the
                    // open below throws and the failure path runs.
                    path.mkdirs();
                    // MODE_TRUNCATE empties an existing file of the same name, so a shorter PDF
                    // leaves no stale bytes at its end.
                    output = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    fail();
                    return;
                }
                // Writing starts only inside onLayoutFinished, so layout always comes before the
                // write. The CancellationSignal is local and never cancelled here.
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // The descriptor is closed before onFinish and success, so the reported
                        // file has been fully handed over when the caller opens it.
                        close(output);
                        printAdapter.onFinish();
                        callback.success(file.getAbsolutePath());
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(output);
                        fail();
                    }

                    @Override
                    public void onWriteCancelled() {
                        close(output);
                        fail();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                fail();
            }

            @Override
            public void onLayoutCancelled() {
                fail();
            }

            // Every failure path uses this method, so the adapter is always finished before the
            // caller hears of the failure.
            private void fail() {
                printAdapter.onFinish();
                callback.onFailure();
            }

            private void close(ParcelFileDescriptor output) {
                try {
                    output.close();
                } catch (IOException ignored) {
                    // The document is already written or failed; a failed close changes neither.
                }
            }
        }, null);
    }
}
