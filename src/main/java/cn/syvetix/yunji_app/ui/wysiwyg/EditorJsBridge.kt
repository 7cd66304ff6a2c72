/*
 * Passes text from the WebView's JavaScript into Compose state.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import android.os.Handler
import android.webkit.JavascriptInterface
import androidx.compose.runtime.MutableState

class EditorJsBridge(private val handler: Handler, private val contentState: MutableState<String>) {
    /**
     * This runs on a WebView background thread, so the write is posted to the handler, and text
     * equal to the current value is not written again.
     */
    @JavascriptInterface fun show(s: String) { handler.post { val saved = contentState.value; if (saved != s) contentState.value = s } }
}
