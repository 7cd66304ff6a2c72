/*
 * Draws one document as a clickable Material 3 grid card. The constructor carries the document,
 * the color scheme, the selection flag and the callbacks, and invoke() emits the composable. A tap
 * or long press anywhere on the card goes to onClick or onLongClick, while a separate icon button
 * appears only when onIconClick is given. The body stacks a title row, a view-count row, the
 * formatted time and an optional tag row, with fixed spacers between them.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.ui.theme.LocalYunjiPalette

/**
 * Grid card of a document: title, optional icon button, view counts, time and tags.
 */
internal class DocGridCardLambda(
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val selected: Boolean,
    private val colors: ColorScheme,
    private val doc: cn.syvetix.yunji_app.data.model.DocMeta,
    private val onIconClick: (() -> Unit)?,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // Clipping to the same 20.dp rounded shape before combinedClickable keeps the press ripple
        // inside the rounded corners. The container uses the palette's cardSelected color only
        // when selected is true and surfaceContainerLow otherwise.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = onLongClick,
                ),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (!selected) colors.surfaceContainerLow else LocalYunjiPalette.current.cardSelected,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
            border = BorderStroke(0.5.dp, colors.onSurfaceVariant.copy(alpha = 0.18f)),
        ) {
            Column(modifier = Modifier.padding(14.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all the width left after the optional 32.dp icon
                    // button, so a long title wraps to two lines and then ends in an ellipsis.
                    Text(
                        doc.title,
                        Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    // With a null onIconClick no button is laid out, so the title spans the whole
                    // row.
                    if (onIconClick != null) {
                        IconButton(
                            onIconClick,
                            Modifier.size(32.dp),
                        ) {
                            // The icon object is built from the color scheme and then invoked at
                            // once, which draws its content inside the button.
                            DocGridCardShareIcon(colors)()
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
                // The total view count always shows, followed by today's count only when
                // todayViews is above zero.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Outlined.Visibility,
                        null,
                        Modifier.size(12.dp),
                        tint = colors.onSurfaceVariant,
                    )
                    Spacer(Modifier.width(3.dp))
                    Text(
                        "总访问 ${doc.totalViews}",
                        color = colors.onSurfaceVariant,
                        fontSize = 11.sp,
                    )
                    // With todayViews 0 the row reads just "总访问 N". With todayViews 3 it adds "今日
                    // 3" in the tertiary color after a 12.dp gap.
                    if (doc.todayViews > 0) {
                        Spacer(Modifier.width(12.dp))
                        Text(
                            "今日 ${doc.todayViews}",
                            color = colors.tertiary,
                            fontSize = 11.sp,
                        )
                    }
                }
                Spacer(Modifier.height(6.dp))
                // The preformatted time is held to a single line and truncated with an ellipsis.
                Text(
                    doc.timeFormatted,
                    color = colors.onSurfaceVariant,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
                val priv = doc.isPrivate
                // The HTML-only tag is shown for public documents only
                val html = !doc.isPrivate && doc.htmlOnly
                // When neither tag applies, both the tag row and its 8.dp spacer are skipped, so
                // cards without tags stay shorter. Because html requires a public document, the
                // two tags never show together; a private doc with htmlOnly true shows only "私密".
                if (priv || html) {
                    Spacer(Modifier.height(8.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        if (priv) {
                            // The private tag pairs the error color with a lock icon.
                            OptionalIconTag(
                                "私密",
                                colors.error,
                                Icons.Outlined.Lock,
                            )
                        }
                        if (html) {
                            // The HTML-only tag pairs the primary color with a code icon.
                            OptionalIconTag(
                                "仅 HTML",
                                colors.primary,
                                Icons.Outlined.Code,
                            )
                        }
                    }
                }
            }
        }
    }
}
