/*
 * Builds and sends WeChat SDK requests for authorization and webpage sharing through the api
 * handle that YunjiApplication installs at startup. Both requests return false without sending
 * when api is unset or WeChat is not installed; otherwise they return what sendReq reports.
 * Sharing limits the title and description by UTF-8 byte length through truncateToBytes. It
 * attaches a rendered launcher-icon thumbnail only when that image is small enough.
 */
package cn.syvetix.yunji_app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream

object WeChatShareManager {

    @JvmStatic
    var api: IWXAPI? = null
    @JvmStatic
    var loginCallback: ((Any?) -> Unit)? = null

    @JvmStatic
    fun requestLogin(callback: (Any?) -> Unit): Boolean {
        val wechatApi = api ?: return false
        if (!wechatApi.isWXAppInstalled) return false
        // The callback is stored only after both checks pass, so a false return leaves any earlier
        // callback in place.
        loginCallback = callback
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "bind"
        }
        return wechatApi.sendReq(req)
    }
    
    @JvmStatic
    fun shareWebpage(context: Context, title: String, description: String, url: String, inTimeline: Boolean): Boolean {
        val wechatApi = api ?: return false
        if (!wechatApi.isWXAppInstalled) return false
        val webpage = WXWebpageObject().apply { webpageUrl = url }
        val msg = WXMediaMessage(webpage).apply {
            this.title = truncateToBytes(512, title)
            this.description = truncateToBytes(1024, description)
            // Launcher icon as thumbnail; left out when the PNG exceeds 32 KB
            thumbData = runCatching {
                val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher) ?: return@runCatching null
                // The icon is drawn onto a 120x120 ARGB bitmap and compressed as lossless PNG; any
                // exception along the way leaves thumbData null.
                val size = 120
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, size, size)
                drawable.draw(canvas)
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.toByteArray().takeIf { it.size <= 32 * 1024 }
            }.getOrNull()
        }
        val req = SendMessageToWX.Req().apply {
            // The millisecond timestamp gives each request its own transaction string.
            transaction = "webpage_" + System.currentTimeMillis()
            message = msg
            // true posts to the timeline scene, false to a chat session.
            scene = if (inTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        return wechatApi.sendReq(req)
    }

    // Cuts text so that its UTF-8 encoding fits within maxBytes
    fun truncateToBytes(maxBytes: Int, text: String): String {
        val bytes = text.toByteArray(Charsets.UTF_8)
        // Text whose full encoding already fits is returned as it is, without the loop.
        if (bytes.size <= maxBytes) return text
        val sb = StringBuilder()
        var total = 0
        var i = 0
        while (i < text.length) {
            // Steps by whole code points, so a surrogate pair (two chars, four bytes) is never
            // split.
            val n = Character.charCount(text.codePointAt(i))
            val chBytes = text.substring(i, i + n).toByteArray(Charsets.UTF_8).size
            // Example: "你好" is 6 bytes; with maxBytes 4, 你 adds 3 bytes, then 好 would bring the
            // total to 6, so the result is "你". The loop stops at the first code point that
            // overflows, even if later ones are smaller.
            if (total + chBytes > maxBytes) break
            sb.append(text, i, i + n)
            total += chBytes
            i += n
        }
        return sb.toString()
    }
}
