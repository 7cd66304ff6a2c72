package cn.syvetix.yunji_app.ui.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.data.model.InviteData
import cn.syvetix.yunji_app.ui.common.AppPrimaryButton
import cn.syvetix.yunji_app.ui.common.AppSecondaryButton

// Content of the invite code card: a header row with a copy action, the code box
// and a row with the copy and share buttons.
@Composable
internal fun InviteCodeCardContent(
    colorScheme: ColorScheme,
    clipboardManager: ClipboardManager,
    inviteData: InviteData,
    onShareClick: () -> Unit,
) {
    // The background is drawn before the padding, so the gradient fills the whole card, including
    // its 16dp inset. The low alphas let the surface behind show through.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        colorScheme.primary.copy(alpha = 0.16f),
                        colorScheme.primaryContainer.copy(alpha = 0.5f),
                    ),
                ),
            )
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks this icon as decorative, so screen readers skip it.
            Icon(Icons.Default.CardGiftcard, null, tint = colorScheme.primary)
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1f takes all the space left in the row, which pushes the copy icon to the
            // trailing edge.
            Text(
                text = "我的邀请码",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            // Copies the same inviteData.inviteCode string as the outlined button below. Both
            // actions only write the clipboard and show no feedback here.
            IconButton(onClick = {
                val clipboard = clipboardManager
                clipboard.setText(AnnotatedString(inviteData.inviteCode))
            }) {
                Icon(Icons.Default.ContentCopy, contentDescription = "复制")
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Clip comes before background, so the RectangleShape fill is cut to the 10dp rounded
        // corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(colorScheme.surface.copy(alpha = 0.7f), shape = RectangleShape)
                .padding(horizontal = 12.dp, vertical = 10.dp),
        ) {
            Text(
                text = inviteData.inviteCode,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 2.sp,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Both buttons take weight 1f, so they split the row width equally after the 10dp gap.
            AppSecondaryButton(
                onClick = {
                    val clipboard = clipboardManager
                    clipboard.setText(AnnotatedString(inviteData.inviteCode))
                },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(containerColor = colorScheme.surface),
            ) {
                Text(text = "复制小程序码")
            }
            AppPrimaryButton(
                onClick = onShareClick,
                modifier = Modifier.weight(1f),
            ) {
                Text(text = "生成分享图")
            }
        }
    }
}
