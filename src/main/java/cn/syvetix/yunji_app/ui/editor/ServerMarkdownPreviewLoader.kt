/*
 * Builds one self-contained HTML preview page from a markdown string, inlining a global
 * stylesheet, a per-document theme stylesheet and a bundled parser script, all read from app
 * assets. The markdown is embedded as a JavaScript string literal and rendered inside the page
 * when it loads. Results go through the two MutableState holders instead of a return value, so
 * callers observe them.
 */
package cn.syvetix.yunji_app.ui.editor

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.DocsRepository
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * 在本地用 marked.js 与文档主题的 CSS 拼出预览页，结果通过 previewHtml 更新；内容为空或失败时置 errorState。
 */
internal suspend fun loadMarkdownPreview(
    markdown: String,
    context: Context,
    errorState: MutableState<Boolean>,
    repository: DocsRepository,
    docId: String,
    previewHtml: MutableState<String?>,
) {
    // On blank input this returns early, so previewHtml keeps whatever value it already had.
    if (markdown.isBlank()) {
        errorState.value = true
        return
    }

    try {
        // A repository failure or a blank theme both become "default", so the theme lookup never
        // stops the preview.
        val theme = runCatching { repository.getDocTheme(docId) }.getOrDefault("default")
            .ifBlank { "default" }

        val globalCss = readAsset(context, "editor/css/style.css").orEmpty()
        // A null result for the theme file falls back to the default theme, then to an empty
        // string.
        val themeCss = readAsset(context, "editor/css/theme-$theme.css")
            ?: readAsset(context, "editor/css/theme-default.css").orEmpty()
        val markedJs = readAsset(context, "editor/js/marked.min.js").orEmpty()
        // JSON encoding yields a quoted, escaped JS literal, and the replacement keeps an inline
        // closing tag from ending the script early. For example, a</script> becomes "a<\/script>",
        // which JavaScript still reads as a slash.
        val markdownJs = Json.encodeToString(String.serializer(), markdown).replace("</", "<\\/")

        previewHtml.value = buildString {
            append(
                "\n<!DOCTYPE html><html><head><meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n<link rel=\"stylesheet\" href=\"https://fonts.googleapis.com/css2?family=Noto+Sans+SC:wght@400;500;600;700&family=JetBrains+Mono&display=swap\">\n<style>\n",
            )
            append(globalCss)
            append(themeCss)
            append(
                """

html,body{margin:0;}
#cloud-content{max-width:820px;margin:0 auto;padding:18px 16px 45vh;box-sizing:border-box;min-height:65vh;outline:none;}
#cloud-content *{-webkit-user-select:text;user-select:text;}
img{max-width:100%;height:auto;}
</style></head><body>
<div id="cloud-content"></div>
<script>
""".trimIndent(),
            )
            append(markedJs)
            append("</script>\n<script>\n(function(){\n  try { document.getElementById('cloud-content').innerHTML = marked.parse(")
            append(markdownJs)
            // If parsing throws in the page, the raw markdown is shown as plain text instead.
            append("); }\n  catch(e){ document.getElementById('cloud-content').textContent = ")
            append(markdownJs)
            append("; }\n})();\n</script>\n</body></html>\n")
        }
    } catch (e: Exception) {
        previewHtml.value = null
    }

    // Only a null page counts as an error here, which covers the catch path above.
    if (previewHtml.value == null) {
        errorState.value = true
    }
}
