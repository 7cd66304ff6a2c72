package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.runtime.MutableState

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
    val url = urlState.value.trim()
    if (url.isNotEmpty()) {
        val label = textState.value.trim().ifEmpty { fallbackText.ifBlank { url } }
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
