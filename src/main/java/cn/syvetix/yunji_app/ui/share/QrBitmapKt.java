/*
 * Writes PNG bytes into a new MediaStore image entry and reports the outcome as a boolean. On API
 * 29 and above, the entry is created under Pictures with is_pending set to 1. The bytes are then
 * written, and an update clears the flag. Older versions insert only the name and MIME type before
 * writing. A null insert URI returns false at once, and any exception thrown along the way is
 * caught and mapped to false.
 */
package cn.syvetix.yunji_app.ui.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public abstract class QrBitmapKt {
    /** Save PNG bytes to the system gallery (under Pictures on API 29+). Returns success. */
    public static final boolean saveImageToGallery(Context context, byte[] pngData, String filename) {
        // Ends up as Boolean true or as a Result.Failure from the outer catch. The check at the
        // end turns a failure into false, so callers get a boolean instead of an exception.
        Object result;
        try {
            ContentResolver resolver = context.getContentResolver();
            // A name that holds a dot is kept as given; any other name
            // gets ".png" appended, so "qr" is saved as "qr.png".
            String displayName = filename.indexOf('.') >= 0 ? filename : filename + ".png";

            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put("_display_name", displayName);
                values.put("mime_type", "image/png");
                values.put("relative_path", Environment.DIRECTORY_PICTURES);
                values.put("is_pending", 1);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // No entry was created, so there is nothing to write or to clear.
                if (uri == null) return false;
                OutputStream out = resolver.openOutputStream(uri);
                if (out != null) {
                    try {
                        out.write(pngData);
                    } catch (Throwable e) {
                        // Closes the stream with the write error attached, then rethrows so the
                        // outer catch turns it into false.
                        CloseableKt.closeFinally(out, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(out, null);
                }
                // Clear the pending flag so the image becomes visible to other apps.
                values.clear();
                values.put("is_pending", 0);
                resolver.update(uri, values, null, null);
            } else {
                // relative_path and is_pending are set only in the API 29 branch; here the entry
                // gets just a display name and MIME type.
                ContentValues values = new ContentValues();
                values.put("_display_name", displayName);
                values.put("mime_type", "image/png");
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) return false;
                OutputStream out = resolver.openOutputStream(uri);
                if (out != null) {
                    try {
                        out.write(pngData);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(out, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(out, null);
                }
            }
            result = true;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        if (result instanceof Result.Failure) {
            result = false;
        }
        return (Boolean) result;
    }
}
