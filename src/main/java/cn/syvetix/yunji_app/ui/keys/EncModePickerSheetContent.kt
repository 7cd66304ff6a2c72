/*
 * Renders a picker sheet body that shows every entry of encModes as a tappable card with a radio
 * icon, a label, a highlighted summary and detail text. Selection is not stored here. A card
 * counts as selected when its id equals selectedMode, and a tap only reports the chosen EncMode
 * through onModeSelected, so the highlight moves only after the caller recomposes with a new
 * selectedMode.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RadioButtonChecked
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class EncModePickerSheetContent(
    val selectedMode: String,
    val onModeSelected: (EncMode) -> Unit
) {
    /**
     * Declared on ColumnScope, so callers must invoke it inside a column-scoped lambda such as a
     * sheet body. The inner Column lays out the children itself and adds 20dp side padding and
     * 24dp bottom padding.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "选择加密模式",
                style = MaterialTheme.typography.titleLarge
            )
            // The literal newline puts the two statements on separate lines.
            Text(
                "所有模式均使用 PBKDF2-SHA256 派生密钥\n每次加密自动生成随机 IV 和盐值",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(12.dp))
            // If no id matches selectedMode, no card is highlighted, and if several ids match it,
            // each of those cards is highlighted.
            for (em in encModes) {
                val sel = em.id == selectedMode
                // This spacer comes before every card, the first one included, so the first card
                // sits 22dp (12 + 10) below the subtitle.
                Spacer(Modifier.height(10.dp))
                // Modifier order matters here. clip comes before background so the fill gets the
                // 14dp rounded corners. clickable comes before padding so the whole card, padding
                // included, is the touch target and its ripple is clipped.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(if (sel) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface)
                        .clickable { onModeSelected(em) }
                        .padding(14.dp)
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        Icon(
                            if (sel) Icons.Outlined.RadioButtonChecked else Icons.Outlined.RadioButtonUnchecked,
                            contentDescription = null,
                            tint = if (sel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(Modifier.width(12.dp))
                        // weight(1f) gives the text column the width left after the 20dp icon and
                        // the 12dp gap, so long detail text wraps inside the card.
                        Column(Modifier.weight(1f)) {
                            Text(
                                em.label,
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(4.dp))
                            Text(
                                em.desc,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(Modifier.height(8.dp))
                            Text(
                                em.detail,
                                style = MaterialTheme.typography.bodySmall.copy(lineHeight = 19.sp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        }
    }
}
