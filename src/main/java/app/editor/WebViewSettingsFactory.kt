/*
 * Builds a WebView that renders the given HTML with JavaScript as configured, an overview-fitted
 * wide viewport, pinch zoom without on-screen buttons, text autosizing and default caching. The
 * string is loaded against a fixed HTTPS base URL and also kept in the view's tag, so a holder of
 * the view can read back what was last loaded.
 */
package app.editor

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewSettingsFactory(
    val html: String,
    val backgroundColor: Int,
    val javaScriptEnabled: Boolean,
) : Function1<Context, WebView> {
    override fun invoke(ctx: Context): WebView {
        return WebView(ctx).apply {
            // 设置背景色
            setBackgroundColor(backgroundColor)

            // WebView 设置
            settings.javaScriptEnabled = javaScriptEnabled
            settings.domStorageEnabled = true
            // With these two settings, a page declaring a viewport width is laid out at that width
            // and starts zoomed out to fit the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // builtInZoomControls enables pinch zoom, while displayZoomControls false hides the
            // zoom buttons.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            // Script cannot open new windows on its own.
            settings.javaScriptCanOpenWindowsAutomatically = false
            // 混合内容支持
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            webViewClient =
                WebViewClient()

            // 使用 loadDataWithBaseURL 以支持相对路径资源加载
            loadDataWithBaseURL(
                "https://notes-app.example/",
                html,
                "text/html",
                "UTF-8",
                null,
            )
            // 记录已加载的 HTML
            tag = html
        }
    }
}
