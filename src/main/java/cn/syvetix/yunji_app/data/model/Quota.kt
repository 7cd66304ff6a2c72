/*
 * Serializable usage counters; any field missing from the input takes its default.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Quota(
    val used: Int = 0,
    val max: Int = 0,
    val unlimited: Boolean = false,
) {
    /**
     * Usage share clamped to 0..1, e.g. used 150 of max 100 gives 1; unlimited or non-positive max
     * gives 0.
     */
    val ratio: Float
        get() = if (unlimited || max <= 0) 0f else (used.toFloat() / max).coerceIn(0f, 1f)
}
