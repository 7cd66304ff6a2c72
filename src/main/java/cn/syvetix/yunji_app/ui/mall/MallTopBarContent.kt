/*
 * Builds the mall top bar: a fixed title, an optional back button, and a coin balance chip in the
 * actions slot that calls onTitleClick when tapped.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.TagChip
import cn.syvetix.yunji_app.ui.common.UxKt

@Composable
fun MallTopBarContent(
    showNavIcon: Boolean,
    onBackClick: () -> Unit,
    onTitleClick: () -> Unit,
    uiState: State<MallViewModel.UiState>
) {
    // A negative balance hides the chip, while zero still shows it as "0 云币". Padding comes before
    // clip and clickable, so the 12dp end gap is not part of the rounded tap area.
    AppTopBar(
        title = "文档商城",
        navigationIcon = {
            if (showNavIcon) {
                // Shown only when showNavIcon is true; otherwise the navigation slot draws
                // nothing.
                IconButton(
                    onClick = onBackClick,
                    content = UxKt.backArrowIcon
                )
            }
        },
        actions = {
            val balance = uiState.value.coinBalance
            if (balance >= 0)
                TagChip(
                    text = "$balance 云币",
                    color = MaterialTheme.colorScheme.primary,
                    icon = Icons.Filled.AutoAwesome,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .clip(RoundedCornerShape(50))
                        .clickable(onClick = onTitleClick)
                )
        }
    )
}
