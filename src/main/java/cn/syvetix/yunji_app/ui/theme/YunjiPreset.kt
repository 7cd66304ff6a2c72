package cn.syvetix.yunji_app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 一份设计系统预设：名称 [name]、代表色 [swatch]，
 * 以及独立的亮色与暗色 [YunjiPalette]。
 */
data class YunjiPreset(
    val name: String,
    val swatch: Color,
    val light: YunjiPalette,
    val dark: YunjiPalette,
)
