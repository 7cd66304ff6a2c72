/*
 * Lays out the donate sheet's body: a cropped QR image loaded through ApiClient.url, one primary
 * button, then a row of two equal-width buttons. Every button calls onCancel first and then its
 * own callback. So each choice runs the caller's cancel step before its action. A throw from
 * onCancel would stop the action.
 */
package cn.syvetix.yunji_app.ui.about

import cn.syvetix.yunji_app.data.remote.ApiClient
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppButton
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** The donate-QR sheet's body: the QR image, an action button, and two side-by-side buttons. */
@Composable
internal fun DonateQrSheetContent(
    context: Context,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    colorScheme: ColorScheme,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    // Side and bottom padding only, so the image starts right at the sheet's top edge.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services skip the image. Crop fills the
        // fixed 280dp height, trimming overflow, and the clip rounds the cropped result's corners.
        AsyncImage(
            model = ImageRequest.Builder(context).data(ApiClient.url("https://cdn.example/donate/qr.webp")).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(280.dp).clip(RoundedCornerShape(20.dp)),
            contentScale = ContentScale.Crop
        )
        // Spacers give 16dp above the primary button but only 4dp above the row.
        Spacer(Modifier.height(16.dp))
        // Content color is forced to the passed colorScheme's onPrimary so the label contrasts
        // with the primary container.
        AppButton(
            content = downloadButtonContent,
            onClick = { onCancel(); onConfirm() },
            colors = ButtonDefaults.buttonColors(contentColor = colorScheme.onPrimary),
        )
        Spacer(Modifier.height(4.dp))
        // Two equal weights split the row's width in half, whatever the label lengths.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Runs onCancel, then onFirstAction.
            Button(
                onClick = { onCancel(); onFirstAction() },
                modifier = Modifier.weight(1f),
                content = { Text("浏览器打开链接") }
            )
            // Same order as the first button: onCancel, then onSecondAction.
            Button(
                onClick = { onCancel(); onSecondAction() },
                modifier = Modifier.weight(1f),
                content = { Text("复制可进入链接") }
            )
        }
    }
}
