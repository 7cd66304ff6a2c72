/*
 * Hosts a document editor whose text area is a WebView page loaded from the app assets, and adds
 * preview, image insertion, save, share and a read-only seller view around it. Text flows from
 * EditorViewModel into the page through window.setContent. Edits and undo/redo availability come
 * back through the AndroidEditor JavaScript bridge. Editor options are pushed through
 * window.applyOptions each time the AndroidView updates. Images go from the system picker through
 * copyUriToCache into ImagesRepository. The sheet then refreshes and the chosen URL is handed to
 * the view model for insertion.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.data.remote.ApiClient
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


/**
 * Bottom sheet that lists uploaded image URLs as tappable rows, each of which reports its URL
 * through onPick. The list is fetched again whenever refreshKey changes. While uploading is true,
 * a progress bar replaces the import button, so no second import can start.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorImagePickerSheet(
    repository: ImagesRepository,
    uploading: Boolean,
    refreshKey: Int,
    onImport: () -> Unit,
    onDismiss: () -> Unit,
    onPick: (String) -> Unit,
) {
    // These values live only while the sheet is composed, so closing and reopening the sheet
    // starts empty and fetches again.
    var images by remember { mutableStateOf<List<String>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    // Keyed on refreshKey, so each increment after an upload restarts the fetch. Setting loading
    // first swaps the list for a spinner until fetchImages returns.
    LaunchedEffect(refreshKey) {
        loading = true
        images = repository.fetchImages()
        loading = false
    }
    val scheme = MaterialTheme.colorScheme
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = scheme.surfaceContainerHighest,
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            if (uploading) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            } else {
                TextButton(onClick = onImport) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
            if (loading) {
                Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                LazyColumn {
                    // Each URL is shown on a single line, and tapping anywhere on the row picks
                    // it.
                    items(images) { url ->
                        Text(
                            text = url,
                            color = scheme.primary,
                            maxLines = 1,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { onPick(url) }
                                    .padding(vertical = 12.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The default view model comes from a factory built with docName and readOnly. When sellerLiveView
 * is non-null, the whole screen is replaced by the read-only seller view and the editor state
 * further down is never set up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorScreen(
    docName: String,
    readOnly: Boolean,
    onBack: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenRich: () -> Unit,
    onOpenSettings: (() -> Unit)?,
    sellerLiveView: SellerLiveView?,
    savedStateHandle: SavedStateHandle?,
    viewModel: EditorViewModel = viewModel(factory = EditorViewModelFactory(LocalContext.current, docName, readOnly)),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs again only when a different handle instance arrives. A null handle leaves the view
    // model as it is.
    LaunchedEffect(savedStateHandle) {
        savedStateHandle?.let { viewModel.restoreState(it) }
    }
    val scope = rememberCoroutineScope()
    // Derived from the surface colour's luminance: a surface at 0.1 gives true and one at 0.9
    // gives false. The result feeds the page options and JsonPreview.
    val darkTheme = MaterialTheme.colorScheme.surface.luminance() < 0.5f
    // Used as the WebView background so the area matches the theme before the page paints.
    val surfaceArgb = MaterialTheme.colorScheme.surface.toArgb()
    // Set in the AndroidView factory and cleared in onRelease. Every JavaScript call uses ?., so
    // calls made in preview mode, where no WebView exists, do nothing.
    var editorWebView by remember { mutableStateOf<WebView?>(null) }
    // Sent to the page as a double inside the options object. Nothing on this screen changes it
    // from 14.
    var fontSize by remember { mutableFloatStateOf(14f) }
    var wordWrap by remember { mutableStateOf(true) }
    var previewMode by remember { mutableStateOf(false) }
    var showSearch by remember { mutableStateOf(false) }
    var showMoreMenu by remember { mutableStateOf(false) }
    var showShareSheet by remember { mutableStateOf(false) }
    var showShareSettings by remember { mutableStateOf(false) }
    // Starts at "default" and "auto" until the one-time load below replaces shareMode with the
    // stored mode.
    var shareMode by remember { mutableStateOf("default") }
    var editorTheme by remember { mutableStateOf("auto") }
    var isVip by remember { mutableStateOf(false) }
    var canUndo by remember { mutableStateOf(false) }
    var canRedo by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val application = context.applicationContext as YunjiApplication
    val settingsStore = remember { SettingsStore(context) }
    val docsRepository = application.docsRepository
    // Returning here means nothing after this point is composed while a seller view is shown.
    if (sellerLiveView != null) {
        SellerLiveReadOnlyScreen(sellerLiveView, onBack, docsRepository)
        return
    }
    val imagesRepository = application.imagesRepository
    val profileRepository = application.profileRepository
    var uploading by remember { mutableStateOf(false) }
    var showImagePicker by remember { mutableStateOf(false) }
    var imageRefreshKey by remember { mutableStateOf(0) }
    // GetContent hands back null when the user cancels, and that case does nothing.
    val imagePickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                scope.launch {
                    uploading = true
                    // The copy runs on the IO dispatcher. A null file means the copy failed, and
                    // the upload is skipped.
                    val file = withContext(Dispatchers.IO) { copyUriToCache(context, uri) }
                    if (file != null) {
                        // Upload errors are swallowed, and the cached copy is deleted whether or
                        // not the upload succeeded.
                        runCatching { imagesRepository.upload(file) }
                        file.delete()
                    }
                    uploading = false
                    // Bumping the key makes the reopened sheet fetch the list again, so a new
                    // upload appears in it.
                    imageRefreshKey++
                    showImagePicker = true
                }
            }
        }
    var showUnsavedDialog by remember { mutableStateOf(false) }
    // Set only by the confirm action of the unsaved-changes sheet.
    var exitAfterSave by remember { mutableStateOf(false) }
    // Leaves the screen once a "save and exit" request has finished saving.
    LaunchedEffect(exitAfterSave, uiState.saving, uiState.dirty) {
        // All three checks are needed. Right after confirming, saving may still be false while
        // dirty is still true, so nothing happens until the save finishes and clears dirty.
        // Resetting the flag before onBack keeps the exit from running twice.
        if (exitAfterSave && !uiState.saving && !uiState.dirty) {
            exitAfterSave = false
            onBack()
        }
    }
    val appContext = LocalContext.current.applicationContext
    // Shown as the top bar title. Null hides it.
    var lastSavedTime by remember { mutableStateOf<String?>(null) }

    // The draft wins over the loaded text. A null draft falls back to the content as loaded.
    val displayedText = uiState.draft ?: uiState.loadedContent
    // Recomputed on every recomposition from the name and current text. It decides the preview
    // renderer, the editor language id and which bottom-bar buttons appear.
    val language = detectLanguage(docName, displayedText)

    // One-time loads on first composition: stored word wrap, VIP status and this document's share
    // mode.
    LaunchedEffect(Unit) {
        wordWrap = settingsStore.getWordWrap()
        isVip = profileRepository.isVip()
        shareMode = docsRepository.getShareMode(docName)
    }
    var onSale by remember { mutableStateOf(false) }
    var showOnSaleNotice by remember { mutableStateOf(false) }
    // Tracks the change from saving to not saving, so the notice follows a real save and not the
    // first composition, where saving is already false.
    var wasSaving by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Any failure in the lookup is treated as not on sale.
        onSale = runCatching { application.docsRepository.isOnSale(docName) }.getOrDefault(false)
    }
    LaunchedEffect(uiState.saving) {
        if (uiState.saving) {
            wasSaving = true
        } else if (wasSaving) {
            wasSaving = false
            // For example, on a document that is on sale, a save that ends with dirty false shows
            // the notice. If the user typed during the save and dirty is true, no notice is shown.
            if (onSale && !uiState.dirty) {
                showOnSaleNotice = true
            }
        }
    }
    // This also fires on first composition when the document starts clean, so a time shows before
    // any save.
    LaunchedEffect(uiState.saving, uiState.dirty) {
        if (!uiState.saving && !uiState.dirty) {
            // The time follows the device's 12/24-hour preference.
            lastSavedTime = DateFormat.getTimeFormat(appContext).format(Date())
        }
    }

    // Back first leaves preview mode. Only then does it ask about unsaved changes or leave the
    // screen.
    fun handleBack() {
        if (previewMode) {
            previewMode = false
            return
        }
        if (uiState.dirty) {
            showUnsavedDialog = true
        } else {
            onBack()
        }
    }

    // An open search bar is closed before any other back handling.
    BackHandler {
        if (showSearch) {
            showSearch = false
        } else {
            handleBack()
        }
    }

    // Starts loading once when the screen is first composed.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // Pushes loaded content to the page once it is ready. Until the page script has run,
    // onPageFinished delivers the text instead.
    LaunchedEffect(uiState.loadedContent, editorWebView) {
        // Keyed on loadedContent and the WebView but not on the draft, so typing does not push the
        // page's own text back into it.
        editorWebView?.evaluateJavascript(
            "window.setContent && window.setContent(" + JSONObject.quote(displayedText) + ")",
            null,
        )
    }

    // The top bar holds the last-saved time and editor actions. The bottom bar holds mode, insert,
    // search and wrap toggles.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    lastSavedTime?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
                },
                navigationIcon = {
                    IconButton(onClick = { handleBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(
                        onClick = { editorWebView?.evaluateJavascript("editor.trigger('toolbar','undo',null)", null) },
                        enabled = canUndo,
                    ) {
                        // Undo and redo send toolbar commands to the page's editor object. Their
                        // enabled state comes from onHistoryChanged on the bridge.
                        Icon(Icons.AutoMirrored.Filled.Undo, contentDescription = null)
                    }
                    IconButton(
                        onClick = { editorWebView?.evaluateJavascript("editor.trigger('toolbar','redo',null)", null) },
                        enabled = canRedo,
                    ) {
                        Icon(Icons.AutoMirrored.Filled.Redo, contentDescription = null)
                    }
                    if (!readOnly) {
                        // The save button is enabled only for a dirty document that is not already
                        // saving, which blocks a second save while one is running.
                        IconButton(
                            onClick = { viewModel.save(displayedText) },
                            enabled = uiState.dirty && !uiState.saving,
                        ) {
                            Icon(Icons.Filled.Check, contentDescription = null)
                        }
                    }
                    IconButton(onClick = { showShareSheet = true }) {
                        Icon(Icons.Filled.Share, contentDescription = null)
                    }
                    IconButton(onClick = { showMoreMenu = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                },
            )
        },
        bottomBar = {
            BottomAppBar {
                // The preview toggle appears only for languages outside codeLanguages.
                if (language !in codeLanguages) {
                    IconButton(onClick = { previewMode = !previewMode }) {
                        Icon(if (previewMode) Icons.Filled.Edit else Icons.Filled.Info, contentDescription = null)
                    }
                }
                // Image insertion and search need the WebView, so they are hidden in preview.
                if (!previewMode) {
                    IconButton(onClick = { showImagePicker = true }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                    IconButton(onClick = { showSearch = true }) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                }
                // The new value is copied into enabled before launching, so the stored setting
                // matches the value at click time.
                IconButton(
                    onClick = {
                        wordWrap = !wordWrap
                        val enabled = wordWrap
                        scope.launch { settingsStore.setWordWrap(enabled) }
                    },
                ) {
                    Icon(Icons.Filled.Menu, contentDescription = null)
                }
            }
        },
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            // Markdown goes to ServerMarkdownPreview with a plain-text rendering as its trailing
            // lambda. HTML and JSON get their own previews, and anything else is shown as plain
            // text.
            if (previewMode) {
                when (language) {
                    "Markdown" ->
                        ServerMarkdownPreview(displayedText, docName, docsRepository) {
                            PlainTextContent(displayedText)
                        }
                    "HTML" -> HtmlPreview(displayedText)
                    "JSON" -> JsonPreview(displayedText, darkTheme)
                    else -> PlainTextContent(displayedText)
                }
            } else {
                // Entering edit mode builds a new WebView and reloads the page. Leaving it runs
                // onRelease, which destroys the view. The update block re-sends the options after
                // every recomposition that reaches it, so changes to wrap, theme, search or
                // language take effect without a reload.
                AndroidView(
                    factory = { ctx ->
                        WebView(ctx).apply {
                            setBackgroundColor(surfaceArgb)
                            settings.javaScriptEnabled = true
                            // Bridge methods are called off the main thread, so each one posts to
                            // the view's thread before touching the view model or Compose state.
                            addJavascriptInterface(
                                object {
                                    @JavascriptInterface
                                    fun onContentChanged(text: String) {
                                        post { viewModel.onContentChanged(text) }
                                    }

                                    @JavascriptInterface
                                    fun onHistoryChanged(undo: Boolean, redo: Boolean) {
                                        post {
                                            canUndo = undo
                                            canRedo = redo
                                        }
                                    }
                                },
                                "AndroidEditor",
                            )
                            webViewClient =
                                object : WebViewClient() {
                                    // Reads the view model's current state instead of
                                    // displayedText. The factory lambda was built during an
                                    // earlier composition, and this way a reloaded page gets the
                                    // latest draft.
                                    override fun onPageFinished(view: WebView?, url: String?) {
                                        val current = viewModel.uiState.value.let { it.draft ?: it.loadedContent }
                                        view?.evaluateJavascript(
                                            "window.setContent(" + JSONObject.quote(current) + ")",
                                            null,
                                        )
                                    }
                                }
                            // When readAsset returns null, no page is loaded. The base URL lets
                            // the page resolve relative asset paths under editor/.
                            readAsset(ctx, "editor/index.html")?.let { html ->
                                loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "UTF-8", null)
                            }
                            // Publishing the view restarts the content effect keyed on
                            // editorWebView.
                            editorWebView = this
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { webView ->
                        editorWebView = null
                        webView.destroy()
                    },
                    update = { webView ->
                        val options =
                            JSONObject()
                                .put("language", monacoLanguageId(language))
                                .put("fontSize", fontSize.toDouble())
                                .put("wordWrap", wordWrap)
                                .put("dark", darkTheme)
                                .put("find", showSearch)
                                .put("readOnly", readOnly)
                        webView.evaluateJavascript("window.applyOptions && window.applyOptions($options)", null)
                    },
                )
            }
            // Drawn over the editor's top-end corner, and only when a settings callback is
            // supplied.
            if (onOpenSettings != null) {
                IconButton(onClick = onOpenSettings, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Settings, contentDescription = null)
                }
            }
        }
    }

    // Picking a URL closes the sheet and hands the URL to the view model together with the current
    // WebView, which may be null.
    if (showImagePicker) {
        EditorImagePickerSheet(
            repository = imagesRepository,
            uploading = uploading,
            refreshKey = imageRefreshKey,
            onImport = { imagePickerLauncher.launch("image/*") },
            onDismiss = { showImagePicker = false },
            onPick = { url ->
                showImagePicker = false
                viewModel.insertImage(url, editorWebView)
            },
        )
    }
    // Confirming clears the shown time, flags exit-after-save and saves the current text.
    // Dismissing leaves at once without saving.
    if (showUnsavedDialog) {
        ConfirmSheet(
            "\u672a\u4fdd\u5b58\u7684\u4fee\u6539",
            "\u6587\u6863\u6709\u6539\u52a8\u4f46\u5c1a\u672a\u4fdd\u5b58\uff0c\u9000\u51fa\u524d\u8981\u4fdd\u5b58\u5417\uff1f",
            "\u4e0d\u4fdd\u5b58\uff0c\u76f4\u63a5\u9000\u51fa",
            "\u4fdd\u5b58\u540e\u9000\u51fa",
            true,
            onConfirm = {
                showUnsavedDialog = false
                lastSavedTime = null
                exitAfterSave = true
                viewModel.save(displayedText)
            },
            onDismiss = {
                showUnsavedDialog = false
                onBack()
            },
        )
    }
    if (showMoreMenu) {
        // Both casings are accepted as Markdown.
        val isMarkdown = language == "Markdown" || language == "markdown"
        // The callbacks, in order, close the menu, open search, format the document, open history,
        // open the rich view and open share settings. Which entries call them is decided inside
        // EditorMoreMenu.
        EditorMoreMenu(
            isMarkdown,
            readOnly,
            { showMoreMenu = false },
            { showSearch = true },
            {
                val webView = editorWebView
                // Formatting runs only for code languages and only while a WebView exists.
                if (webView != null && language in codeLanguages) {
                    scope.launch {
                        webView.evaluateJavascript("editor.getAction('editor.action.formatDocument').run()", null)
                    }
                }
            },
            { onOpenHistory() },
            { onOpenRich() },
            {
                // The menu is closed here so the share settings sheet does not open on top of it.
                showShareSettings = true
                showMoreMenu = false
            },
        )
    }
    if (showShareSettings) {
        EditorShareSheet(
            shareMode,
            isVip,
            { showShareSettings = false },
            { mode: String ->
                shareMode = mode
                // Local state changes immediately, while the repository write runs in the
                // background.
                scope.launch { docsRepository.setShareMode(docName, mode) }
            },
        )
    }
    if (showShareSheet) {
        // ShareSheet receives only the document name and a close callback.
        ShareSheet(docName, { showShareSheet = false })
    }
    if (showOnSaleNotice) {
        // Shown once after a save completes on a document that is on sale, and closed by its
        // single button.
        NoticeSheet(
            "\u5df2\u4fdd\u5b58\u5230\u5728\u552e\u6587\u6863",
            "\u6b64\u6587\u6863\u5df2\u4e0a\u67b6\u4e91\u5e01\u5546\u57ce\uff0c\u4fee\u6539\u5185\u5bb9\u5df2\u8d2d\u4e70\u7684\u4e70\u5bb6\u5c06\u540c\u6b65\u53ef\u67e5\u770b\u6587\u6863\u6700\u65b0\u5185\u5bb9\u3002",
            "\u77e5\u9053\u4e86",
            { showOnSaleNotice = false },
        )
    }
}


/**
 * Read-only view of a seller's live document. It fetches the text by goodsId, then shows a
 * spinner, an error message or the editor page with the text locked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SellerLiveReadOnlyScreen(
    view: SellerLiveView,
    onBack: () -> Unit,
    docsRepository: DocsRepository,
) {
    val darkTheme = MaterialTheme.colorScheme.surface.luminance() < 0.5f
    val surfaceArgb = MaterialTheme.colorScheme.surface.toArgb()
    var content by remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var webView by remember { mutableStateOf<WebView?>(null) }
    var fontSize by remember { mutableFloatStateOf(14f) }
    var wordWrap by remember { mutableStateOf(true) }
    // Keyed on goodsId, so a new goods item reloads. A failure whose message is null leaves error
    // null, so the page is shown with empty content.
    LaunchedEffect(view.goodsId) {
        loading = true
        error = null
        runCatching { docsRepository.getSellerLiveContent(view.goodsId) }
            .onSuccess { content = it }
            .onFailure { error = it.message }
        loading = false
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            val message = error
            when {
                // The spinner shows while loading, and the error text shows if one was set. The
                // editor page appears only after loading ends, so its content is final when the
                // page loads.
                loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                message != null ->
                    Text(
                        text = message,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    )
                else ->
                    AndroidView(
                        factory = { ctx ->
                            WebView(ctx).apply {
                                setBackgroundColor(surfaceArgb)
                                settings.javaScriptEnabled = true
                                webViewClient =
                                    object : WebViewClient() {
                                        // Content is sent once, when the page finishes loading.
                                        // The options from update always set readOnly to true and
                                        // carry no language.
                                        override fun onPageFinished(view: WebView?, url: String?) {
                                            view?.evaluateJavascript(
                                                "window.setContent(" + JSONObject.quote(content) + ")",
                                                null,
                                            )
                                        }
                                    }
                                readAsset(ctx, "editor/index.html")?.let { html ->
                                    loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "UTF-8", null)
                                }
                                webView = this
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                        onRelease = {
                            webView = null
                            it.destroy()
                        },
                        update = {
                            val options =
                                JSONObject()
                                    .put("fontSize", fontSize.toDouble())
                                    .put("wordWrap", wordWrap)
                                    .put("dark", darkTheme)
                                    .put("readOnly", true)
                            it.evaluateJavascript("window.applyOptions && window.applyOptions($options)", null)
                        },
                    )
            }
        }
    }
}


/**
 * Maps detected language names to the page's language ids. For example, "PHP" becomes "php",
 * TypeScript and JavaScript share "javascript", and Markdown and any unknown name get "plaintext".
 */
private fun monacoLanguageId(language: String): String =
    when (language) {
        "CSS" -> "css"
        "Lua" -> "lua"
        "PHP" -> "php"
        "HTML" -> "html"
        "JSON" -> "json"
        "Markdown" -> "plaintext"
        "TypeScript", "JavaScript" -> "javascript"
        else -> "plaintext"
    }


/**
 * Copies a content URI into the app cache for upload and returns the file. Any exception yields
 * null. If the resolver gives no input stream, the File is returned without anything having been
 * written to it.
 */
fun copyUriToCache(context: Context, uri: Uri): File? =
    runCatching {
        // The extension comes from the resolver's MIME type. Null or unlisted types fall back to
        // jpg.
        val extension =
            when (context.contentResolver.getType(uri)) {
                "image/webp" -> "webp"
                "image/gif" -> "gif"
                "image/png" -> "png"
                "image/svg+xml" -> "svg"
                else -> "jpg"
            }
        // The name takes the current millisecond time. A PNG copied at 12345 ms becomes
        // editor_img_12345.png.
        val file = File(context.cacheDir, "editor_img_" + System.currentTimeMillis() + "." + extension)
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        file
    }.getOrNull()
