/*
 * Renders the action sheet for one document as a column of rows. Most action rows first set
 * sheetDoc to null to dismiss the sheet. They then pass the document to a caller-owned state
 * (share, rename, move, trash) or to onEdit, so the caller can open the matching dialog or screen.
 * The two switches instead call the view model directly and leave the sheet open. The key row
 * dismisses the sheet at once and fills keyItem later, from a coroutine on the given scope.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.DriveFileMove
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.CodeOff
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DriveFileRenameOutline
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.KeyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun DocSheetContent(
    doc: DocMeta,
    viewModel: DocsViewModel,
    scope: CoroutineScope,
    onEdit: (DocMeta, Boolean) -> Unit,
    sheetDoc: MutableState<DocMeta?>,
    shareDoc: MutableState<DocMeta?>,
    renameDoc: MutableState<DocMeta?>,
    moveDoc: MutableState<DocMeta?>,
    keyItem: MutableState<KeyItem?>,
    trashDoc: MutableState<DocMeta?>,
) {
    Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        ActionRow(Icons.Outlined.Edit, "编辑", onClick = {
            sheetDoc.value = null
            onEdit(doc, false)
        })
        // Sharing is offered only for documents that are not private.
        if (!doc.isPrivate) {
            ActionRow(
                Icons.Outlined.Share,
                "分享链接",
                onClick = {
                    sheetDoc.value = null
                    shareDoc.value = doc
                }
            )
        }
        ActionRow(
            Icons.Outlined.DriveFileRenameOutline,
            "重命名",
            onClick = {
                sheetDoc.value = null
                renameDoc.value = doc
            }
        )
        ActionRow(
            Icons.AutoMirrored.Outlined.DriveFileMove,
            "移至分组",
            onClick = {
                moveDoc.value = doc
                sheetDoc.value = null
            }
        )
        // Privacy is toggled by the document title with the new switch value, while the HTML
        // switch below passes the document itself in a one-element list.
        SwitchRow(
            icon = if (doc.isPrivate) Icons.Outlined.Lock else Icons.Outlined.LockOpen,
            label = "私密文档",
            checked = doc.isPrivate,
            onCheckedChange = { viewModel.togglePrivate(doc.title, it) }
        )
        // The HTML-only switch is hidden for private documents, like the share row.
        if (!doc.isPrivate) {
            SwitchRow(
                icon = if (doc.htmlOnly) Icons.Outlined.CodeOff else Icons.Outlined.Code,
                label = "仅 HTML 访问",
                checked = doc.htmlOnly,
                onCheckedChange = { viewModel.toggleHtml(listOf(doc), it) }
            )
        }
        // The sheet is dismissed before the lookup starts, so keyItem keeps its previous value
        // until loadKeyItem assigns the result.
        ActionRow(Icons.Outlined.Key, "密钥管理", onClick = {
            sheetDoc.value = null
            // Keys are fetched in the background; a failed lookup falls back to an empty item
            scope.launch { loadKeyItem(viewModel, doc, keyItem) }
        })
        // This click only hands the document to trashDoc, and no deletion happens here;
        // isDestructive just marks the row.
        ActionRow(
            Icons.Outlined.Delete,
            "移入回收站",
            isDestructive = true,
            onClick = {
                sheetDoc.value = null
                trashDoc.value = doc
            }
        )
    }
}
