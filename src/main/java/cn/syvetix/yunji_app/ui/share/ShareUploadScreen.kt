/*
 * Shows the images that arrive through a system share, hands them to ShareUploadViewModel for
 * upload, and lets the user copy the resulting links. On first composition, ShareUploadScreen
 * takes the pending list from ShareIntake, passes it to prepare and then clears the intake. From
 * then on the screen only renders uiState. Each item is drawn by ShareCard, with its status text
 * from ShareStatusLine, and every copy action, whether on a card or for the whole batch, goes
 * through copyToClipboard.
 */
package cn.syvetix.yunji_app.ui.share

import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Refresh
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import app.lambdas.shareItemMarkdown
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.common.TopToast
import java.io.File

/** 系统分享进入的上传页：预览 + 逐张上传 + 复制。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareUploadScreen(
    onBack: () -> Unit,
    viewModel: ShareUploadViewModel = viewModel(),
) {
    // Recomputed on each emission, so ok, failed and uploading below always reflect the latest
    // uiState snapshot.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Copyable items must be SUCCESS and also have a non-blank url, the same test ShareCard uses
    // for its copy icon. For example, items [SUCCESS with url, SUCCESS with blank url, FAILED]
    // give ok.size = 1 and failed = 1.
    val ok = state.items.filter { it.status == ShareUploadStatus.SUCCESS && it.url.isNotBlank() }
    // Only a count is needed here: it decides whether the retry action appears in the top bar.
    val failed = state.items.count { it.status == ShareUploadStatus.FAILED }
    val uploading = state.uploading

    // 取走分享进来的图片交给 ViewModel 准备上传，随后清空待处理列表。
    LaunchedEffect(Unit) {
        // The intake is read once through .value rather than collected, so images shared after
        // this effect has run are not picked up by this screen instance.
        val shared = ShareIntake.shareItems.value
        if (shared.isNotEmpty()) {
            // The application context is passed rather than the screen's context, so the view
            // model gets a context that outlives this composition.
            viewModel.prepare(shared, context.applicationContext)
            // Clearing after prepare matters because LaunchedEffect(Unit) runs again whenever the
            // screen re-enters composition. The next run then finds an empty list and skips
            // prepare, instead of queuing the same images twice.
            ShareIntake.clear()
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "上传到图床（${state.total} 张）",
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Outlined.Close, contentDescription = "关闭") } },
                actions = {
                    if (failed > 0 && !uploading) {
                        // Retry is hidden while uploading is true, so it cannot start a second
                        // pass over the failed items during an active run.
                        IconButton(onClick = viewModel::retryAllFailed) { Icon(Icons.Outlined.Refresh, contentDescription = "重试失败的图片") }
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // The notice appears only when more than 3 images are queued, which is the per-minute
            // limit its text describes.
            if (state.total > 3) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    Text(
                        "服务器限制每分钟最多上传 3 张，超出部分会自动等待后继续，请勿关闭页面。",
                        fontSize = 12.5.sp,
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                }
            }
            // The branch is chosen by state.total, not items.size. The placeholder stays until the
            // view model reports a non-zero total.
            if (state.total == 0) {
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.Center,
                ) { Text("正在读取分享的图片…", color = MaterialTheme.colorScheme.onSurfaceVariant) }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // No key is given, so rows are identified by position in state.items.
                    items(state.items) { item ->
                        ShareCard(item = item, onCopy = { copyToClipboard(context, it, "直链已复制") })
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each copyable item is turned into one Markdown line by shareItemMarkdown, and
                // the lines are joined with newlines. The button is disabled when nothing is
                // copyable.
                OutlinedAppButton(
                    onClick = {
                        copyToClipboard(context, ok.joinToString("\n", transform = shareItemMarkdown), "Markdown 已复制")
                    },
                    modifier = Modifier.weight(1f),
                    enabled = ok.isNotEmpty(),
                ) { Text("复制 Markdown") }
                // Copies the plain urls of all copyable items, one per line, in list order.
                AppButton(
                    onClick = { copyToClipboard(context, ok.joinToString("\n") { it.url }, "直链已复制") },
                    modifier = Modifier.weight(1f),
                    enabled = ok.isNotEmpty(),
                ) {
                    Icon(Icons.Filled.Link, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(modifier = Modifier.width(6.dp))
                    // With 0 or 1 copyable items the label is the single-link text; with 3 it
                    // reads 复制全部(3). At 0 the button is disabled anyway.
                    Text(if (ok.size <= 1) "复制直链" else "复制全部(${ok.size})")
                }
            }
        }
    }
}

/** 单张分享图卡片（预览 + 标题 + 状态 + 复制）。 */
@Composable
private fun ShareCard(item: ShareItem, onCopy: (String) -> Unit) {
    // The card layout is a fixed 64dp thumbnail, then a weighted text column, then an optional
    // copy button. The weight keeps long titles from pushing the button off the card.
    val scheme = MaterialTheme.colorScheme
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = scheme.surface,
        border = androidx.compose.foundation.BorderStroke(1.dp, scheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(10.dp))
                    .background(scheme.surfaceVariant),
                contentAlignment = Alignment.Center,
            ) {
                // fileName is treated as a local file path for Coil to load. A blank name shows
                // the broken-image icon instead.
                if (item.fileName.isNotBlank()) {
                    AsyncImage(
                        model = File(item.fileName),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Icon(
                        Icons.Outlined.BrokenImage,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = scheme.onSurfaceVariant,
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                // Keeps the text after the last slash. If there is no slash, the whole name is
                // kept as the fallback. For example, /cache/a.jpg becomes a.jpg, and a.jpg stays
                // a.jpg.
                val title = item.fileName.substringAfterLast('/', item.fileName)
                Text(
                    title.ifBlank { "未命名图片" },
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(6.dp))
                ShareStatusLine(item)
            }
            // Uses the same SUCCESS-and-non-blank-url condition as ok, so a card offers copying
            // exactly when its url is included in the batch copy.
            if (item.status == ShareUploadStatus.SUCCESS && item.url.isNotBlank()) {
                IconButton(onClick = { onCopy(item.url) }, modifier = Modifier.size(36.dp)) {
                    Icon(Icons.Outlined.ContentCopy, contentDescription = "复制直链", modifier = Modifier.size(18.dp))
                }
            }
        }
    }
}

/**
 * Renders one status line per upload state. PENDING shows the item's note or a waiting text,
 * UPLOADING shows a small spinner, SUCCESS shows the url, and FAILED shows the error text, or a
 * default, in the error color.
 */
@Composable
private fun ShareStatusLine(item: ShareItem) {
    val scheme = MaterialTheme.colorScheme
    when (item.status) {
        ShareUploadStatus.PENDING -> Text(
            item.note.ifBlank { "等待上传…" },
            fontSize = 12.5.sp,
            color = scheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        ShareUploadStatus.UPLOADING -> Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(modifier = Modifier.size(12.dp), color = scheme.primary, strokeWidth = 2.dp)
            Spacer(modifier = Modifier.width(8.dp))
            Text("上传中…", fontSize = 12.5.sp, color = scheme.primary)
        }
        // SelectionContainer lets the user select part of the url by hand, even though the text is
        // cut to two lines with an ellipsis.
        ShareUploadStatus.SUCCESS -> SelectionContainer {
            Text(
                item.url,
                fontSize = 12.sp,
                color = scheme.primary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        ShareUploadStatus.FAILED -> Text(
            item.error.ifBlank { "上传失败" },
            fontSize = 12.5.sp,
            color = scheme.error,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** 写入系统剪贴板并短提示。 */
private fun copyToClipboard(context: Context, text: String, toast: String) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Single links, the joined url list and Markdown all go in as one plain-text clip under the
    // same label, replacing whatever was on the clipboard.
    cm.setPrimaryClip(ClipData.newPlainText("image urls", text))
    // The toast text is supplied by the caller, so each copy action reports what it copied.
    TopToast.show(toast, false)
}
