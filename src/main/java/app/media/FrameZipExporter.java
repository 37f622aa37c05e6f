/*
 * Writes a list of raw NV21 frames into a zip file, one JPEG entry per frame. Each frame is
 * compressed to JPEG at quality 60 and decoded with a sample size chosen for half its width and
 * height. It is then rotated, re-encoded through BehavEncoder.toBytes and stored. Null frames and
 * frames whose conversion fails are skipped, and each bitmap is recycled once it has been handled.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.veldavan.face.log.RecordService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import format.Strings;

public abstract class FrameZipExporter {

    public static void writeFramesToZip(ArrayList arrayList, File file, int width, int height, int rotation) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        // The zip is closed on every path, a failed write included.
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                // The entry name comes from the list index, so skipped frames leave gaps in the
                // numbering rather than shifting later names.
                String entryName = Strings.format(i, "frame_", ".jpeg");
                ByteBuffer frame = (ByteBuffer) arrayList.get(i);
                if (frame != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Bitmap bitmap = null;
                    try {
                        // The buffer must be array-backed: a direct buffer makes array() throw,
                        // the catch below records the error, and the frame is skipped.
                        YuvImage image = new YuvImage(frame.array(), ImageFormat.NV21, width, height, null);
                        Rect rect = new Rect(0, 0, width, height);
                        image.compressToJpeg(rect, 60, byteArrayOutputStream);
                        byte[] jpegBytes = byteArrayOutputStream.toByteArray();
                        // Read only the bounds first to pick a sample size for half the resolution
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                        // For a 1280 by 720 frame, the requested size is 640 by 360, and
                        // BitmapSampling picks the sample size from that.
                        options.inSampleSize = BitmapSampling.calculateInSampleSize(options, options.outWidth / 2, options.outHeight / 2);
                        options.inJustDecodeBounds = false;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                        if (bitmap != null) {
                            Matrix matrix = new Matrix();
                            matrix.setRotate(rotation);
                            // createBitmap can hand back the source bitmap itself, so the original
                            // is recycled only when a different bitmap came back.
                            Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            if (bitmap != adjustedBitmap && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            bitmap = adjustedBitmap;
                        }
                    } catch (Throwable th) {
                        // A conversion failure drops only this frame: it is reported to
                        // RecordService, and the loop goes on to the next frame.
                        bitmap = null;
                        RecordService.getInstance().recordException(th);
                    } finally {
                        BehavEncoder.closeQuietly(byteArrayOutputStream);
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        byte[] bitmapBytes = BehavEncoder.toBytes(bitmap);
                        // A null or empty encoding writes no entry, but the bitmap is still
                        // recycled below.
                        if (bitmapBytes != null && bitmapBytes.length > 0) {
                            // Zip write failures are not caught here; they leave the loop and
                            // propagate after the outer finally closes the file.
                            zipOutputStream.putNextEntry(new ZipEntry(entryName));
                            zipOutputStream.write(bitmapBytes, 0, bitmapBytes.length);
                            zipOutputStream.flush();
                            zipOutputStream.closeEntry();
                        }
                        if (!bitmap.isRecycled()) {
                            try {
                                // Recycle errors are swallowed so that one bad bitmap does not
                                // stop the remaining frames.
                                bitmap.recycle();
                            } catch (Throwable th3) {
                            }
                        }
                    }
                }
            }
        } finally {
            zipOutputStream.close();
        }
    }
}
