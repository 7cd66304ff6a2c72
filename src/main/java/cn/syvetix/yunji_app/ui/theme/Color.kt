/*
 * Defines six colour presets, each with a name, a colour, and a light and a dark YunjiPalette, and
 * turns a chosen preset into a Material ColorScheme. Light palettes come from literal colours,
 * with black and grey text, white onPrimary, and a card that is the primary at 1.5% over white.
 * Dark palettes use fixed text colours and tint fixed dark bases with the primary at 2–10% alpha.
 * createColorScheme clamps the stored index, picks the light or dark palette, maps its slots onto
 * Material roles and fills the remaining roles with fixed error colours and palette-derived
 * values. A preset's list position is its stored index, so reordering the list changes what saved
 * settings pick.
 */
package cn.syvetix.yunji_app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.lerp

// The Kotlin form of ColorKt.java: the six presets, the dark palette builder and the colour scheme.

private fun lightPalette(surface: Long, menu: Long, primary: Long, cardSelected: Long, selectedBorder: Long) = YunjiPalette(
    surface = Color(surface),
    onSurface = Color(0xFF000000),
    onSurfaceVariant = Color(0xFF757575),
    menu = Color(menu),
    primary = Color(primary),
    onPrimary = Color(0xFFFFFFFF),
    card = Color(primary).copy(alpha = 0.015f).compositeOver(Color.White),
    bottomBar = Color(menu),
    cardSelected = Color(cardSelected),
    selectedBorder = Color(selectedBorder),
)

/**
 * The dark palette: fixed text colours, the other slots tinted with [primary] over fixed bases.
 */
fun buildPalette(primary: Color, onPrimary: Color) = YunjiPalette(
    surface = primary.copy(alpha = 0.02f).compositeOver(Color(0xFF0E1013)),
    onSurface = Color(0xFFE9E9E9),
    onSurfaceVariant = Color(0xFFAAB4B4),
    menu = primary.copy(alpha = 0.05f).compositeOver(Color(0xFF23262C)),
    primary = primary,
    onPrimary = Color(0xFFFFFFFF),
    card = primary.copy(alpha = 0.03f).compositeOver(Color(0xFF13161B)),
    bottomBar = primary.copy(alpha = 0.05f).compositeOver(Color(0xFF191C22)),
    cardSelected = primary.copy(alpha = 0.1f).compositeOver(Color(0xFF191C22)),
    selectedBorder = onPrimary,
)

/** Presets are picked by position: the stored theme colour index is a position in this list. */
val presets: List<YunjiPreset> = listOf(
    YunjiPreset("紫色", Color(0xFF8B5CF6), lightPalette(0xFFF5F3FF, 0xFFEDE9FE, 0xFF8B5CF6, 0xFFDDD6FE, 0xFF7C3AED),
        buildPalette(Color(0xFFA78BFA), Color(0xFF7C3AED))),
    YunjiPreset("蓝色", Color(0xFF3B82F6), lightPalette(0xFFEFF6FF, 0xFFDBEAFE, 0xFF3B82F6, 0xFFBFDBFE, 0xFF2563EB),
        buildPalette(Color(0xFF60A5FA), Color(0xFF2563EB))),
    YunjiPreset("青色", Color(0xFF06B6D4), lightPalette(0xFFECFEFF, 0xFFCFFAFE, 0xFF06B6D4, 0xFFA5F3FC, 0xFF0891B2),
        buildPalette(Color(0xFF22D3EE), Color(0xFF0891B2))),
    YunjiPreset("翠绿", Color(0xFF10B981), lightPalette(0xFFE8FAF3, 0xFFD8F5E7, 0xFF10B981, 0xFFC2F6DE, 0xFF059669),
        buildPalette(Color(0xFF34D399), Color(0xFF059669))),
    YunjiPreset("橙色", Color(0xFFF97316), lightPalette(0xFFFFFAF5, 0xFFFFF3E6, 0xFFF97316, 0xFFFFE8CC, 0xFFEA580C),
        buildPalette(Color(0xFFFB923C), Color(0xFFEA580C))),
    YunjiPreset("粉红", Color(0xFFEC4899), lightPalette(0xFFFDF2F8, 0xFFFCE7F3, 0xFFEC4899, 0xFFFBCFE8, 0xFFDB2777),
        buildPalette(Color(0xFFF472B6), Color(0xFFDB2777))),
)

/** The preset at [index]; an index outside the list gives the first preset. */
internal fun presetAt(index: Int): YunjiPreset = presets[index.coerceIn(0, presets.lastIndex)]

/**
 * The Material colour scheme of preset [presetName] (a list index) in light or dark mode. Roles the
 * palette has no slot for are built from its surface, text and menu colours.
 */
fun createColorScheme(presetName: Int, darkTheme: Boolean): ColorScheme {
    // presetAt clamps the index: -1 gives preset 0 and 9 gives preset 5, the last of six.
    val preset = presetAt(presetName)
    // it here is an ordinary local holding the chosen palette, not a lambda parameter.
    val it = if (darkTheme) preset.dark else preset.light
    val background = it.surface
    val onBackground = it.onSurface
    val surfaceVariant = it.menu
    val surfaceContainerLow = it.card
    // Compose's lerp mixes in Oklab. A fraction of 0.86 puts the container 86% of the way from the
    // primary to the background, giving a pale tint in light mode and a dark one in dark mode.
    val primaryContainer = lerp(it.primary, background, 0.86f)
    // The error roles are fixed pairs per mode and do not depend on the preset.
    val error = Color(if (darkTheme) 0xFFF2B8B5 else 0xFFB3261E)
    val onError = Color(if (darkTheme) 0xFF601410 else 0xFFFFFFFF)
    val errorContainer = Color(if (darkTheme) 0xFF8C1D18 else 0xFFF9DEDC)
    val onErrorContainer = Color(if (darkTheme) 0xFFF9DEDC else 0xFF410E0B)
    // Dark mode inverts to the palette's light text colour; light mode uses a fixed near-black.
    val inverseSurface = if (darkTheme) onBackground else Color(0xFF1A1C1E)
    // Outlines reuse the secondary text colour at 45% and 22% alpha, so they follow that colour in
    // both modes.
    val outline = it.onSurfaceVariant.copy(alpha = 0.45f)
    val outlineVariant = it.onSurfaceVariant.copy(alpha = 0.22f)
    // The two branches differ in the surface containers. Dark maps High, Highest and Lowest to the
    // menu colour and Low to the card, and also sets surfaceTint and surfaceDim. Light maps
    // surfaceContainer, High and Low to the menu colour, Highest to the card and Lowest to the
    // background, leaving other roles to the builder defaults.
    return if (darkTheme) {
        // Secondary and tertiary roles repeat the primary, and every on-container role uses the
        // palette's main text colour.
        darkColorScheme(
            primary = it.primary, onPrimary = it.onPrimary, primaryContainer = primaryContainer,
            onPrimaryContainer = onBackground, inversePrimary = it.primary,
            secondary = it.primary, onSecondary = it.onPrimary, secondaryContainer = primaryContainer,
            onSecondaryContainer = onBackground,
            tertiary = it.primary, onTertiary = it.onPrimary, tertiaryContainer = primaryContainer,
            onTertiaryContainer = onBackground,
            background = background, surface = background, onSurface = onBackground,
            surfaceVariant = surfaceVariant, onSurfaceVariant = it.onSurfaceVariant, surfaceTint = it.primary,
            inverseSurface = inverseSurface,
            error = error, onError = onError, errorContainer = errorContainer, onErrorContainer = onErrorContainer,
            outline = outline, outlineVariant = outlineVariant,
            surfaceContainerHigh = surfaceVariant, surfaceContainerHighest = surfaceVariant,
            surfaceContainerLow = surfaceContainerLow, surfaceContainerLowest = surfaceVariant, surfaceDim = background,
        )
    } else {
        lightColorScheme(
            primary = it.primary, onPrimary = it.onPrimary, primaryContainer = primaryContainer,
            onPrimaryContainer = onBackground, inversePrimary = it.primary,
            secondary = it.primary, onSecondary = it.onPrimary, secondaryContainer = primaryContainer,
            onSecondaryContainer = onBackground,
            tertiary = it.primary, onTertiary = it.onPrimary, tertiaryContainer = primaryContainer,
            onTertiaryContainer = onBackground,
            background = background, surface = background, onSurface = onBackground,
            surfaceVariant = surfaceVariant, onSurfaceVariant = it.onSurfaceVariant,
            inverseSurface = inverseSurface,
            error = error, onError = onError, errorContainer = errorContainer, onErrorContainer = onErrorContainer,
            outline = outline, outlineVariant = outlineVariant,
            surfaceContainer = surfaceVariant, surfaceContainerHigh = surfaceVariant,
            surfaceContainerHighest = surfaceContainerLow, surfaceContainerLow = surfaceVariant,
            surfaceContainerLowest = background,
        )
    }
}
