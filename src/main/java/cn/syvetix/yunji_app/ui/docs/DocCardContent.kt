/*
 * Wraps DocCardBody in a rounded, clickable Material card whose background follows the selected
 * flag. invoke builds the modifier, picks the container color and passes its constructor arguments
 * on to DocCardBody inside the Card's ColumnScope.
 */
package cn.syvetix.yunji_app.ui.docs

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.ui.theme.LocalYunjiPalette

/** 文档卡片内部内容 */
internal class DocCardContent(
    private val onClick: () -> Unit,
    private val onLongClick: (() -> Unit)?,
    private val selected: Boolean,
    private val colorScheme: ColorScheme,
    private val active: Boolean,
    private val onShareClick: (() -> Unit)?,
    private val docMeta: DocMeta
) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke() {
        // Clipping comes before combinedClickable so the press ripple stays inside the 20dp
        // rounded corners. When onLongClick is null, the card reacts only to taps.
        val cardModifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            )
        val shape = RoundedCornerShape(20.dp)
        // The container color checks selected alone, while DocCardBody's badge needs selected and
        // active together.
        val containerColor = if (selected) LocalYunjiPalette.current.cardSelected else colorScheme.surfaceContainerLow
        // The 0.5dp border and elevation outline the card against a background of similar color.
        Card(
            modifier = cardModifier,
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = containerColor),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.5.dp
            ),
            border = BorderStroke(0.5.dp, colorScheme.onSurfaceVariant.copy(alpha = 0.18f)),
            content = { DocCardBody(selected, active, colorScheme, onShareClick, docMeta)(this) }
        )
    }
}
