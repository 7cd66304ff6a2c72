/*
 * Static helpers: one wraps a color int and a BlendMode into a new BlendModeColorFilter, and noOp
 * does nothing.
 */
package app.graphics.color;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendModeFilters {
    // Intentionally empty.
    public static void noOp() {
    }

    public static BlendModeColorFilter createColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}
