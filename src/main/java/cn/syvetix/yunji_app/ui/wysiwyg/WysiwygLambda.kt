/*
 * Supplies three callables for the WYSIWYG editor. The factory creates the WebView, publishes it
 * into the shared webView state, registers the format-state and image-tap bridges, and loads
 * initial HTML built from Markdown by a chain of regex replacements. The theme and image-picker
 * callbacks reach the view only through that shared state, so their WebView calls are skipped
 * until the factory has run.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.ui.editor.copyUriToCache
import app.ui.editor.EditorValueCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 选择主题：记录选择、异步保存，并读取编辑器当前 HTML */
internal class WysiwygLambda(
    private val scope: CoroutineScope,
    private val webView: MutableState<WebView?>,
    private val selectedTheme: MutableState<String>,
    private val repository: DocsRepository,
    private val id: String,
    private val context: Context,
) : (String) -> Unit {

    override fun invoke(chosen: String) {
        selectedTheme.value = chosen
        // The theme save is launched without waiting for it, so the editor HTML is read at the
        // same time and handed, with the chosen theme, to EditorValueCallback.
        scope.launch { ThemeSwitchTask(repository, id, chosen)() }
        webView.value?.evaluateJavascript(
            "document.getElementById('editor').innerHTML",
            EditorValueCallback(webView, context, chosen),
        )
    }
}

/** 图片选择结果：复制到缓存后上传 */
internal class ImagePickerCallback(
    private val context: Context,
    private val scope: CoroutineScope,
    private val uploading: MutableState<Boolean>,
    private val repository: ImagesRepository,
    private val webView: MutableState<WebView?>,
    private val uploadError: MutableState<String?>,
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        // A null URI, as when the picker returns nothing, is ignored.
        if (uri != null) {
            val file = copyUriToCache(context, uri)
            if (file == null) {
                scope.launch { imageReadFailed() }
            } else {
                // Set before launching so the progress shows at once; the same state is passed to
                // uploadImage.
                uploading.value = true
                scope.launch { uploadImage(repository, file, webView, uploadError, uploading) }
            }
        }
    }
}

/** 创建编辑器 WebView，并把 Markdown 转成初始 HTML 载入 */
internal class WysiwygWebViewFactory(
    private val webView: MutableState<WebView?>,
    private val markdown: String,
    private val handler: Handler,
    private val formatState: MutableState<Map<String, Boolean>>,
    private val previewImage: MutableState<String?>,
    private val theme: MutableState<String>,
) : (Context) -> WebView {

    override fun invoke(ctx: Context): WebView {
        val view = WebView(ctx)
        webView.value = view
        view.setBackgroundColor(0)
        view.settings.javaScriptEnabled = true
        view.settings.setSupportZoom(false)
        view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        view.webChromeClient = WebChromeClient()
        // JavaScript interface methods are called off the main thread, so the state update is
        // posted through the handler instead of being written directly.
        view.addJavascriptInterface(
            WysiwygBridge { state -> handler.post { formatState.value = state } },
            "fmtState",
        )
        view.addJavascriptInterface(ImageTapBridge(handler, previewImage), "imgTap")

        // 先转义 HTML，再逐条把 Markdown 语法替换为标签
        val escaped = markdown.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val codeBlocks = Regex("```[^\\n]*\\n([\\s\\S]*?)```")
            .replace(escaped) { "<pre><code>${it.groupValues[1]}</code></pre>" }
        // "### Title" gives level 3 and so <h3>Title</h3>; a space must follow the hashes.
        val headings = Regex("(?m)^(#{1,6}) (.*)$").replace(codeBlocks) {
            val level = it.groupValues[1].length
            "<h$level>${it.groupValues[2]}</h$level>"
        }
        // This matches "&gt; " because '>' was already escaped above.
        val quotes = Regex("(?m)^&gt; (.*)$")
            .replace(headings) { "<blockquote>${it.groupValues[1]}</blockquote>" }
        // Runs before the plain list rule, which would otherwise turn "- [x] Done" into a list
        // item. A blank mark gives an unchecked box, and "x" or "X" gives a checked one.
        val tasks = Regex("(?m)^[-*] \\[([ xX])] (.*)$").replace(quotes) {
            val checked = if (it.groupValues[1].isBlank()) "" else " checked"
            "<div><input type=\"checkbox\"$checked /> ${it.groupValues[2]}</div>"
        }
        val listItems = Regex("(?m)^(\\*|-|\\d+\\.) (.*)$")
            .replace(tasks) { "<li>${it.groupValues[2]}</li>" }
        val inlineCode = Regex("`([^`]+)`")
            .replace(listItems) { "<code>${it.groupValues[1]}</code>" }
        // Images go before links so the link pattern does not take "[alt](url)" and leave a stray
        // "!".
        val images = Regex("!\\[([^\\]]*)]\\(([^)\\s]+)\\)")
            .replace(inlineCode) { "<img src=\"${urlAttr(it.groupValues[2])}\" alt=\"${attr(it.groupValues[1])}\" />" }
        val links = Regex("\\[([^\\]]+)\\]\\(([^)]+)\\)")
            .replace(images) { "<a href=\"${urlAttr(it.groupValues[2])}\">${it.groupValues[1]}</a>" }
        val bold = Regex("\\*\\*([^*]+)\\*\\*")
            .replace(links) { "<b>${it.groupValues[1]}</b>" }
        // Italics apply only to a line wholly wrapped in single asterisks, after bold has taken
        // the double ones; the remaining newlines then become <br>.
        val body = Regex("(?m)^\\*([^*]+)\\*$")
            .replace(bold) { "<i>${it.groupValues[1]}</i>" }
            .replace("\n", "<br>")

        view.loadDataWithBaseURL(null, buildEditorHtml(ctx, body, theme.value), "text/html", "UTF-8", null)
        return view
    }

    private fun attr(value: String): String = value.replace("\"", "&quot;").replace("'", "&#39;")

    private fun urlAttr(url: String): String {
        // Drops spaces and control characters and lowercases before the scheme check, so " Java
        // Script:x" becomes "javascript:x" and yields "#". Other URLs keep their original text,
        // escaped by attr.
        val compact = url.filter { it > ' ' }.lowercase()
        return if (compact.startsWith("javascript:") || compact.startsWith("vbscript:")) "#" else attr(url)
    }
}
