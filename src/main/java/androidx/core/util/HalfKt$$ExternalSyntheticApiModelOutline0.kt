/*
 * Builds Android view and window-inset platform objects through static factory methods: content
 * info builders, rounded corners, window insets builders, inset animation bounds and inset
 * animations. Each overload of m passes its arguments unchanged to the matching constructor and
 * returns the new object. No state is shared, so calls need no order.
 */
package androidx.core.util

import android.content.ClipData
import android.graphics.Insets
import android.view.ContentInfo
import android.view.RoundedCorner
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.Interpolator

/**
 * JvmStatic on each member lets Java code call these as static methods of the class.
 */
object `HalfKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(clipData: ClipData, source: Int): ContentInfo.Builder {
        return ContentInfo.Builder(clipData, source)
    }

    @JvmStatic
    fun m(contentInfo: ContentInfo): ContentInfo.Builder {
        return ContentInfo.Builder(contentInfo)
    }

    @JvmStatic
    fun m(position: Int, radius: Int, centerX: Int, centerY: Int): RoundedCorner {
        return RoundedCorner(position, radius, centerX, centerY)
    }

    @JvmStatic
    fun m(): WindowInsets.Builder {
        return WindowInsets.Builder()
    }

    @JvmStatic
    fun m(windowInsets: WindowInsets): WindowInsets.Builder {
        return WindowInsets.Builder(windowInsets)
    }

    @JvmStatic
    fun m(lowerBound: Insets, upperBound: Insets): WindowInsetsAnimation.Bounds {
        return WindowInsetsAnimation.Bounds(lowerBound, upperBound)
    }

    /**
     * The interpolator is passed through even when null.
     */
    @JvmStatic
    fun m(typeMask: Int, interpolator: Interpolator?, durationMillis: Long): WindowInsetsAnimation {
        return WindowInsetsAnimation(typeMask, interpolator, durationMillis)
    }

    @JvmStatic
    fun m_3() {
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$2`() {
    }
}
