/*
 * Helpers for Compose shapes and for building strings. The path helpers cast the Compose Path to
 * AndroidPath, so another Path implementation throws ClassCastException. They reuse a RectF and an
 * eight-float array kept on the path, each created on first use, then add the shape
 * counter-clockwise. Several string helpers append to a builder passed in, so its earlier content
 * shows up in their results.
 */
package app.editor

import android.graphics.RectF

import androidx.compose.runtime.PreconditionsKt
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path

import kotlin.jvm.internal.Intrinsics

object ComposeShapeUtils {
    /**
     * Modifier here is the empty companion, and the identity check skips wrapping when there is
     * nothing to add. Otherwise modifier stays outer and modifier1 inner.
     */
    fun combineModifiers(modifier: Modifier, modifier1: Modifier): Modifier {
        return if (modifier1 === Modifier) modifier else CombinedModifier(modifier, modifier1)
    }

    fun addRectToPath(path: Path, rect: Rect) {
        val androidPath = path as AndroidPath
        val left = rect.a
        val top = rect.b
        val right = rect.c
        val bottom = rect.d
        // A NaN edge fails check with IllegalStateException before the path is touched; infinite
        // values pass.
        check(!(left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN())) {
            "Invalid rectangle, make sure no value is NaN"
        }
        // The same RectF is overwritten on every later call rather than reallocated.
        val rectF = androidPath.b ?: run {
            val newRect = RectF()
            androidPath.b = newRect
            newRect
        }
        rectF.set(left, top, right, bottom)
        androidPath.a.addRect(rectF, android.graphics.Path.Direction.CCW)
    }

    fun addRoundRectToPath(path: Path, rect: RoundRect) {
        val androidPath = path as AndroidPath
        val rectF = androidPath.b ?: RectF().also { androidPath.b = it }
        rectF.set(rect.a, rect.b, rect.c, rect.d)
        // android.graphics.Path.addRoundRect reads these eight values as x/y radius pairs for
        // top-left, top-right, bottom-right and bottom-left, so e, f, g and h feed those corners
        // in that order.
        val radii = androidPath.c ?: FloatArray(8).also { androidPath.c = it }
        radii[0] = CornerRadius.b(rect.e)
        radii[1] = CornerRadius.c(rect.e)
        radii[2] = CornerRadius.b(rect.f)
        radii[3] = CornerRadius.c(rect.f)
        radii[4] = CornerRadius.b(rect.g)
        radii[5] = CornerRadius.c(rect.g)
        radii[6] = CornerRadius.b(rect.h)
        radii[7] = CornerRadius.c(rect.h)
        androidPath.a.addRoundRect(rectF, radii, android.graphics.Path.Direction.CCW)
    }

    fun drawPath(canvas: Canvas, path: Path) {
        canvas.l(path, 1)
    }

    // 处理从末尾反向取元素：list[size - index]
    fun getFromEnd(index: Int, list: List<Any?>): Any? {
        // Index 1 gives the last element; size 4 with index 1 reads list[3]. Index 0, or any index
        // above size, throws IndexOutOfBoundsException.
        return list[list.size - index]
    }

    // 拼接 3 个字符串
    fun concat3(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    // 拼接 5 个元素：String + String + String + Int + String
    fun concat5(
        first: String,
        second: String,
        third: String,
        number: Int,
        last: String,
    ): String {
        // Example: ("a", "b", "c", 7, "d") gives "abc7d", with the number appended as decimal
        // text.
        return StringBuilder(first)
            .append(second)
            .append(third)
            .append(number)
            .append(last)
            .toString()
    }

    // 先 append(int) 再 append(String) 再输出
    fun appendIntAndText(
        builder: StringBuilder,
        number: Int,
        text: String,
    ): String {
        // The builder is changed in place and its whole content returned, so a builder holding "x"
        // with 3 and "y" yields "x3y".
        builder.append(number)
        builder.append(text)
        return builder.toString()
    }

    // checkNotNullExpressionValue + 生成 StringBuilder
    fun newBuilder(
        s: String?,
        message: String,
    ): StringBuilder {
        // Throws NullPointerException, with message in its text, when s is null. Otherwise s does
        // not affect the result and the builder starts empty.
        Intrinsics.checkNotNullExpressionValue(s, message)
        return StringBuilder()
    }

    // 连续四次 append，不调用 toString
    fun appendAll(
        builder: StringBuilder,
        number: Int,
        text: String,
        second: String,
        third: String,
    ) {
        // The appended text stays only in builder.
        builder.append(number)
            .append(text)
            .append(second)
            .append(third)
    }

    // 拼接 + check + 抛异常路径
    fun appendAllAndThrow(
        builder: StringBuilder,
        number: Int,
        text: String,
        second: String,
        third: String,
    ): Nothing {
        builder.append(number)
            .append(text)
            .append(second)
            .append(third)
        // Declared Nothing, so this never returns normally; if PreconditionsKt.b returns, the next
        // line throws NullPointerException.
        PreconditionsKt.b(builder.toString())
        throw kotlin.NullPointerException()
    }
}
