/*
 * Holds stateless top-level helpers, each applying a fixed sequence of calls to the objects passed
 * in. Some run set orders of PathBuilder calls, either on the caller's builder or on a fresh one
 * they return. Others pass a flag and key to a ComposerImpl before reading a value. The rest
 * assemble text with StringBuilder, and their append order does not always follow the parameter
 * names or positions.
 */
package app.util

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection

import kotlinx.serialization.json.JsonElement

import okio.Path

/**
 * Works on the caller's builder in place. Here b runs first, whereas buildTrianglePath,
 * buildHalfPath and buildArcPath run it last.
 */
fun buildClosedPath(
    pathBuilder: PathBuilder,
    firstX: Float,
    firstY: Float,
    secondX: Float,
    secondY: Float
) {
    pathBuilder.b()
    pathBuilder.i(firstX, firstY)
    pathBuilder.g(secondX, secondY)
}

fun buildTrianglePath(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
    pathBuilder.g(x1, y1)
    pathBuilder.g(x2, y2)
    pathBuilder.b()
}

fun buildCornerPath(pathBuilder: PathBuilder, x: Float, y: Float, horizontal: Float, vertical: Float) {
    pathBuilder.i(x, y)
    pathBuilder.f(horizontal)
    pathBuilder.n(vertical)
}

fun withWeight(modifier: Modifier): Modifier = ColumnScopeInstance.a(modifier, true)

/**
 * Adds result to the ULong.a result for value and multiplies the sum by prime; Int arithmetic
 * wraps silently on overflow.
 */
fun hashCombineLong(result: Int, prime: Int, value: Long): Int {
    return (ULong.a(value) + result) * prime
}

/**
 * Example: result 1, prime 31 and value "a" give (97 + 1) * 31 = 3038, since "a".hashCode() is 97.
 */
fun hashCombineString(result: Int, prime: Int, value: String): Int {
    return (value.hashCode() + result) * prime
}

/**
 * The SpacerKt call runs on composer before the Typography is read from themeComposer. The two
 * composers are used separately and may be the same instance.
 */
fun spacedTypography(
    companion: Modifier.Companion,
    spaceWidth: Float,
    composer: Composer,
    themeComposer: Composer
): Typography {
    SpacerKt.a(composer, SizeKt.e(companion, spaceWidth))
    return MaterialTheme.c(themeComposer)
}

/**
 * Each call returns a new PathBuilder, so separate calls never share path data.
 */
fun startPath(x: Float, y: Float): PathBuilder {
    val pathBuilder = PathBuilder()
    pathBuilder.i(x, y)
    return pathBuilder
}

fun startLinePath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder {
    val pathBuilder = PathBuilder()
    pathBuilder.i(x1, y1)
    pathBuilder.g(x2, y2)
    return pathBuilder
}

/**
 * The p and U calls always run before the read. getStateValue repeats them but returns state.value
 * instead of the composer's K result.
 */
fun getCachedValue(composerImpl: ComposerImpl, flag: Boolean, key: Int): Any? {
    composerImpl.p(flag)
    composerImpl.U(key)
    return composerImpl.K()
}

fun getStateValue(composerImpl: ComposerImpl, flag: Boolean, key: Int, state: MutableState<*>): Any? {
    composerImpl.p(flag)
    composerImpl.U(key)
    return state.value
}

/**
 * The value parameter comes first but the prefix is written first: concatInt(5, "n=") gives "n=5".
 */
fun concatInt(value: Int, prefix: String): String {
    val result = StringBuilder(prefix)
    result.append(value)
    return result.toString()
}

fun concatIntBetween(value: Int, prefix: String, suffix: String): String {
    val result = StringBuilder(prefix)
    result.append(value)
    result.append(suffix)
    return result.toString()
}

/**
 * Appends value, then suffix, then middle: concatStringInts("a", 1, 2, "-") gives "a1-2".
 */
fun concatStringInts(prefix: String, value: Int, middle: Int, suffix: String): String {
    val result = StringBuilder(prefix)
    result.append(value)
    result.append(suffix)
    result.append(middle)
    return result.toString()
}

fun concatLong(prefix: String, value: Long): String {
    val result = StringBuilder(prefix)
    result.append(value)
    return result.toString()
}

/**
 * A null value is appended as the text null, so concatObject("[", null, "]") gives "[null]".
 */
fun concatObject(prefix: String, value: Any?, suffix: String): String {
    val result = StringBuilder(prefix)
    result.append(value)
    result.append(suffix)
    return result.toString()
}

/**
 * The path is appended through its toString.
 */
fun concatPath(path: Path, prefix: String): String {
    val result = StringBuilder(prefix)
    result.append(path)
    return result.toString()
}

/**
 * Returns the builder rather than a String, so callers can keep appending.
 */
fun builderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
    val result = StringBuilder(prefix)
    result.append(value)
    result.append(suffix)
    return result
}

fun builderWithInts(
    prefix: String,
    value: Int,
    middle: String,
    suffix: Int,
    extra: String
): StringBuilder {
    val result = StringBuilder(prefix)
    result.append(value)
    result.append(middle)
    result.append(suffix)
    result.append(extra)
    return result
}

/**
 * Appends in parameter order: prefix, suffix, middle, extra, extra2.
 */
fun builderWithStrings(
    prefix: String,
    suffix: String,
    middle: String,
    extra: String,
    extra2: String
): StringBuilder {
    val result = StringBuilder(prefix)
    result.append(suffix)
    result.append(middle)
    result.append(extra)
    result.append(extra2)
    return result
}

/**
 * The block runs with changed before the composer receives flag.
 */
fun invokeComposable(changed: Int, block: ComposableLambdaImpl, composer: ComposerImpl, flag: Boolean) {
    block.invoke(composer, changed)
    composer.p(flag)
}

/**
 * Writes into the caller's builder: the Color.i text for value, then suffix.
 */
fun appendColor(value: Long, builder: StringBuilder, suffix: String) {
    builder.append(Color.i(value))
    builder.append(suffix)
}

fun recordBooleans(composer: ComposerImpl, first: Boolean, second: Boolean, third: Boolean) {
    composer.p(first)
    composer.p(second)
    composer.p(third)
}

fun buildHalfPath(pathBuilder: PathBuilder, x: Float, y: Float, vertical: Float) {
    pathBuilder.g(x, y)
    pathBuilder.n(vertical)
    pathBuilder.b()
}

fun buildArcPath(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
    pathBuilder.h(x1, y1)
    pathBuilder.g(x2, y2)
    pathBuilder.b()
}

/**
 * element.javaClass is the runtime class, so the second part varies with the JsonElement subclass,
 * while the first part depends only on type.
 */
fun encode(
    type: Class<*>,
    builder: StringBuilder,
    separator: String,
    element: JsonElement,
    suffix: String
) {
    builder.append(Reflection.a(type).d())
    builder.append(separator)
    builder.append(Reflection.a(element.javaClass).d())
    builder.append(suffix)
}

fun checkNavArguments(
    number: Number,
    scope: AnimatedContentScope?,
    scopeName: String,
    entry: NavBackStackEntry?,
    entryName: String
) {
    number.toInt()
    Intrinsics.f(scope, scopeName)
    Intrinsics.f(entry, entryName)
}

/**
 * Null returns normally; any non-null argument throws, whatever its type.
 */
fun requireNull(value: Any?) {
    if (value != null) {
        // Same exception as a failed cast would throw
        throw ClassCastException()
    }
}

/**
 * Appends the four strings to the caller's builder in argument order.
 */
fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * Returns whatever impl.h reports for the controller, after the same p and U calls as
 * getCachedValue.
 */
fun rememberController(impl: ComposerImpl, flag: Boolean, key: Int, controller: NavHostController): Boolean {
    impl.p(flag)
    impl.U(key)
    return impl.h(controller)
}
