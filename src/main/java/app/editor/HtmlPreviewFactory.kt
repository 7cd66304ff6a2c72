/*
 * Builds a WebView that fills its parent, takes the given background color, enables JavaScript and
 * DOM storage, and loads html as UTF-8 text against a fixed base URL so relative references
 * resolve.
 */
package app.editor

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.syvetix.yunji_app.ui.editor.codeLanguages

class HtmlPreviewFactory(
    val backgroundColor: Int,
    val html: String
) : Function1<Context, WebView> {
    override fun invoke(ctx: Context): WebView {
        val languages = codeLanguages
        return WebView(ctx).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            setBackgroundColor(backgroundColor)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Setting a plain WebViewClient makes link navigation load inside this WebView instead
            // of being handed to another app.
            webViewClient = WebViewClient()
            loadDataWithBaseURL("https://notes-app.example", html, "text/html", "UTF-8", null)
        }
    }
}
