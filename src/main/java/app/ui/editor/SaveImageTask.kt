/*
 * Runs one of several small jobs chosen by kind: kinds 0 and 1 copy a value into a Compose state,
 * kinds 2 to 4 do nothing, and the rest write an image into the shared Pictures collection through
 * MediaStore and report the outcome through a (Boolean, String) callback. Kind 5 takes the image
 * from a bundled drawable and recompresses it as JPEG, while any higher kind downloads bytes over
 * HTTP and stores them unchanged. On API 29 and above each entry is inserted with IS_PENDING set,
 * and that flag is cleared only after the bytes are written. The download path does network I/O,
 * which Android rejects on the main thread, so run belongs on a background thread.
 */
package app.ui.editor

import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

/** Several runnable bodies, selected by [kind]; kinds 5 and above save an image to the gallery. */
class SaveImageTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = second as (androidx.compose.runtime.MutableState<Map<String, String>?>)
                // A null first is stored as is, which clears the state; any other type than a Map
                // makes the cast throw ClassCastException.
                state.value = first as Map<String, String>?
            }
            1 -> {
                // A null or blank url leaves the state untouched, so its previous value stays.
                val url = first as String?
                if (url != null && url.isNotBlank()) {
                    @Suppress("UNCHECKED_CAST")
                    val state = second as (MutableState<String>)
                    state.value = url
                }
            }
            // Kinds 2 to 4 were bodies of library internals that the app never starts.
            2, 3, 4 -> Unit
            5 -> {
                val context = first as android.content.Context
                @Suppress("UNCHECKED_CAST")
                val onResult = second as (Boolean, String) -> Unit
                try {
                    val bitmap = android.graphics.BitmapFactory.decodeResource(
                        context.resources, cn.syvetix.yunji_app.R.drawable.wechat_mp_qrcode
                    )
                    // decodeResource yields null when the resource cannot be decoded; throwing
                    // here sends that case to the same failure callback as every other error.
                    if (bitmap == null) throw Exception("图片解码失败")
                    val resolver = context.contentResolver
                    // From API 29 the primary external volume URI is used, so that RELATIVE_PATH
                    // and IS_PENDING below apply; older versions use the legacy external content
                    // URI.
                    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val values = android.content.ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, "示例笔记公众号二维码.jpg")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                            // IS_PENDING 1 keeps the entry hidden from other apps until it is
                            // reset after writing.
                            put(MediaStore.Images.Media.IS_PENDING, 1)
                        }
                    }
                    val uri = resolver.insert(collection, values) ?: throw Exception("创建相册条目失败")
                    // If the output stream is null, the whole expression is null and the elvis
                    // throws, so the save is reported as failed; the JPEG is written at quality 95
                    // of 100.
                    resolver.openOutputStream(uri)?.use { output ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output)
                    } ?: throw Exception("写入失败")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // values is cleared first so that the update sends only IS_PENDING 0,
                        // which publishes the finished image.
                        values.clear(); values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(uri, values, null, null)
                    }
                    onResult(true, "已保存到相册")
                } catch (e: Exception) {
                    // Every exception in the block, including the ones thrown above, ends here as
                    // false plus a message built by toFriendlyMessage.
                    onResult(false, "保存失败: ${e.toFriendlyMessage()}")
                }
            }
            else -> {
                val context = first as android.content.Context
                @Suppress("UNCHECKED_CAST")
                val onResult = second as (Boolean, String) -> Unit
                val url = cn.syvetix.yunji_app.data.remote.ApiClient.url("https://downloads.example/donate/qrcode.webp")
                try {
                    val httpClient = java.net.URL(url).openConnection() as java.net.HttpURLConnection
                    // Both timeouts are in milliseconds: 15 s to connect and 30 s to wait on a
                    // read; going past either throws and reaches the catch.
                    httpClient.connectTimeout = 15000
                    httpClient.readTimeout = 30000
                    // The whole response is read into memory before any gallery entry is created,
                    // so a failed download leaves nothing behind in the collection.
                    val data = httpClient.inputStream.readBytes()
                    httpClient.disconnect()
                    val resolver = context.contentResolver
                    val collection = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val values = android.content.ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, "捐赠二维码.png")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/webp")
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                            put(MediaStore.Images.Media.IS_PENDING, 1)
                        }
                    }
                    val uri = resolver.insert(collection, values) ?: throw Exception("创建相册条目失败")
                    // The downloaded bytes are written exactly as received, with no decoding or
                    // recompression.
                    resolver.openOutputStream(uri)?.use { it.write(data) }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        values.clear(); values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(uri, values, null, null)
                    }
                    // Success is reported as soon as the write and the optional IS_PENDING update
                    // return, with the same message as kind 5.
                    onResult(true, "已保存到相册")
                } catch (e: Exception) {
                    onResult(false, "保存失败: ${e.toFriendlyMessage()}")
                }
            }
        }
    }
}
