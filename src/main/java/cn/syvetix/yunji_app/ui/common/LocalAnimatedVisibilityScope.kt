package cn.syvetix.yunji_app.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.compositionLocalOf

/** The animation scope of the route a screen is shown in, for shared image elements; none outside a route. */
val LocalAnimatedVisibilityScope = compositionLocalOf<AnimatedVisibilityScope?> { null }
