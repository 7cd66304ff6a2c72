/*
 * Draws a raised full-width bottom bar whose single button sets donorsState to true; the caller
 * owns that flag and reacts to it.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppButton

/** The donate page's bottom bar holding the donate button. */
@Composable
internal fun DonateFooter(donorsState: MutableState<Boolean>) {
    // Tonal elevation tints the surface toward the theme's primary color, and the 8dp shadow
    // separates the bar from scrolling content above it.
    Surface(tonalElevation = 3.dp, shadowElevation = 8.dp) {
        // Because safeDrawingPadding comes before padding, the 16/12dp spacing is added inside the
        // system-bar and cutout insets.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .safeDrawingPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The click only sets the flag; this bar never sets it back to false.
            AppButton(
                content = donateButtonContent,
                onClick = { donorsState.value = true },
                modifier = Modifier.fillMaxWidth().height(50.dp)
            )
        }
    }
}
