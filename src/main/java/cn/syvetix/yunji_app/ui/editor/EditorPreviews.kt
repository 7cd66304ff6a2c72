package cn.syvetix.yunji_app.ui.editor

import app.editor.WebViewSettingsFactory
import cn.syvetix.yunji_app.data.remote.ApiClient
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import android.content.Context
import android.net.Uri
import android.text.format.DateFormat
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.NoticeSheet
import cn.syvetix.yunji_app.ui.share.ShareSheet
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

// Languages edited as source code; these have no rendered preview.
val codeLanguages = setOf("JavaScript", "TypeScript", "CSS", "Lua", "PHP")

@Composable
internal fun PlainTextContent(text: String) {
    // Monospace, scrollable view of the raw text, used where no richer preview applies.
    val scheme = MaterialTheme.colorScheme
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            color = scheme.onSurface,
            fontSize = 13.sp,
            lineHeight = 18.sp,
            style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
        )
    }
}

@Composable
internal fun HtmlPreview(html: String) {
    val background = MaterialTheme.colorScheme.surfaceContainerLowest.toArgb()
    // The text is lowercased only for detection, with Locale.ROOT so locale-specific case rules
    // cannot change the prefix test. A leading byte-order mark is dropped first.
    val lower = html.trimStart().removePrefix("\uFEFF").lowercase(Locale.ROOT)
    // Fragments get wrapped in a minimal responsive page; full documents are shown as they are.
    val page =
        if (!lower.startsWith("<!doctype") && !lower.startsWith("<html")) {
            "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes\">\n<style>\n  html,body{margin:0;padding:12px;word-wrap:break-word;}\n  img{max-width:100%;height:auto;}\n  table{max-width:100%;border-collapse:collapse;}\n  pre{white-space:pre-wrap;word-break:break-word;}\n</style>\n</head>\n<body>\n" +
                html + "\n</body>\n</html>"
        } else {
            html
        }
    PreviewWebView(page, background, null, false)
}

@Composable
internal fun JsonPreview(content: String, darkTheme: Boolean) {
    val background = MaterialTheme.colorScheme.surfaceContainerLowest.toArgb()
    // Masking with 0xFFFFFF drops the alpha byte, e.g. 0xFF121212 becomes "#121212".
    val bgHex = remember(background) { String.format("#%06X", 0xFFFFFF and background) }
    val page =
        remember(darkTheme, content, bgHex) {
            val textColor = if (darkTheme) "#d4d4d4" else "#1f2328"
            var element: JsonElement?
            var errorMessage: String
            // Any parse failure, whatever its type, produces the error page instead of the tree.
            try {
                element = Json.parseToJsonElement(content)
                errorMessage = ""
            } catch (e: Throwable) {
                // A fixed message is used when the exception carries no message.
                errorMessage = e.message ?: "JSON \u683c\u5f0f\u6709\u8bef"
                element = null
            }
            val body =
                if (element == null) {
                    (
                        "\n            <div class=\"err\">\n              <h3>JSON \u89e3\u6790\u5931\u8d25</h3>\n              <p class=\"err-msg\">" +
                            PreviewBuilder.escapeHtml(errorMessage) +
                            "</p>\n              <p class=\"hint\">\u8bf7\u68c0\u67e5 JSON \u683c\u5f0f\u662f\u5426\u6b63\u786e</p>\n            </div>\n            "
                    ).trimIndent()
                } else {
                    val tree = PreviewBuilder.renderJsonTree(element, "", true)
                    // Objects show their key count, arrays their element count, and a primitive
                    // counts as one value.
                    val countLabel =
                        when (element) {
                            is JsonObject -> "${element.size} \u4e2a\u952e"
                            is JsonArray -> "${element.size} \u4e2a\u5143\u7d20"
                            else -> "1 \u4e2a\u503c"
                        }
                    (
                        "\n            <div class=\"toolbar\">\n              <button onclick=\"toggleAll(true)\" title=\"\u5168\u90e8\u5c55\u5f00\">+</button>\n              <button onclick=\"toggleAll(false)\" title=\"\u5168\u90e8\u6298\u53e0\">\u2212</button>\n              <span class=\"count\">" +
                            countLabel +
                            "</span>\n            </div>\n            <div class=\"scroll-wrap\"><div class=\"tree\">" +
                            tree + "</div></div>\n            "
                    ).trimIndent()
                }
            val keyColor = if (darkTheme) "#9cdcfe" else "#0550ae"
            val stringColor = if (darkTheme) "#b88a6a" else "#0a3069"
            val numberColor = if (darkTheme) "#9fb896" else "#0550ae"
            val nullColor = if (darkTheme) "#569cd6" else "#6e7781"
            val boolColor = if (darkTheme) "#569cd6" else "#cf222e"
            val punctuationColor = if (darkTheme) "#808080" else "#8250df"
            val mutedColor = if (darkTheme) "#6a9955" else "#6e7781"
            val borderColor = if (darkTheme) "#3c3c3c" else "#d0d7de"
            val hoverBackground = if (darkTheme) "#2a2d2e" else "#f6f8fa"
            "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n<style>\n  * { box-sizing: border-box; }\n  html { overflow-x: auto; }\n  body { margin:0; padding:12px; overflow-x:hidden; background:" +
                bgHex + "; color:" + textColor +
                ";\n    font-family:'SF Mono','Menlo','Consolas',monospace; font-size:13px; line-height:1.6;\n    -webkit-font-smoothing:antialiased; }\n  .toolbar { position:fixed; top:8px; right:8px; z-index:10; display:flex; align-items:center; gap:6px; }\n  .toolbar button { width:32px; height:32px; border-radius:50%; border:1px solid " +
                borderColor + ";\n    background:" + hoverBackground + "; color:" +
                textColor +
                "; cursor:pointer; font-size:14px; line-height:1; padding:0;\n    display:flex; align-items:center; justify-content:center; }\n  .toolbar button:active { background:" +
                borderColor + "; }\n  .toolbar .count { color:" +
                mutedColor +
                "; font-size:11px; padding:0 4px; }\n  .scroll-wrap { overflow-x:auto; -webkit-overflow-scrolling:touch; width:100%; }\n  .tree { padding:4px 0; width:max-content; min-width:100%; }\n  .node { padding-left:16px; position:relative; }\n  .head { cursor:pointer; padding:1px 0 1px 14px; user-select:none; position:relative; border-radius:3px; }\n  .head:hover { background:" +
                hoverBackground +
                "; }\n  .arrow { position:absolute; left:2px; top:50%; transform:translateY(-50%) rotate(0deg);\n    width:0; height:0; border-left:5px solid " +
                borderColor +
                "; border-top:4px solid transparent;\n    border-bottom:4px solid transparent; transition:transform .18s ease; display:inline-block; }\n  .node.open > .head > .arrow { transform:translateY(-50%) rotate(90deg); }\n  .head:hover > .arrow { border-left-color:" +
                keyColor + "; }\n  .children { padding-left:4px; border-left:1px dashed " +
                borderColor +
                "; margin-left:6px; }\n  .children > .inner { min-height:0; }\n  .node:not(.open) > .children { display:none; }\n  .node:not(.open) > .close { display:none; }\n  .tree.collapsed .children { display:none; }\n  .row { padding:1px 0; white-space:nowrap; }\n  .row.leaf { padding-left:14px; }\n  .close { padding-left:14px; }\n  .key { color:" +
                keyColor + "; }\n  .str { color:" +
                stringColor + "; }\n  .str.long { word-break:break-all; white-space:normal; }\n  .num { color:" +
                numberColor + "; }\n  .bool { color:" +
                boolColor + "; }\n  .null { color:" + nullColor + "; }\n  .punc { color:" +
                punctuationColor + "; font-weight:600; }\n  .size { color:" + mutedColor +
                "; font-size:11px; padding:0 4px; }\n  .err { padding:20px; text-align:center; }\n  .err h3 { color:#f85149; margin:0 0 12px; font-size:16px; }\n  .err .hint { color:" +
                mutedColor +
                "; margin-top:12px; font-size:13px; }\n  .err-loc { color:#f85149; font-size:14px; font-weight:600; margin:6px 0 2px; }\n  .err-msg { color:" +
                textColor +
                "; font-size:13px; margin:2px 0 12px; word-break:break-word; }\n</style>\n</head>\n<body>\n" +
                body +
                "\n<script>\n  function markLongStrings() {\n    document.querySelectorAll('.str').forEach(function(el) {\n      var text = el.textContent || '';\n      if (text.length > 120) el.classList.add('long'); else el.classList.remove('long');\n    });\n  }\n  function toggleNode(head) {\n    var tree = document.querySelector('.tree');\n    if (tree && tree.classList.contains('collapsed')) tree.classList.remove('collapsed');\n    head.parentElement.classList.toggle('open');\n  }\n  function toggleAll(open) {\n    var tree = document.querySelector('.tree');\n    if (!tree) return;\n    tree.classList.toggle('collapsed', !open);\n    tree.querySelectorAll('.node').forEach(function(node) { node.classList.toggle('open', open); });\n  }\n  markLongStrings();\n</script>\n</body>\n</html>"
        }
    PreviewWebView(page, background, null, true)
}

@Composable
fun ServerMarkdownPreview(
    content: String,
    docName: String?,
    repository: DocsRepository,
    fallback: @Composable () -> Unit,
) {
    val context = LocalContext.current
    var html by remember { mutableStateOf<String?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Both flags are reset for each new content or name. A null render or a thrown error shows the
    // fallback.
    LaunchedEffect(content, docName) {
        failed = false
        html = null
        // The page is built here from marked.js and the document theme's CSS.
        val error = mutableStateOf(false)
        val rendered = mutableStateOf<String?>(null)
        loadMarkdownPreview(content, context, error, repository, docName.orEmpty(), rendered)
        if (error.value) {
            failed = true
        } else {
            html = rendered.value
        }
    }
    if (failed) {
        fallback()
    } else if (html == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else {
        val background = MaterialTheme.colorScheme.surfaceContainerLowest.toArgb()
        // Site-relative links and images point back to the server.
        val page =
            html!!
                .replace("href=\"/", "href=\"" + ApiClient.url("https://docs-host.example/"))
                .replace("src=\"/", "src=\"" + ApiClient.url("https://docs-host.example/"))
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    setBackgroundColor(background)
                    // The tag holds the last loaded page. update reloads only when the page text
                    // changes, so recompositions do not reload the view.
                    tag = page
                    loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
                }
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = { it.destroy() },
            update = { webView ->
                if (webView.tag != page) {
                    webView.tag = page
                    webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
                }
            },
        )
    }
}

/**
 * Any failure to open or read the asset yields null.
 */
internal fun readAsset(context: Context, path: String): String? =
    try {
        context.assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }

/**
 * The file extension decides first. Otherwise content heuristics are tried in a fixed order: HTML,
 * JSON, PHP, Lua, JavaScript, CSS, then Markdown or the plain-text label. An earlier match wins,
 * so reordering the checks changes results.
 */
internal fun detectLanguage(docName: String, content: String): String {
    val lowerName = docName.lowercase(Locale.ROOT)
    val byExtension =
        when {
            lowerName.endsWith(".md") || lowerName.endsWith(".markdown") -> "Markdown"
            lowerName.endsWith(".html") || lowerName.endsWith(".htm") || lowerName.endsWith(".xhtml") ||
                lowerName.endsWith(".svg") -> "HTML"
            lowerName.endsWith(".json") -> "JSON"
            lowerName.endsWith(".js") || lowerName.endsWith(".mjs") || lowerName.endsWith(".cjs") ||
                lowerName.endsWith(".jsx") -> "JavaScript"
            lowerName.endsWith(".ts") || lowerName.endsWith(".tsx") -> "TypeScript"
            lowerName.endsWith(".css") -> "CSS"
            lowerName.endsWith(".lua") -> "Lua"
            lowerName.endsWith(".php") || lowerName.endsWith(".phtml") -> "PHP"
            else -> null
        }
    if (byExtension != null) {
        return byExtension
    }

    // Only the first 5000 characters are inspected.
    val sample = if (content.length > 5000) content.substring(0, 5000) else content

    // Skip leading HTML comments before looking at the first tag.
    var head = sample.trimStart().removePrefix("\uFEFF").trimStart()
    // The lazy [\s\S]*? stops at the first -->, so each pass removes exactly one leading comment.
    // The loop removes at most 16.
    val commentRegex = Regex("^<!--[\\s\\S]*?-->")
    var skipped = 0
    while (head.isNotEmpty() && commentRegex.containsMatchIn(head) && skipped < 16) {
        head = commentRegex.replaceFirst(head, "").trimStart()
        skipped++
    }
    val looksLikeHtml =
        if (head.isEmpty()) {
            false
        } else {
            val lowerHead = head.lowercase(Locale.ROOT)
            if (!lowerHead.startsWith("<!doctype") && !lowerHead.startsWith("<html")) {
                // The tag name must be followed by whitespace or >. So "<p>" and "<div class"
                // match, but "<pre>" does not.
                Regex("^<(div|p|h[1-6]|span|table|section|article|body|script)[\\s>]").containsMatchIn(head)
            } else {
                true
            }
        }
    if (looksLikeHtml) {
        return "HTML"
    }

    val trimmed = sample.trim()
    // Empty or whitespace-only content counts as Markdown.
    if (trimmed.isEmpty()) {
        return "Markdown"
    }

    // JSON needs a score of 4: a quoted key gives 2, at least three key:value pairs give 2, and a
    // comma before a key gives 1. {"a":1} scores 2 and falls through. {"a":1,"b":2,"c":3} scores
    // 5.
    if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
        var jsonScore = if (Regex("\"[^\"]+\"\\s*:").containsMatchIn(sample)) 2 else 0
        val pairCount =
            Regex("\"[^\"]+\"\\s*:\\s*(\"[^\"]*\"|\\d+\\.?\\d*|true|false|null|\\[|\\{)").findAll(sample).count()
        if (pairCount >= 3) {
            jsonScore += 2
        }
        if (Regex(",\\s*\"[^\"]+\"\\s*:").containsMatchIn(sample)) {
            jsonScore++
        }
        if (jsonScore >= 4) {
            return "JSON"
        }
    }

    // An open or close tag alone reaches 3. Without one, three of the four weaker hints are
    // needed.
    var phpScore = if (Regex("<\\?php|<\\?=|\\?>", RegexOption.IGNORE_CASE).containsMatchIn(sample)) 3 else 0
    if (Regex("\\\$\\w+").containsMatchIn(sample)) phpScore++
    if (Regex("->|::").containsMatchIn(sample)) phpScore++
    if (Regex("\\becho\\b|\\bprint\\b|\\barray\\b", RegexOption.IGNORE_CASE).containsMatchIn(sample)) phpScore++
    if (Regex("\\bfunction\\s+\\w+\\s*\\(").containsMatchIn(sample)) phpScore++
    if (phpScore >= 3) {
        return "PHP"
    }

    // Any two Lua signals are enough, e.g. a line starting with local plus a line ending in end.
    var luaScore = if (Regex("^\\s*local\\s", RegexOption.MULTILINE).containsMatchIn(sample)) 1 else 0
    if (Regex("\\belseif\\b").containsMatchIn(sample)) luaScore++
    if (Regex("^\\s*--", RegexOption.MULTILINE).containsMatchIn(sample)) luaScore++
    if (Regex("\\bthen\\b\\s*\$", RegexOption.MULTILINE).containsMatchIn(sample)) luaScore++
    if (Regex("\\bend\\b\\s*\$", RegexOption.MULTILINE).containsMatchIn(sample)) luaScore++
    if (Regex("~=").containsMatchIn(sample)) luaScore++
    if (luaScore >= 2) {
        return "Lua"
    }

    // A const/let/var declaration, or a console./document./window. reference, reaches 2 on its
    // own.
    var jsScore = if (Regex("^\\s*(const|let|var)\\s+\\w+\\s*=", RegexOption.MULTILINE).containsMatchIn(sample)) 2 else 0
    if (Regex("\\bfunction\\s*\\(|\\bfunction\\s+\\w+\\s*\\(").containsMatchIn(sample)) jsScore++
    if (Regex("=>").containsMatchIn(sample)) jsScore++
    if (Regex("console\\.|document\\.|window\\.").containsMatchIn(sample)) jsScore += 2
    if (Regex("\\b(import|export|require|module\\.exports)\\b").containsMatchIn(sample)) jsScore++
    if (Regex("===|!==").containsMatchIn(sample)) jsScore++
    if (jsScore >= 2) {
        return "JavaScript"
    }

    // Matches a leading at-rule, or a selector followed by a block holding a property: value pair.
    if (trimmed.startsWith("@media") || trimmed.startsWith("@import") || trimmed.startsWith("@keyframes") ||
        trimmed.startsWith("@font-face") ||
        Regex(
            "^[\\s]*[\\.#*a-zA-Z:\\[\\]\\(\\)\\+~>][\\w\\-\\.#>:~\\[\\]\"\\(\\)\\+~>\\s]*\\{[^=}]*[\\w-]+\\s*:\\s*[^;}]+[;}]",
            RegexOption.MULTILINE,
        ).containsMatchIn(trimmed)
    ) {
        return "CSS"
    }

    // Counts every match, so one line can add several hits, e.g. bold text plus inline code.
    val markdownHits =
        Regex(
            "^#{1,6}\\s|^\\s*[-*+]\\s|\\*\\*.*?\\*\\*|__.*?__|`[^`]+`|\\[.*?\\]\\(.*?\\)|!\\[.*?\\]\\(.*?\\)|^\\s*>\\s|^\\s*\\d+\\.\\s|~~.*?~~|^```",
            RegexOption.MULTILINE,
        ).findAll(sample).count()
    val nonBlankLines = sample.split('\n').count { it.trim().isNotEmpty() }
    // Plain text when there are fewer than 3 hits and fewer than one hit per ten non-blank lines.
    // For example, 40 lines with 2 hits is plain text (2 < 4), while 2 lines with 2 hits stays
    // Markdown (2 < 0 is false).
    if (markdownHits < 3 && (nonBlankLines <= 0 || markdownHits < nonBlankLines / 10)) {
        return "\u7eaf\u6587\u672c"
    }
    return "Markdown"
}
/**
 * A page of HTML in a WebView set up by [WebViewSettingsFactory]; a new [html] reloads it, the
 * same one does not.
 */
@Composable
internal fun PreviewWebView(html: String, background: Int, baseUrl: String?, javaScript: Boolean) {
    AndroidView(
        factory = WebViewSettingsFactory(html, background, javaScript),
        modifier = Modifier.fillMaxSize(),
        onRelease = { it.destroy() },
        update = { webView ->
            if (webView.tag != html) {
                webView.tag = html
                webView.loadDataWithBaseURL(baseUrl ?: "https://notes-app.example/", html, "text/html", "UTF-8", null)
            }
        },
    )
}

/** The HTML of the JSON preview: escaped text and the foldable tree its page styles and scripts. */
object PreviewBuilder {
    fun escapeHtml(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** One value under [key] (empty for array items and the root); objects and arrays fold, [root] starts open. */
    fun renderJsonTree(element: JsonElement, key: String, root: Boolean): String {
        val keyHtml = if (key.isEmpty()) "" else "<span class=\"key\">\"${escapeHtml(key)}\"</span><span class=\"punc\">: </span>"
        if (element is JsonObject || element is JsonArray) {
            val entries = if (element is JsonObject) element.entries.map { it.key to it.value } else (element as JsonArray).map { "" to it }
            val (open, close) = if (element is JsonObject) "{" to "}" else "[" to "]"
            val children = entries.joinToString("") { (k, v) -> renderJsonTree(v, k, false) }
            return "<div class=\"node${if (root) " open" else ""}\"><div class=\"head\" onclick=\"toggleNode(this)\"><span class=\"arrow\"></span>" +
                "$keyHtml<span class=\"punc\">$open</span><span class=\"size\">${entries.size}</span></div>" +
                "<div class=\"children\"><div class=\"inner\">$children</div></div><div class=\"close\"><span class=\"punc\">$close</span></div></div>"
        }
        val value = element.jsonPrimitive
        val cls = when {
            value is JsonNull -> "null"
            value.isString -> "str"
            value.booleanOrNull != null -> "bool"
            else -> "num"
        }
        val shown = if (value.isString) "\"${escapeHtml(value.content)}\"" else escapeHtml(value.content)
        return "<div class=\"row leaf\">$keyHtml<span class=\"$cls\">$shown</span></div>"
    }
}
