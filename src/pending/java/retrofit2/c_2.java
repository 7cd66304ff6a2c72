/*
 * Static helpers that create a Bitmap with an explicit config, alpha flag and color space, and
 * mark a Compose view as important for autofill.
 */
package retrofit2;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.DisplayMetrics;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class c_2 {
    public static Bitmap b(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap((DisplayMetrics) null, width, height, config, hasAlpha, colorSpace);
    }

    public static void q(AndroidComposeView androidComposeView) {
        androidComposeView.setImportantForAutofill(1);
    }
}
