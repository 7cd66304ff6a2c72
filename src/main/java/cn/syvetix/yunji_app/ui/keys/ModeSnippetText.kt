/*
 * Renders the code sample for the given mode and the selected segment in a small monospace style.
 * It reads selectedIndex.value during composition, so this text recomposes whenever a segment is
 * picked.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

@Composable
internal fun ModeSnippetText(
    mode: EncMode,
    selectedIndex: MutableState<Int>
) {
    Text(
        text = buildCodeSnippet(mode, selectedIndex.value),
        style = MaterialTheme.typography.bodySmall.copy(
            fontSize = 12.5.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = 18.75.sp,
        ),
    )
}
