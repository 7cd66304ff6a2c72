/*
 * Turns a link into a QR bitmap and shows it in a bottom sheet with the title and link text, plus
 * buttons to save the image or share the link. qrBitmap encodes with ZXing into a size × size bit
 * matrix and copies it into an ARGB bitmap. The sheet remembers that bitmap per url and reuses it
 * both for display and for saving. Saving runs its compression and write on the IO dispatcher,
 * then reports the result with a toast.
 */
package cn.syvetix.yunji_app.ui.share

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.common.TopToast
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A square QR code of [text], black on white, [size] pixels wide. */
fun qrBitmap(text: String, size: Int = 512): Bitmap {
    // MARGIN 1 keeps a one-module quiet zone, and ZXing scales the modules to fill the requested
    // size. An encoding error from this call is not caught here.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
    // Pixels are row-major: index i is column i % size and row i / size, so with size 512, i =
    // 1025 reads the matrix at (1, 2); set bits become black.
    val pixels = IntArray(size * size) { i -> if (matrix[i % size, i / size]) android.graphics.Color.BLACK else android.graphics.Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/**
 * The QR code of a shared link, with its title, a button that saves the code to the gallery and one
 * that hands the link to the system share.
 */
@Composable
fun QrShareSheet(url: String, title: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on url, so a new link re-encodes while recompositions reuse the same bitmap.
    val bitmap = remember(url) { qrBitmap(url) }
    AppBottomSheet(onDismiss = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(title, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(16.dp))
            // The 512-pixel bitmap is scaled into 220dp, with a white background behind the code.
            Image(bitmap.asImageBitmap(), contentDescription = "二维码", modifier = Modifier.size(220.dp).background(Color.White))
            Spacer(Modifier.height(8.dp))
            Text(url, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(16.dp))
            AppButton(onClick = {
                scope.launch {
                    val saved = withContext(Dispatchers.IO) {
                        // PNG is lossless, so the quality of 100 is ignored; use closes the stream
                        // after its bytes are taken.
                        val png = ByteArrayOutputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it); it.toByteArray() }
                        // A millisecond timestamp gives each save a different name; the call's
                        // Boolean result becomes saved.
                        QrBitmapKt.saveImageToGallery(context, png, "qr_${System.currentTimeMillis()}")
                    }
                    // Runs back in the launching scope after withContext returns; the second
                    // argument is true only when saving failed.
                    TopToast.show(if (saved) "二维码已保存到相册" else "保存失败", !saved)
                }
            }, modifier = Modifier.fillMaxWidth()) { Text("保存二维码") }
            Spacer(Modifier.height(8.dp))
            // The system share: the link goes to whichever app the user picks.
            OutlinedAppButton(onClick = {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url)
                context.startActivity(Intent.createChooser(send, "分享链接").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, modifier = Modifier.fillMaxWidth()) { Text("分享链接") }
        }
    }
}
