/*
 * Connects the Kotlin side to the editor page. buildEditorHtml writes the page, whose script calls
 * globals named fmtState and imgTap, so bridges such as ImageTapBridge have to be attached under
 * those names. Results from evaluateJavascript are read through parseJsonString, and
 * htmlToPlainText turns the edited HTML back into Markdown in two ordered regex passes. Text that
 * is placed inside scripts goes through escapeJsString or jsHtml first. handleDialogConfirm and
 * uploadImage both insert at the caret with document.execCommand.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.lambdas.hrefFirstToMarkdownLink
import app.lambdas.srcFirstToMarkdownImage
import app.lambdas.toMarkdownBold
import app.lambdas.toMarkdownCheckbox
import app.lambdas.toMarkdownCode
import app.lambdas.toMarkdownCodeBlock
import app.lambdas.toMarkdownHeading
import app.lambdas.toMarkdownImageNoAlt
import app.lambdas.toMarkdownItalic
import app.lambdas.toMarkdownListItem
import app.lambdas.toMarkdownQuote
import app.lambdas.toMarkdownRule
import app.lambdas.toMarkdownTable
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.ALL_TEMPLATE_NAMES
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import cn.syvetix.yunji_app.ui.editor.readAsset
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Confirms the editor's "插入链接" dialog: inserts a link to the address in [urlState], labelled
 * with [textState] (else [fallbackText], else the address), through [runJs], then empties both
 * fields and calls [onDone]. An empty address inserts nothing.
 */
fun handleDialogConfirm(
    urlState: MutableState<String>,
    onDone: () -> Unit,
    textState: MutableState<String>,
    fallbackText: String,
    runJs: (String) -> Unit,
) {
    // Trimmed, so an address made only of spaces counts as empty; even then the fields are cleared
    // and onDone still runs.
    val url = urlState.value.trim()
    if (url.isNotEmpty()) {
        // The label is chosen in order: the typed text, then fallbackText unless it is blank, then
        // the address itself. For example, empty text with fallback "" gives the URL as the label.
        val label = textState.value.trim().ifEmpty { fallbackText.ifBlank { url } }
        // Both parts go through jsHtml because they sit in an HTML attribute and in text inside a
        // single-quoted JS string; for example, Tom's becomes Tom\'s.
        runJs("document.execCommand('insertHTML',false,'<a href=\"${jsHtml(url)}\">${jsHtml(label)}</a>');")
    }
    urlState.value = ""
    textState.value = ""
    onDone()
}

/** [s] made safe inside a single-quoted JS string that holds HTML. */
private fun jsHtml(s: String): String = s
    .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    .replace("\\", "\\\\").replace("'", "\\'").replace("\n", " ")

/** Tells the editor which picture was tapped, for the zoomable preview. */
class ImageTapBridge(private val handler: Handler, private val previewImage: MutableState<String?>) {
    // The page calls this on a WebView thread rather than the main thread, so the state write is
    // posted to the main-looper handler.
    @JavascriptInterface
    fun show(url: String) { handler.post { previewImage.value = url } }
}

/**
 * The editor page: the preview's CSS and the document theme's, [bodyHtml] in a contenteditable
 * area, and the script that reports the active formats to fmtState and taps on pictures to imgTap.
 */
fun buildEditorHtml(context: Context, bodyHtml: String, theme: String): String {
    // The base CSS always comes first. A missing theme file falls back to theme-default.css, and
    // if both files are missing nothing is appended.
    val css = readAsset(context, "editor/css/style.css").orEmpty() +
        (readAsset(context, "editor/css/theme-$theme.css") ?: readAsset(context, "editor/css/theme-default.css").orEmpty())
    // bodyHtml is inserted as it is, so it must already be HTML. user-scalable=no keeps the page
    // at device width. report runs on every selectionchange; it reads the formatBlock value in
    // lower case to set h1–h3, quote and pre, then posts the whole map as JSON.
    return """<!DOCTYPE html><html><head><meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
<style>$css
#editor{min-height:80vh;padding:16px;outline:none;}
img{max-width:100%;height:auto;}
</style></head><body>
<div id="editor" contenteditable="true">$bodyHtml</div>
<script>
function report(){
  var s={bold:document.queryCommandState('bold'),italic:document.queryCommandState('italic'),
    strike:document.queryCommandState('strikeThrough'),ul:document.queryCommandState('insertUnorderedList'),
    ol:document.queryCommandState('insertOrderedList')};
  var b=(document.queryCommandValue('formatBlock')||'').toLowerCase();
  s.h1=b==='h1';s.h2=b==='h2';s.h3=b==='h3';s.quote=b==='blockquote';s.pre=b==='pre';
  fmtState.postMessage(JSON.stringify(s));
}
document.addEventListener('selectionchange',report);
document.getElementById('editor').addEventListener('click',function(e){ if(e.target.tagName==='IMG') imgTap.show(e.target.src); });
</script></body></html>"""
}

/** The value evaluateJavascript hands back (a JSON string literal) as text; "null" gives "". */
fun parseJsonString(value: String?): String =
    if (value == null || value == "null") "" else runCatching { Json.decodeFromString<String>(value) }.getOrDefault(value)

/** [s] made safe inside a single-quoted JS string. */
fun escapeJsString(s: String): String =
    s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "")

/**
 * The editor's HTML back to Markdown: tables, rules, headings, bold, italic, strike, code, blocks,
 * quotes, lists, task boxes, links and pictures; other tags are dropped and entities decoded.
 */
fun htmlToPlainText(html: String): String {
    // s is rewritten by every pass in turn, so each pattern sees the output of all the earlier
    // ones.
    var s = html
    // The first commit's replacements (app.lambdas), each block on lines of its own.
    val joined = listOf<Pair<String, (MatchResult) -> CharSequence>>(
        "(?is)<table[^>]*>(.*?)</table>" to toMarkdownTable,
        "(?i)<hr[^>]*>" to toMarkdownRule,
        "(?is)<pre[^>]*>\\s*<code[^>]*>(.*?)</code>\\s*</pre>" to { toMarkdownCodeBlock(it) + "\n" },
        "(?is)<h([1-6])[^>]*>(.*?)</h\\1>" to { "\n" + toMarkdownHeading(it) + "\n" },
        "(?is)<blockquote[^>]*>(.*?)</blockquote>" to { "\n" + toMarkdownQuote(it) + "\n" },
        "(?is)<li[^>]*>\\s*<input[^>]*>\\s*" to { "\n- " + toMarkdownCheckbox(it) + " " },
        "(?is)<li[^>]*>(.*?)</li>" to toMarkdownListItem,
        "(?is)<(?:b|strong)>(.*?)</(?:b|strong)>" to toMarkdownBold,
        "(?is)<(?:i|em)>(.*?)</(?:i|em)>" to toMarkdownItalic,
        "(?is)<code>(.*?)</code>" to toMarkdownCode,
        "(?is)<img[^>]*src=\"([^\"]*)\"[^>]*alt=\"([^\"]*)\"[^>]*>" to srcFirstToMarkdownImage,
        "(?is)<img[^>]*src=\"([^\"]*)\"[^>]*>" to toMarkdownImageNoAlt,
        "(?is)<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>" to hrefFirstToMarkdownLink,
    )
    // Each pattern is applied to the whole string before the next, so order matters. The pre/code
    // rule runs before the bare code rule, so a block never becomes inline code. The li-with-input
    // rule runs before the plain li rule, and img with alt runs before img without alt.
    for ((pattern, replacement) in joined) s = Regex(pattern).replace(s, replacement)
    // Checked checkbox divs are matched before unchecked ones, so a ticked box is never read as [
    // ]; for example, <div><input checked>Buy</div> gives "\n- [x] Buy\n". Strike tags become ~~
    // ~~ marks, br and closing p or div become newlines, and the last rule removes every tag that
    // is left.
    val rules = listOf(
        "(?is)<div>\\s*<input[^>]*checked[^>]*>\\s*(.*?)</div>" to "\n- [x] $1\n",
        "(?is)<div>\\s*<input[^>]*>\\s*(.*?)</div>" to "\n- [ ] $1\n",
        "(?is)<(s|strike|del)>(.*?)</\\1>" to "~~$2~~",
        "(?i)<br\\s*/?>" to "\n",
        "(?i)</(p|div)>" to "\n",
        "<[^>]+>" to "",
    )
    for ((pattern, replacement) in rules) s = Regex(pattern).replace(s, replacement)
    // &amp; is decoded last, so the text &amp;lt; ends up as &lt; rather than <.
    s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
    // Trailing spaces are trimmed on each line, runs of three or more newlines collapse to one
    // blank line, and leading and trailing newlines are dropped. For example, "a\n\n\n\nb\n"
    // becomes "a\n\nb".
    return s.lines().joinToString("\n") { it.trimEnd() }.replace(Regex("\n{3,}"), "\n\n").trim('\n')
}

/** Uploads a picked picture to the image host and inserts it at the caret. */
suspend fun uploadImage(repository: ImagesRepository, file: File, webView: MutableState<WebView?>, error: MutableState<String?>, uploading: MutableState<Boolean>) {
    try {
        // Any exception from the upload or from the lines after it goes to the catch below;
        // uploading is reset in finally on every path.
        val uploaded = repository.uploadImage(file)
        // The image name falls back to the file field when it is empty, and the URL is built with
        // AuthHolder.name, or an empty string if that is null.
        val url = cn.syvetix.yunji_app.data.model.ImageItem(uploaded.name.ifEmpty { uploaded.file }).url(cn.syvetix.yunji_app.data.AuthHolder.name.orEmpty())
        // The URL goes through escapeJsString because it sits inside a single-quoted script
        // literal. With no WebView the insert is skipped, but the toast below still runs.
        webView.value?.evaluateJavascript("document.execCommand('insertImage',false,'${escapeJsString(url)}');", null)
        ImageInsertedToastTask()()
    } catch (e: Exception) {
        // The same friendly message is kept in the error state and shown in the toast.
        error.value = e.toFriendlyMessage()
        TopToast.show("上传失败：${e.toFriendlyMessage()}", true)
    } finally {
        uploading.value = false
    }
}

/** A picked picture could not be read. */
fun imageReadFailed() = TopToast.show("读取图片失败", true)
