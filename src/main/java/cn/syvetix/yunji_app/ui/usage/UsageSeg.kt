package cn.syvetix.yunji_app.ui.usage

import androidx.compose.ui.graphics.Color

/** 配额段 */
data class UsageSeg(
    val label: String,
    val used: Int,
    val max: Int,
    val color: Color,
    val suffix: String? = null,
    val unlimited: Boolean = false,
)
