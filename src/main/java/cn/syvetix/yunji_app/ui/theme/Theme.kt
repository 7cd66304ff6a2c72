/*
 * Builds the app's Material theme from a preset index and a dark flag. The preset's palette for
 * that mode goes into LocalYunjiPalette, while the colour scheme from createColorScheme feeds the
 * text colours, the ripple colour and the MaterialTheme that wraps content. Outside edit mode, a
 * SettingsAction remembered per darkTheme and view is invoked after each committed composition.
 */
package cn.syvetix.yunji_app.ui.theme

import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.settings.SettingsAction

// The Kotlin form of ThemeKt.java and ThemeKt$YunjiTheme$2.java.

/** The palette of the current theme; a static local, so a new palette recomposes the subtree. */
val LocalYunjiPalette = staticCompositionLocalOf { presets[0].dark }

/**
 * The palette and the colour scheme are both picked from presetIndex and darkTheme, so
 * LocalYunjiPalette and MaterialTheme.colorScheme describe the same preset in the same mode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YunjiTheme(darkTheme: Boolean, presetIndex: Int, content: @Composable () -> Unit) {
    val preset = presetAt(presetIndex)
    val palette = if (darkTheme) preset.dark else preset.light
    val colorScheme = createColorScheme(presetIndex, darkTheme)
    val view: View = LocalView.current
    // Layout previews run in edit mode, so the system-bar appearance is left alone there.
    if (!view.isInEditMode) {
        // Remembered on darkTheme and view, so switching mode builds a new action. SideEffect runs
        // it after the composition commits, never while composing.
        val barAppearance = remember(darkTheme, view) { SettingsAction(view, darkTheme, 0) }
        SideEffect { barAppearance() }
    }
    val onSurface = colorScheme.onSurface
    val onSurfaceVariant = colorScheme.onSurfaceVariant
    // heading(24) yields a 24 sp bold style in onSurface, and five slots share it. labelLarge
    // below sets no colour, so its text takes whatever colour its caller supplies.
    val heading = { size: Int -> TextStyle(color = onSurface, fontSize = size.sp, fontWeight = FontWeight.Bold) }
    // Slots the theme leaves out (displaySmall, headlineSmall, titleSmall) keep Material's defaults.
    val typography = Typography(
        displayLarge = heading(32),
        displayMedium = heading(28),
        headlineLarge = heading(24),
        headlineMedium = heading(20),
        titleLarge = heading(18),
        titleMedium = TextStyle(color = onSurface, fontSize = 16.sp, fontWeight = FontWeight.Medium),
        // Body line heights are 1.5 times the size.
        bodyLarge = TextStyle(color = onSurface, fontSize = 16.sp, lineHeight = 24.sp),
        bodyMedium = TextStyle(color = onSurface, fontSize = 14.sp, lineHeight = 21.sp),
        bodySmall = TextStyle(color = onSurfaceVariant, fontSize = 12.sp),
        labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
        labelMedium = TextStyle(color = onSurfaceVariant, fontSize = 12.sp, fontWeight = FontWeight.Medium),
        labelSmall = TextStyle(color = onSurfaceVariant, fontSize = 11.sp),
    )
    // Provided outside MaterialTheme so that content sees both locals. Ripples take
    // colorScheme.primary instead of Material's default ripple colour.
    CompositionLocalProvider(
        LocalYunjiPalette provides palette,
        LocalRippleConfiguration provides RippleConfiguration(color = colorScheme.primary),
    ) {
        // Only extraSmall is set, to 16 dp corners; every other shape slot keeps Material's
        // default.
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = Shapes(extraSmall = RoundedCornerShape(16.dp)),
            typography = typography,
            content = content,
        )
    }
}
