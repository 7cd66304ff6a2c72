/*
 * Lays out the invite card body in one Column over a gradient: a header with a gift icon, title
 * and copy button, the code in a rounded box, then two equal-width buttons. Both copy buttons get
 * a CopyInviteAction built from the same clipboardManager and inviteData, differing only in the
 * kind number, while sharing goes to the caller's onShareClick. Button and icon contents come from
 * lambdas kept in InviteScreenSingletons.
 */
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
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.copyInviteCodeLambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.copyLinkButtonLambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.shareFriendButtonLambda
import invite.callbacks.CopyInviteAction

// Content of the invite code card: a header row with the copy-code action, the code box
// and a row with the copy-link and share buttons (CopyInviteAction kinds 0 and 1 copy with a toast).
@Composable
internal fun InviteCodeCardContent(
    colorScheme: ColorScheme,
    clipboardManager: ClipboardManager,
    inviteData: InviteData,
    onShareClick: () -> Unit,
) {
    // The gradient runs from primary at 16% alpha to primaryContainer at 50% alpha, spanning the
    // Column top-left to bottom-right by default; background precedes padding so the 16dp inset is
    // filled too.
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
            // A null content description marks the gift icon as decorative.
            Icon(Icons.Default.CardGiftcard, null, tint = colorScheme.primary)
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) lets the title take the leftover width, pushing the copy IconButton to
            // the row's end.
            Text(
                text = "我的邀请码",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            // The action is not wrapped in remember, so a new one is built on every recomposition.
            IconButton(onClick = CopyInviteAction(clipboardManager, inviteData, 0), content = copyInviteCodeLambda)
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Clipping first makes the RectangleShape fill follow the 10dp rounded corners; padding
        // after it keeps the fill under the text's inset.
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
        // spacedBy(10.dp) with weight(1f) on both buttons splits the width left after the gap
        // evenly, e.g. a 300dp row gives each button 145dp.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Outlined buttons default to a transparent container, so the surface colour keeps the
            // gradient from showing through.
            OutlinedAppButton(
                onClick = CopyInviteAction(clipboardManager, inviteData, 1),
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(containerColor = colorScheme.surface),
                content = copyLinkButtonLambda,
            )
            // onShareClick is passed through unchanged, so the caller decides what sharing does.
            AppButton(
                onClick = onShareClick,
                modifier = Modifier.weight(1f),
                content = shareFriendButtonLambda,
            )
        }
    }
}
