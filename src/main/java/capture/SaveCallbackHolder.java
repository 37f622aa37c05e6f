/*
 * Bundles what one capture reports to: a file and its callback, both stored as Object, and a
 * Consumer. onCaptureSuccess hands the image to that Consumer only and leaves the file and
 * callback untouched, so the receiver must be non-null.
 */
package capture;

import D.CapturedImage;

import files.FileCallback;

import java.io.File;
import java.util.function.Consumer;

/**
 * The app's callbacks for one picture: the file it is saved to with the callback told of it, and
 * the receiver of images and bitmaps kept in memory.
 */
public class SaveCallbackHolder {
    public final Object file;
    public final Object fileCallback;
    public final Consumer<Object> receiver;

    public SaveCallbackHolder(File file, FileCallback fileCallback, Consumer<Object> receiver) {
        this.file = file;
        this.fileCallback = fileCallback;
        this.receiver = receiver;
    }

    public void onCaptureSuccess(CapturedImage image) {
        receiver.accept(image);
    }
}
