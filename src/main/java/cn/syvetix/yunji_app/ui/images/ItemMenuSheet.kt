/*
 * Lays out the body of an image's action sheet: a centred title showing the file name, then five
 * menu rows to copy the link, copy the name, rename, save and delete. Each row passes its tap to a
 * callback or helper. The rename and delete rows call onDismiss before their own callback. The
 * copy and save rows do not call onDismiss.
 */
package cn.syvetix.yunji_app.ui.images

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.gallery.ClipboardCopyAction
import cn.syvetix.yunji_app.data.model.ImageItem

/**
 * 图片条目操作菜单底部弹出框的内容。
 *
 * 展示图片的各种操作选项：复制链接、复制名称、重命名、
 * 保存到本地、删除。删除操作高亮显示。
 *
 * @param item 目标的图片数据
 * @param clipboardManager 系统剪贴板管理器
 * @param url 图片的完整网络地址
 * @param onDismiss 关闭菜单的回调
 * @param onRename 重命名操作的回调
 * @param context 应用上下文
 * @param onDelete 删除操作的回调
 */
@Composable
fun ColumnScope.ItemMenuSheet(item: ImageItem, clipboardManager: ClipboardManager, url: String, onDismiss: () -> Unit, onRename: () -> Unit, context: Context, onDelete: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp)) {
        // Long names are cut to one line with an ellipsis, so the title cannot push the rows down.
        Text(modifier = Modifier.fillMaxWidth(), text = item.image, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
        Spacer(Modifier.height(8.dp))
        MenuRow(icon = Icons.Filled.Link, label = "复制链接", danger = false, onClick = { ClipboardCopyAction(clipboardManager, url, 1).invoke() })
        // This row copies the bare file name, while the link row above copies the full url.
        MenuRow(icon = Icons.Filled.ContentCopy, label = "复制名称", danger = false, onClick = { clipboardManager.setText(AnnotatedString(item.image)) })
        MenuRow(icon = Icons.Filled.Edit, label = "重命名", danger = false, onClick = { onDismiss(); onRename() })
        MenuRow(icon = Icons.Filled.Download, label = "保存到本地", danger = false, onClick = { saveImageToLocal(context, url, item) })
        // danger = true marks this as the highlighted destructive row, and the deletion itself is
        // left to onDelete.
        MenuRow(icon = Icons.Filled.Delete, label = "删除", danger = true, onClick = { onDismiss(); onDelete() })
    }
}
