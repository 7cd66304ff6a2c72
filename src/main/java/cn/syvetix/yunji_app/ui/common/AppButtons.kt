/*
 * Wraps the Material3 Button, OutlinedButton and TextButton so that all three share one 12dp
 * rounded shape. The filled and outlined buttons also take enabled and colors, defaulting to the
 * matching Material defaults. The text button takes neither and always uses the Material defaults.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The app's buttons: one rounded shape for filled, outlined and text buttons.

private val AppButtonShape = RoundedCornerShape(12.dp)

@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // Only the shape is fixed here; every other argument passes through unchanged.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = AppButtonShape, colors = colors, content = content)
}

@Composable
fun OutlinedAppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // The default colours are the outlined ones, not the filled ones used by AppButton.
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, shape = AppButtonShape, colors = colors, content = content)
}

@Composable
fun TextAppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // No enabled or colour parameter is exposed, so this button stays enabled with the default
    // text-button colours.
    TextButton(onClick = onClick, modifier = modifier, shape = AppButtonShape, content = content)
}
