package cn.syvetix.yunji_app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Ten theme colours of one preset in light or dark mode (the Kotlin form of YunjiPalette.java).
 */
data class YunjiPalette(
    val surface: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val menu: Color,
    val primary: Color,
    val onPrimary: Color,
    val card: Color,
    val bottomBar: Color,
    val cardSelected: Color,
    val selectedBorder: Color,
)
