package cn.syvetix.yunji_app.ui.common

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

// Each status color uses a lighter shade when the surface is dark.

fun ColorScheme.warningColor(): Color {
    // Luminance below 0.5 counts as a dark surface; all three functions share this threshold.
    return if (surface.luminance() < 0.5f) Color(0xFFFFD54F) else Color(0xFFB8860B)
}

fun ColorScheme.successColor(): Color {
    return if (surface.luminance() < 0.5f) Color(0xFF66BB6A) else Color(0xFF2E7D32)
}

fun ColorScheme.errorColor(): Color {
    return if (surface.luminance() < 0.5f) Color(0xFFFFB74D) else Color(0xFFEF6C00)
}
