/*
 * Draws the horizontal row inside a document card from a DocMeta and two flags, selected and
 * active. The pair of flags picks one of three looks for the round status badge, while active
 * alone decides whether the trailing tag and share button appear, so they show only while active
 * is false. The middle column renders the title and view counts, and the share slot takes its icon
 * from DocCardShareIcon. DocCardContent builds one of these on each composition and calls it with
 * the card's ColumnScope.
 */
package cn.syvetix.yunji_app.ui.docs

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.ui.theme.LocalYunjiPalette

/** 水平卡片内容体：左侧状态图标 + 中部标题/meta + 右侧分享按钮 */
internal class DocCardBody(
    private val selected: Boolean,
    private val active: Boolean,
    private val colorScheme: ColorScheme,
    private val onShareClick: (() -> Unit)?,
    private val docMeta: DocMeta
) {
    /**
     * The naming lint is silenced because the composable is an operator invoke rather than a
     * capitalized function, so callers write DocCardBody(...)(scope).
     */
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 12dp padding on every side sets the gap between the card edge and the badge, the
        // text and the trailing controls.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(12.dp)
        ) {
            // 左侧状态图标块（40x40）
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = if (selected && active) {
                            // The badge background has three cases, and selected plus active uses
                            // the palette's cardSelected, the same color DocCardContent gives the
                            // whole selected card. Example: selected=true with active=false falls
                            // through to the last branch and keeps the plain document look.
                            LocalYunjiPalette.current.cardSelected
                        } else if (active) {
                            colorScheme.outline.copy(alpha = 0.10f)
                        } else {
                            colorScheme.primary.copy(alpha = 0.12f)
                        },
                        shape = CircleShape
                    )
            ) {
                // These icon branches mirror the background branches above, so the two sets of
                // conditions must change together.
                if (selected && active) {
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = null,
                        tint = colorScheme.primary,
                        modifier = Modifier.size(22.dp)
                    )
                } else if (active) {
                    // The empty outlined circle is drawn at 20dp, a little smaller than the 22dp
                    // icons in the other two branches.
                    Icon(
                        imageVector = Icons.Outlined.Circle,
                        contentDescription = null,
                        tint = colorScheme.outline,
                        modifier = Modifier.size(20.dp)
                    )
                } else {
                    Icon(
                        imageVector = Icons.Outlined.Description,
                        contentDescription = null,
                        tint = colorScheme.primary,
                        modifier = Modifier.size(22.dp)
                    )
                }
            }

            Spacer(Modifier.width(12.dp))

            // 中部：标题 + meta
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The title is cut to one line with an ellipsis, so a long title cannot wrap and
                // make the row taller. The weighted column gets only the width the trailing items
                // leave.
                Text(
                    text = docMeta.title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 15.5.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(Modifier.height(4.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Outlined.Visibility,
                        contentDescription = null,
                        tint = colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(13.dp)
                    )
                    Spacer(Modifier.width(3.dp))
                    // The total count is shown on every row, whatever its value.
                    Text(
                        text = "总访问 ${docMeta.totalViews}",
                        fontSize = 11.sp,
                        color = colorScheme.onSurfaceVariant
                    )

                    // Today's views are appended only when todayViews is above zero, so a value of
                    // 0 hides both this icon and its text.
                    if (docMeta.todayViews > 0) {
                        Spacer(Modifier.width(10.dp))
                        // The tertiary tint sets today's count apart from the onSurfaceVariant
                        // total.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.TrendingUp,
                            contentDescription = null,
                            tint = colorScheme.tertiary,
                            modifier = Modifier.size(13.dp)
                        )
                        Spacer(Modifier.width(3.dp))
                        Text(
                            text = "今日 ${docMeta.todayViews}",
                            fontSize = 11.sp,
                            color = colorScheme.tertiary
                        )
                    }
                }
            }

            // 标签区
            if (!active) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier.padding(end = 4.dp)
                ) {
                    // At most one tag shows here, and isPrivate wins over htmlOnly. A document
                    // with both flags shows only the 私密 tag.
                    if (docMeta.isPrivate) {
                        DocTag(text = "私密", color = colorScheme.error, icon = Icons.Outlined.Lock)
                    } else if (docMeta.htmlOnly) {
                        DocTag(text = "仅 HTML", color = colorScheme.primary, icon = Icons.Outlined.Code)
                    }
                }
                // The button is composed only when a callback is supplied, so a null onShareClick
                // leaves no empty 36dp slot.
                if (onShareClick != null) {
                    IconButton(
                        onClick = onShareClick,
                        modifier = Modifier.size(36.dp)
                    ) {
                        DocCardShareIcon(colorScheme).invoke()
                    }
                }
            }
        }
    }
}
