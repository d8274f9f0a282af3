// Stand-in for EasyImage's DefaultCallback (pl.aprilapps.easyphotopicker, not served by any registry): callbacks whose
// error and cancel cases do nothing unless overridden.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
