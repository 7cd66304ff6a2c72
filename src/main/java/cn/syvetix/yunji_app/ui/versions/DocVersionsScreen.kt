/*
 * Shows a document's saved versions in a Scaffold and layers three sheets over it, each driven by
 * its own state: menu holds the version whose actions are open, preview the version whose text is
 * shown, and confirmClear the clear-all confirmation. Loading fills the versions and loading
 * states once per title. Deleting and clearing run in the screen's coroutine scope and are handed
 * the same versions and loading states. Restoring goes through ContentLoadAction, which gets
 * onTextChange, the chosen version and the state of the sheet it was started from.
 */
package cn.syvetix.yunji_app.ui.versions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ui.dialogs.ContentLoadAction
import cn.syvetix.yunji_app.data.store.DocVersion
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.TopToast
import kotlinx.coroutines.launch

/**
 * The local versions of a document (DocVersionStore), newest first. A row opens its preview; its
 * menu previews, restores (handed to [onTextChange]), copies or deletes; the top bar clears all.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DocVersionsScreen(title: String, onBack: () -> Unit, onTextChange: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    // Starts true, so the first composition already counts as loading, before the LaunchedEffect
    // below has run.
    val loading = remember { mutableStateOf(true) }
    val versions = remember { mutableStateOf<List<DocVersion>>(emptyList()) }
    // The version shown in the preview, and the one whose menu is open.
    val preview = remember { mutableStateOf<DocVersion?>(null) }
    val menu = remember { mutableStateOf<DocVersion?>(null) }
    val confirmClear = remember { mutableStateOf(false) }
    // Keyed on title: a new title cancels a running load and starts one for the new document,
    // while recomposition alone never reloads.
    LaunchedEffect(title) { loadVersions(context, title, versions, loading) }

    Scaffold(topBar = {
        AppTopBar("历史版本", onBack = onBack, actions = {
            if (versions.value.isNotEmpty()) {
                // Hidden while the list is empty. This includes the time before the first load
                // finishes, since versions starts as an empty list.
                IconButton(onClick = { confirmClear.value = true }) { Icon(Icons.Filled.DeleteSweep, contentDescription = "清空历史版本") }
            }
        })
    }) { padding ->
        VersionsScreenContent(scope, context, title, loading, versions, preview, menu)(padding)
    }

    // The sheet keeps the version it was opened for. Preview, copy and delete each set menu to
    // null first, closing the sheet; restore hands menu to ContentLoadAction instead.
    menu.value?.let { version ->
        AppBottomSheet(onDismiss = { menu.value = null }) {
            with(VersionMenuSheetContent(
                onPreview = { menu.value = null; preview.value = version },
                onRestore = ContentLoadAction(onTextChange, version, menu, 0) as () -> Unit,
                onCopy = {
                    menu.value = null
                    clipboard.setText(AnnotatedString(version.content))
                    TopToast.show("已复制", false)
                },
                onDelete = { menu.value = null; scope.launch { deleteVersion(context, title, version, scope, versions, loading) } },
            )) { Content() }
        }
    }
    // The text is monospaced and capped at 420 dp with its own scroll, so a long version cannot
    // push the restore button out of the sheet.
    preview.value?.let { version ->
        AppBottomSheet(onDismiss = { preview.value = null }) {
            Text(
                version.content,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
            )
            Spacer(Modifier.height(16.dp))
            // Same restore action as the menu's, but it is given preview (this sheet's state) and
            // kind 1 instead of menu and kind 0.
            AppButton(onClick = ContentLoadAction(onTextChange, version, preview, 1) as () -> Unit, modifier = Modifier.fillMaxWidth()) { Text("恢复此版本") }
        }
    }
    if (confirmClear.value) {
        // The count in the message is read from the list as currently loaded, each time the sheet
        // composes.
        ConfirmSheet(
            title = "清空历史版本",
            content = "确定删除这篇文档的全部 ${versions.value.size} 个历史版本吗？",
            confirmText = "清空",
            destructive = true,
            onDismiss = { confirmClear.value = false },
            onConfirm = { confirmClear.value = false; scope.launch { clearAll(context, title, scope, versions, loading) } },
        )
    }
}
