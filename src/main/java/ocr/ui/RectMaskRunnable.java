package ocr.ui;

/**
 * Runs after the landscape width set by PhotoRectRunnable is applied, with that runnable's screen
 * width.
 */
public final class RectMaskRunnable implements Runnable {

    public final PhotoRectRunnable parent;
    public final float screenWidth;

    public RectMaskRunnable(PhotoRectRunnable photoRectRunnable, float screenWidth) {
        this.parent = photoRectRunnable;
        this.screenWidth = screenWidth;
    }

    @Override
    public final void run() {
        PhotoRectRunnable photoRectRunnable = this.parent;
        this.parent.fragment.initRectMaskUI((int) photoRectRunnable.previewWidth, (int) photoRectRunnable.previewHeight, this.screenWidth);
    }
}
