/*
 * Hosts the WYSIWYG editor screen and its toolbar. EditorInitTask runs once per title and is
 * handed the theme, vip and ready states. Only once ready is true is the WebView built by
 * WysiwygWebViewFactory, which is given the webView state as well as the states the page reports
 * into (formats and previewImage). The toolbar turns each button into a script run through runJs
 * and colours the buttons whose keys are marked true in formats. Save asks the page for the
 * editor's innerHTML and passes the result to ContentSaveCallback together with the initial
 * content and onTextChange. The sheets, the link dialog and the image preview each show only while
 * their own state is set.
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
import app.lambdas.ImagePickAction
import app.ui.callbacks.ToolbarActionRunner
import app.ui.editor.EditorCommandAction
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import cn.syvetix.yunji_app.ui.editor.EditorThemeSheet
import cn.syvetix.yunji_app.ui.editor.readAsset
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * The WYSIWYG editor: the document's Markdown shown as formatted text in a WebView (a
 * contenteditable area), a formatting toolbar, and save, which reads the HTML back, turns it into
 * Markdown and hands it to [onTextChange] (the route saves it and gives it to the source editor).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WysiwygEditorScreen(title: String, initialContent: String, isPrivate: Boolean, onBack: () -> Unit, onTextChange: (String) -> Unit) {
    val context = LocalContext.current
    val app = context.applicationContext as YunjiApplication
    val scope = rememberCoroutineScope()
    // JavaScript-interface calls arrive on a WebView thread, not the main one. This main-looper
    // handler, kept across recompositions, is what a bridge such as ImageTapBridge posts through
    // before touching Compose state.
    val handler = remember { Handler(Looper.getMainLooper()) }
    val images = remember { ImagesRepository(ApiClient.api) }
    // Null until a WebView has been stored. Because save, runJs and uploadImage all call it
    // through ?., they do nothing while it is null.
    val webView = remember { mutableStateOf<WebView?>(null) }
    // Maps each format key to whether it is active, for example bold to true. It starts empty, so
    // no button is coloured before the page first reports.
    val formats = remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    val previewImage = remember { mutableStateOf<String?>(null) }
    // The theme name that the WebView factory receives; it is also passed to EditorInitTask, which
    // is given the chance to replace it before the page is built.
    val theme = remember { mutableStateOf("default") }
    val vip = remember { mutableStateOf(false) }
    // Passed to EditorInitTask. The AndroidView below is composed only once this is true, so the
    // page is built after the task has had its turn at theme and vip.
    val ready = remember { mutableStateOf(false) }
    val saved = remember { mutableStateOf(false) }
    val exitPending = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    val showThemes = remember { mutableStateOf(false) }
    val showLink = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    val uploadError = remember { mutableStateOf<String?>(null) }
    // Keyed on title, so opening another document reruns the task while recomposition does not.
    LaunchedEffect(title) { EditorInitTask(app.docsRepository, title, app.profileRepository, theme, vip, ready)() }
    // GetContent hands back a content Uri, or null when the user picks nothing.
    // ImagePickerCallback is given the states it needs to upload the picture and insert it into
    // the page.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), ImagePickerCallback(context, scope, uploading, images, webView, uploadError))
    // Save reads the edited HTML out of the page; ContentSaveCallback turns it into Markdown.
    val save: (String) -> Unit = {
        webView.value?.evaluateJavascript("document.getElementById('editor').innerHTML", ContentSaveCallback(initialContent, scope, onTextChange))
    }
    // The script's result is discarded, since the callback passed is null.
    val runJs: (String) -> Unit = { js -> webView.value?.evaluateJavascript(js, null) }

    Scaffold(
        topBar = { EditorTopBarContent(title, onBack, initialContent, save, saved, exitPending, scope, showSheet) },
        bottomBar = { EditorToolbar(formats.value, runJs, { showLink.value = true }, ImagePickAction(pick, 0) as () -> Unit) },
    ) { padding ->
        if (ready.value) {
            // AndroidView calls its factory only when it creates the view, so initialContent and
            // theme are read at that moment; later changes to them do not rebuild the page.
            AndroidView(
                factory = WysiwygWebViewFactory(webView, initialContent, handler, formats, previewImage, theme),
                modifier = Modifier.fillMaxSize().padding(padding),
            )
        }
    }
    if (showSheet.value) {
        AppBottomSheet(onDismiss = { showSheet.value = false }) {
            // The remembered true state lives inside this sheet's composition, so it starts as
            // true again each time the sheet opens.
            EditorSheetContent(initialContent, false, showSheet, remember { mutableStateOf(true) }, showThemes, saved, onBack, save)
        }
    }
    if (showThemes.value) {
        // A theme choice goes to WysiwygLambda along with the scope, webView, theme state,
        // repository, title and context; the trailing lambda only hides the sheet.
        EditorThemeSheet(theme.value, vip.value, WysiwygLambda(scope, webView, theme, app.docsRepository, title, context)) { showThemes.value = false }
    }
    if (showLink.value) {
        // Both fields are remembered inside the if, so they start empty each time the dialog
        // opens; handleDialogConfirm also empties them on confirm.
        val url = remember { mutableStateOf("") }
        val text = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showLink.value = false },
            title = ComposableSingletons.WysiwygEditorScreenKt.`lambda-5`,
            text = {
                Column {
                    OutlinedTextField(url.value, { url.value = it }, placeholder = ComposableSingletons.WysiwygEditorScreenKt.`lambda-6`, singleLine = true)
                    OutlinedTextField(text.value, { text.value = it }, placeholder = { Text("链接文字") }, singleLine = true)
                }
            },
            confirmButton = { TextButton({ handleDialogConfirm(url, { showLink.value = false }, text, "", runJs) }, content = ComposableSingletons.WysiwygEditorScreenKt.`lambda-3`) },
            dismissButton = { TextButton({ showLink.value = false }, content = ComposableSingletons.WysiwygEditorScreenKt.`lambda-4`) },
        )
    }
    // The three float states are remembered only while a preview is showing, so closing and
    // reopening starts them again at 1, 0 and 0.
    previewImage.value?.let { url ->
        ZoomableImageContent(url, { previewImage.value = null }, remember { mutableFloatStateOf(1f) }, remember { mutableFloatStateOf(0f) }, remember { mutableFloatStateOf(0f) })
    }
}

/**
 * The formatting buttons: each runs one editing command in the page (EditorCommandAction's kind,
 * through execCommand, or ToolbarActionRunner's script); the active ones are coloured.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun EditorToolbar(formats: Map<String, Boolean>, runJs: (String) -> Unit, onLink: () -> Unit, onImage: () -> Unit) {
    // A value is wrapped in single quotes and a null stays a bare null. For example,
    // ('formatBlock', 'h1') gives document.execCommand('formatBlock',false,'h1').
    val exec: (String, Any?) -> Unit = { name, value -> runJs("document.execCommand('$name',false,${value?.let { "'$it'" } ?: "null"})") }
    // The middle element of each triple is both the key looked up in formats and the button's
    // content description. Only bold, italic, strike, h1–h3, ul, ol, quote and pre are keys that
    // the page's report() posts, so undo, redo, task, table, rule, code and clear are never
    // coloured.
    val commands = listOf(
        Triple("撤销", "undo", EditorCommandAction(0, exec)),
        Triple("重做", "redo", EditorCommandAction(5, exec)),
        Triple("B", "bold", EditorCommandAction(6, exec)),
        Triple("I", "italic", EditorCommandAction(7, exec)),
        Triple("S", "strike", EditorCommandAction(8, exec)),
        Triple("H1", "h1", EditorCommandAction(9, exec)),
        Triple("H2", "h2", EditorCommandAction(10, exec)),
        Triple("H3", "h3", EditorCommandAction(11, exec)),
        Triple("•", "ul", EditorCommandAction(1, exec)),
        Triple("1.", "ol", EditorCommandAction(2, exec)),
        Triple(">", "quote", EditorCommandAction(3, exec)),
        Triple("```", "pre", EditorCommandAction(4, exec)),
        // The blocks and marks that ToolbarActionRunner's kinds insert as whole scripts.
        Triple("☐", "task", ToolbarActionRunner(9, runJs)),
        Triple("▦", "table", ToolbarActionRunner(10, runJs)),
        Triple("—", "rule", ToolbarActionRunner(11, runJs)),
        Triple("`", "code", ToolbarActionRunner(13, runJs)),
        Triple("清除格式", "clear", ToolbarActionRunner(12, runJs)),
    )
    val colors = MaterialTheme.colorScheme
    Surface(color = colors.surfaceContainer, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.horizontalScroll(rememberScrollState()).navigationBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
            commands.forEach { (label, key, action) ->
                TextButton(action as () -> Unit, Modifier.semantics { contentDescription = key }) {
                    // A key that is missing from formats counts as inactive, just as false does.
                    Text(label, color = if (formats[key] == true) colors.primary else colors.onSurfaceVariant)
                }
            }
            // The link and image buttons come last in the scrolling row and are not tied to
            // formats.
            IconButton(onClick = onLink) { ToolBtnIcon(false, colors, Icons.Filled.Link, "插入链接") }
            IconButton(onClick = onImage) { ToolBtnIcon(false, colors, Icons.Filled.Image, "插入图片") }
        }
    }
}

/** A sheet row: icon, title and a smaller subtitle. */
@Composable
fun IconTitleRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 12 dp vertical padding is part of the touch target.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(16.dp))
        Column {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // An empty subtitle leaves out the second line entirely, so only the title shows.
            if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

