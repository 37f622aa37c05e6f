/*
 * Turns a numeric MediaStore id into a content Uri for images, video or audio, then either copies
 * that item into a cache file or reports its size. resolveAssetPath reuses a non-empty cache file
 * named from the id and a sanitized file name, and copies through the ContentResolver only when no
 * such file exists. getAssetSize asks the provider for _size and falls back to the descriptor's
 * stat size. Both depend on buildGalleryUri, which rejects ids that do not parse as a long.
 */
package app.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.StringConcat;

public abstract class GalleryUris {
    public static String resolveAssetPath(String entryId, int entryType, String fileName, Context context) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        // The Uri is built before any file work, so a non-numeric id fails with
        // IllegalArgumentException and no file is created.
        Uri uri = buildGalleryUri(entryType, context, entryId);
        String segment = fileName == null ? "asset" : fileName;
        // Each character other than letters, digits, dot, underscore and hyphen becomes an
        // underscore, so "my photo!.jpg" becomes "my_photo_.jpg"; a null name uses "asset".
        String sanitizeFileSegment = Pattern.compile("[^a-zA-Z0-9._-]").matcher(segment).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(sanitizeFileSegment, "replaceAll(...)");
        // Only an empty name is blank here, because every other character is either kept or turned
        // into an underscore.
        if (StringsKt.isBlank(sanitizeFileSegment)) {
            sanitizeFileSegment = "asset";
        }
        File file2 = new File(context.getCacheDir(), StringConcat.concat("gallery_", entryId, "_", sanitizeFileSegment));
        // An existing non-empty copy is returned without opening the Uri, so later changes to the
        // source item are not copied again. An empty file counts as missing.
        if (file2.exists() && file2.length() > 0) {
            String absolutePath = file2.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            return absolutePath;
        }
        InputStream open = context.getContentResolver().openInputStream(uri);
        if (open == null) {
            throw new IOException("Cannot open gallery uri: " + uri);
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                ByteStreamsKt.copyTo(open, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
            } catch (Throwable th) {
                // closeFinally with the throwable closes the stream and attaches any close failure
                // to th, as Kotlin's use blocks do.
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable th2) {
            CloseableKt.closeFinally(open, th2);
            // A partial copy is deleted, so the next call copies the item again.
            file2.delete();
            throw th2;
        }
        CloseableKt.closeFinally(open, null);
        // This is checked again after the copy: a source with zero bytes leaves an empty file and
        // ends in the IOException below. A later call then tries the copy again.
        if (file2.exists() && file2.length() > 0) {
            String absolutePath2 = file2.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
            return absolutePath2;
        }
        throw new IOException("Gallery asset copy failed: " + uri);
    }

    public static long getAssetSize(int entryType, Context context, String entryId) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = buildGalleryUri(entryType, context, entryId);
        // Only _size is requested. A missing column, an empty cursor or a size of 0 all leave j at
        // 0 and fall through to the descriptor.
        Cursor cursorQuery = context.getContentResolver().query(uri, new String[]{"_size"}, null, null, null);
        if (cursorQuery != null) {
            long j = 0L;
            try {
                if (cursorQuery.moveToFirst()) {
                    int columnIndex = cursorQuery.getColumnIndex("_size");
                    if (columnIndex >= 0) {
                        j = cursorQuery.getLong(columnIndex);
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(cursorQuery, th);
                throw th;
            }
            CloseableKt.closeFinally(cursorQuery, null);
            if (j > 0) {
                return j;
            }
        }
        // Fall back to the file descriptor when the provider reports no size
        ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        if (parcelFileDescriptorOpenFileDescriptor == null) {
            return 0L;
        }
        long statSize;
        try {
            statSize = parcelFileDescriptorOpenFileDescriptor.getStatSize();
        } catch (Throwable th2) {
            CloseableKt.closeFinally(parcelFileDescriptorOpenFileDescriptor, th2);
            throw th2;
        }
        CloseableKt.closeFinally(parcelFileDescriptorOpenFileDescriptor, null);
        // A negative stat size, which marks an unknown size, also ends as 0.
        if (statSize > 0) {
            return statSize;
        }
        return 0L;
    }

    public static Uri buildGalleryUri(int entryType, Context context, String id) {
        Intrinsics.checkNotNullParameter(context, "context");
        Long longE = StringsKt.toLongOrNull(id);
        if (longE == null) {
            throw new IllegalArgumentException("invalid gallery asset id: ".concat(id));
        }
        long jLongValue = longE.longValue();
        // Type 2 maps to video, type 3 to audio, and any other value, 1 included, to images.
        Uri uri = entryType != 2 ? entryType != 3 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
        // The id is appended as the last path segment, so id 42 gives the chosen table's Uri
        // ending in /42.
        Uri uriWithAppendedId = ContentUris.withAppendedId(uri, jLongValue);
        Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(...)");
        return uriWithAppendedId;
    }
}
