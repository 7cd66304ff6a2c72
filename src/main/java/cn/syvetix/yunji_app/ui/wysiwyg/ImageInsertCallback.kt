/*
 * Handles a picked gallery image. It inserts an img tag at the editor's caret through JavaScript,
 * shows a confirmation toast and closes the insert dialog.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ImageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageInsertCallback(
    private val scope: CoroutineScope,
    private val webView: MutableState<WebView?>,
    private val showImageInsert: MutableState<Boolean>,
) : (ImageItem) -> Unit {

    override fun invoke(item: ImageItem) {
        // Takes the text after the last dot, or the whole name if there is no dot: "cat.png" gives
        // "png".
        val imgName = item.image.substringAfterLast('.', item.image)
        val imgUrl = escapeJsString(item.url(AuthHolder.name))
        val imgAlt = escapeJsString(imgName)
        webView.value?.evaluateJavascript(
            "document.execCommand('insertHTML',false,'<img src=\"$imgUrl\" alt=\"$imgAlt\" />');",
            null
        )
        scope.launch { ImageInsertedToastTask()() }
        showImageInsert.value = false
    }
}
