/*
 * Draws one row of the donor list: a rank badge, a round avatar, the donor's name with an optional
 * QQ line, and the amount at the far end. The class only holds the donor, the highlight flag, the
 * index and the color scheme, and the caller runs invoke inside its own Column. Highlighted rows
 * take both the trophy tint and the amount color from PodiumColors[index], while other rows use
 * colors from the passed scheme. The avatar tries a remote image only for http-like values and
 * otherwise draws DonorAvatar.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest

/**
 * One row of the donor list. index is the zero-based position, and when highlighted it must be a
 * valid index into PodiumColors.
 */
internal class DonorTileContent(
    private val donor: Donor,
    private val highlighted: Boolean,
    private val index: Int,
    private val colorScheme: ColorScheme
) {
    /**
     * The caller's ColumnScope is passed in and entered with with(scope), so the Row is added to
     * that column. The instance keeps no Compose state, so building a new one on each
     * recomposition with the same arguments draws the same row.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 28dp slot keeps the avatars lined up whether a row shows a trophy or a
            // rank number.
            Box(
                modifier = Modifier.size(28.dp),
                contentAlignment = Alignment.Center
            ) {
                // Highlighted rows show a trophy tinted with PodiumColors[index]. Other rows
                // show the one-based rank, so index 3 displays "4".
                if (highlighted) {
                    Box(
                        modifier = Modifier
                            .size(26.dp)
                            .clip(CircleShape)
                            .background(PodiumColors[index].copy(alpha = 0.18f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.EmojiEvents,
                            contentDescription = null,
                            tint = PodiumColors[index],
                            modifier = Modifier.size(18.dp)
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .size(26.dp)
                            .clip(CircleShape)
                            .background(colorScheme.outlineVariant.copy(alpha = 0.35f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = (index + 1).toString(),
                            color = colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.Bold,
                            fontSize = 13.sp
                        )
                    }
                }
            }
            // The 8dp and 10dp spacers around the 44dp avatar are fixed, so every row gives the
            // same width to the badge and avatar area.
            Spacer(Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
            ) {
                // The prefix check ignores case, so it matches "http", "https" and "HTTPS" alike,
                // but also any other string that starts with those letters. Every other value
                // skips the network and draws DonorAvatar directly.
                if (donor.avatar.startsWith("http", true)) {
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(donor.avatar).crossfade(true).build(),
                        contentDescription = donor.nick,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    ) {
                        // Fall back to the generated avatar until the remote image has loaded
                        if (painter.state is AsyncImagePainter.State.Success) {
                            SubcomposeAsyncImageContent()
                        } else {
                            DonorAvatar(donor)
                        }
                    }
                } else {
                    DonorAvatar(donor)
                }
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column only the width left after the fixed parts and the
            // amount. A long nick or QQ number is therefore cut with an ellipsis, and the amount
            // is never pushed off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A blank nick, including one made only of spaces, is replaced by the fixed
                // placeholder name.
                Text(
                    donor.nick.ifBlank { "匿名用户" },
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The QQ line and the 2dp gap above it appear only when qq has a non-space
                // character, so rows without it are one line shorter.
                if (donor.qq.isNotBlank()) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "QQ：${donor.qq}",
                        color = colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            // Whole amounts drop the decimals and others get two places. For example, 20.0 gives
            // "¥20" and 12.5 gives "¥12.50".
            Text(
                text = if (donor.amount % 1.0 == 0.0) "¥${donor.amount.toLong()}" else "¥" + String.format("%.2f", donor.amount),
                color = if (highlighted) PodiumColors[index] else colorScheme.primary,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
