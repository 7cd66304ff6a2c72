/*
 * Saves an image to the device gallery on whatever thread runs it, and `kind` picks the path. Kind
 * 0 compresses an in-memory `ImageBitmap` to PNG and passes the bytes to `saveImageToGallery`.
 * Kind 1 does nothing. Any other kind, including the 2 set by the URL constructor, downloads the
 * bytes over HTTP and inserts them itself into MediaStore as a JPEG entry. Both save paths report
 * the outcome once through a `(Boolean, String)` callback.
 */
package app.gallery

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import cn.syvetix.yunji_app.ui.share.QrBitmapKt.saveImageToGallery
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection

class ImageSaveTask : Runnable {
    /**
     * Selects the branch in `run()`: 0 saves a bitmap, 1 is a no-op and every other value
     * downloads from a URL.
     */
    val kind: Int
    /**
     * The four untyped fields are cast in `run()` by kind. For kind 0, payload is the image,
     * location the file name and extra the callback, while the URL path keeps the callback in
     * payload, the URL in location and the file name in extra. A mismatched type throws
     * ClassCastException before the try, so the callback is never invoked.
     */
    val payload: Any?
    val context: Any?
    val location: Any?
    val extra: Any?

    constructor(url: String, context: Context, callback: (Boolean, String) -> Unit, fileName: String) {
        this.kind = 2
        payload = callback
        this.context = context
        location = url
        extra = fileName
    }

    constructor(payload: Any?, context: Any?, location: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.context = context
        this.location = location
        this.extra = extra
    }

    override fun run() {
        when (kind) {
            !in 0..1 -> {
                val imageUrl = location as String
                val context = context as Context
                val callback = payload as (Boolean, String) -> Unit
                val fileName = extra as String
                try {
                    // Reads the whole body into memory before disconnecting. An HTTP error status
                    // makes inputStream throw, and the catch below reports it.
                    val bytes = (java.net.URL(imageUrl).openConnection() as HttpURLConnection).run {
                        connectTimeout = 15000
                        readTimeout = 30000
                        val data = inputStream.readBytes()
                        disconnect()
                        data
                    }
                    val resolver = context.contentResolver
                    // From API 29 the primary external volume is addressed explicitly, and older
                    // releases use the legacy external images URI.
                    val collection: Uri = if (android.os.Build.VERSION.SDK_INT >= 29) {
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    val cv = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        if (android.os.Build.VERSION.SDK_INT >= 29) {
                            put(MediaStore.Images.Media.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES)
                            // IS_PENDING 1 keeps the new entry hidden from other apps while its
                            // bytes are still being written.
                            put(MediaStore.Images.Media.IS_PENDING, 1)
                        }
                    }
                    // A null insert result becomes an exception, so the caller receives a failure
                    // message instead of a silent stop.
                    val uri = resolver.insert(collection, cv) ?: throw Exception("创建相册条目失败")
                    resolver.openOutputStream(uri)?.use { it.write(bytes) }
                    if (android.os.Build.VERSION.SDK_INT >= 29) {
                        // Clearing first makes the update change only IS_PENDING, which publishes
                        // the finished entry.
                        cv.clear()
                        cv.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(uri, cv, null, null)
                    }
                    callback(true, "已保存到相册")
                } catch (e: Exception) {
                    callback(false, "保存失败: ${e.toFriendlyMessage()}")
                }
            }

            // Kind 1 was a search task of the editor library's shrunk build; nothing here starts it.
            1 -> Unit

            else -> {
                val image = payload as ImageBitmap
                val context = context as Context
                val fileName = location as String
                val callback = extra as (Boolean, String) -> Unit
                try {
                    val bytes = ByteArrayOutputStream().use { out ->
                        image.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.toByteArray()
                    }
                    val success = saveImageToGallery(context, bytes, fileName)
                    // The helper's Boolean alone chooses between the success and failure messages.
                    callback(success, if (success) "已保存到相册" else "保存失败")
                } catch (e: Exception) {
                    callback(false, "保存失败：${e.toFriendlyMessage()}")
                }
            }
        }
    }
}
