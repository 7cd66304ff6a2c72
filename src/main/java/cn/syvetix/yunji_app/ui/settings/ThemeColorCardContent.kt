/*
 * Draws the theme-colour card of the settings screen: a header row with a palette icon, a title
 * and a note, then one round swatch per entry of ThemeSwatches. The card keeps no state of its
 * own. selectedIndex and isPremium come from the caller, and a tap only hands the swatch index
 * back through onSelect, so the highlight moves only when the caller passes a new selectedIndex.
 * Entry 0 is always unlocked, and the other entries show a lock mark when isPremium is false.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.ColorLens
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * selectedIndex is matched against positions in ThemeSwatches, so a value outside 0..lastIndex,
 * such as -1, leaves no swatch highlighted.
 */
@Composable
internal fun ThemeColorCardContent(
    isPremium: Boolean,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.ColorLens, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column the row width left after the 24dp icon and the 12dp
            // spacer, so long text wraps inside that space.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "主题色", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(text = "默认主题免费，其他主题为会员专属", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, fontSize = 12.sp)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // With 36dp circles and 12dp gaps, n swatches take 36n + 12(n − 1) dp, so five take 228dp;
        // this Row neither scrolls nor wraps.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // isLocked is true for every index above 0 when isPremium is false, so three swatches
            // give locks at 1 and 2; with isPremium true nothing is locked.
            ThemeSwatches.forEachIndexed { index, swatch ->
                val isLocked = index > 0 && !isPremium
                // The clip comes before background so the colour fills a circle, and before
                // clickable so the press ripple is bounded by the same circle.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(swatch.color)
                        .clickable {
                            // isLocked is not checked here, so a locked swatch still reports its
                            // index; the lock only decides what is drawn.
                            onSelect(index)
                        }
                        .semantics { contentDescription = swatch.name },
                    contentAlignment = Alignment.Center
                ) {
                    // Selection is tested before the lock, so a selected locked swatch shows the
                    // dot. For example, with isPremium false and selectedIndex 2, swatch 2 shows
                    // the dot while 1 and 3 show locks.
                    if (selectedIndex == index) {
                        // 选中态：中心白点高亮
                        Box(
                            modifier = Modifier
                                .size(36.dp)
                                .clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.2f)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The 0.2-alpha black layer dims the swatch colour underneath, which
                            // keeps the 12dp white dot visible even on light swatches.
                            Box(
                                modifier = Modifier
                                    .size(12.dp)
                                    .clip(CircleShape)
                                    .background(Color.White)
                            )
                        }
                    } else if (isLocked) {
                        // 未选中但为锁定态：显示锁定图标提示
                        Icon(
                            imageVector = Icons.Filled.Lock,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color.White.copy(alpha = 0.85f)
                        )
                    }
                }
            }
        }
    }
}
