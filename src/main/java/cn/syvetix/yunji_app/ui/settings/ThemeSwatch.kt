package cn.syvetix.yunji_app.ui.settings

import androidx.compose.ui.graphics.Color

/**
 * Only color is drawn by the card; name is its description for screen readers.
 */
internal data class ThemeSwatch(val name: String, val color: Color)
