/*
 * Carries a JavaScript result back into the editor: the raw value is decoded as a JSON string into
 * HTML, then either turned into plain text to choose between the back and save callbacks, or
 * rebuilt into an editor page and loaded into the WebView. Both constructors fill the same untyped
 * fields with different objects, so kind alone decides how first and second are cast.
 */
package app.ui.editor

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.wysiwyg.buildEditorHtml
import cn.syvetix.yunji_app.ui.wysiwyg.htmlToPlainText
import cn.syvetix.yunji_app.ui.wysiwyg.parseJsonString

/**
 * Receives the editor HTML returned by JavaScript.
 * Kind 0 saves the plain text or goes back; kind 1 reloads the WebView with the received content.
 */
class EditorValueCallback : ValueCallback<String> {
    /**
     * Set only by the constructors; onReceiveValue treats any value other than 0 like the reload
     * form.
     */
    val kind: Int
    val first: Any
    val second: Any
    val text: String

    constructor(webViewState: MutableState<WebView?>, context: Context, text: String) {
        kind = 1
        first = webViewState
        second = context
        this.text = text
    }

    constructor(text: String, onBack: () -> Unit, onSave: (String) -> Unit) {
        kind = 0
        this.text = text
        first = onBack
        second = onSave
    }

    override fun onReceiveValue(value: String) {
        when (kind) {
            0 -> {
                val html = parseJsonString(value)
                val newPlain = htmlToPlainText(html)
                @Suppress("UNCHECKED_CAST")
                val onBack = first as () -> Unit
                // A blank result over non-blank original text goes back without saving; for
                // example, text "abc" and an empty result call onBack.
                if (newPlain.isBlank() && text.isNotBlank()) {
                    onBack()
                } else if (newPlain != text) {
                    @Suppress("UNCHECKED_CAST")
                    (second as (String) -> Unit).invoke(newPlain)
                } else {
                    onBack()
                }
            }
            else -> {
                val html = parseJsonString(value)
                @Suppress("UNCHECKED_CAST")
                val webView = (first as MutableState<WebView?>).value
                // The WebView is read only when the value arrives, so a state holding null skips
                // the reload.
                webView?.loadDataWithBaseURL(
                    null,
                    buildEditorHtml(second as Context, html, text),
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }
    }
}
