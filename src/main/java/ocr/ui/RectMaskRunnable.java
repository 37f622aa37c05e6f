package ocr.ui;

/**
 * Runs after the landscape width set by PhotoRectRunnable is applied. scale holds that runnable's
 * screen width.
 */
public final class RectMaskRunnable implements Runnable {

    public final PhotoRectRunnable parent;
    public final float scale;

    public RectMaskRunnable(PhotoRectRunnable photoRectRunnable, float scale) {
        this.parent = photoRectRunnable;
        this.scale = scale;
    }

    @Override
    public final void run() {
        PhotoRectRunnable photoRectRunnable = this.parent;
        this.parent.fragment.initRectMaskUI((int) photoRectRunnable.rectWidth, (int) photoRectRunnable.rectHeight, this.scale);
    }
}
