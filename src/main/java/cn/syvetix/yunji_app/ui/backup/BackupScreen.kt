/*
 * Shows the backup centre. It collects the view model's UI state and one-shot toast, draws the
 * current backup through BackupStatusCard, and hands downloads to SystemDownloader. The default
 * view model is built from a BackupRepository on ApiClient.api and the object that ServiceFactory
 * kind 2 returns, cast to BackupStore, so that kind must yield a BackupStore or the cast throws.
 * Errors appear below the card together with a retry button.
 */
package cn.syvetix.yunji_app.ui.backup

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.startup.ServiceFactory
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.BackupRepository
import cn.syvetix.yunji_app.data.store.BackupStore
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.common.SettingCard
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import cn.syvetix.yunji_app.update.SystemDownloader

/** 备份中心：创建全量备份，显示有效期倒计时，下载 ZIP。 */
@Composable
fun BackupScreen(
    onBack: () -> Unit,
    viewModel: BackupViewModel = LocalContext.current.let { context ->
        viewModel(factory = BackupViewModelFactory(
            BackupRepository(ApiClient.api), ServiceFactory(context.applicationContext as YunjiApplication, 2)() as BackupStore,
        ))
    },
) {
    // collectAsStateWithLifecycle only collects while the screen is at least started, so the state
    // and toast stop updating in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val toast by viewModel.toast.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on the toast value, the effect runs for each new message: it shows the message, then
    // hands it back through consumeToast. A null toast does nothing.
    LaunchedEffect(toast) { toast?.let { TopToast.show(it, false); viewModel.consumeToast() } }
    Scaffold(topBar = { AppTopBar("备份中心", onBack = onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("备份包含全部文档及图片，生成后在有效期内可下载。", color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The URL is read from the view model at tap time. The name falls back to backup.zip
            // when info is null, although the download button only exists when info is set.
            BackupStatusCard(state, viewModel::create) { download(context, viewModel.downloadUrl(), state.info?.zipName ?: "backup.zip") }
            state.error?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.error)
                // Retry calls restore, not create.
                OutlinedAppButton(onClick = viewModel::restore, content = retryButtonContent)
            }
        }
    }
}

/** The current backup with its countdown and download, or the button that creates one. */
@Composable
fun BackupStatusCard(state: BackupUiState, onCreate: () -> Unit, onDownload: () -> Unit) {
    // Whether info is null decides between the placeholder text and the backup details.
    val info = state.info
    SettingCard(0, 1) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (info == null) {
                // loading selects between 正在读取… and 暂无有效备份.
                Text(if (state.loading) "正在读取…" else "暂无有效备份", style = MaterialTheme.typography.titleMedium)
            } else {
                BackupInfoRow(Icons.Outlined.Description, "文件", info.zipName)
                BackupInfoRow(Icons.Outlined.Schedule, "创建时间", info.createdAt)
                // remain is taken as seconds and split into hours, minutes and seconds, each
                // padded to two digits. For example, 3725 gives 01:02:05. Hours do not wrap at 24,
                // so 90000 gives 25:00:00.
                BackupInfoRow(Icons.Outlined.Timer, "剩余有效期", "%02d:%02d:%02d".format(state.remain / 3600, state.remain / 60 % 60, state.remain % 60))
                // The password row is shown only for a non-empty hint.
                if (info.passwordHint.isNotEmpty()) BackupInfoRow(Icons.Outlined.Key, "解压密码", info.passwordHint)
                AppButton(onClick = onDownload, modifier = Modifier.fillMaxWidth(), content = downloadButtonContent)
            }
            // The create button shows in both states and is disabled while creating. Its label is
            // 正在创建… while creating, 创建备份 with no backup, and 重新创建备份 otherwise.
            OutlinedAppButton(onClick = onCreate, enabled = !state.creating, modifier = Modifier.fillMaxWidth()) {
                Text(if (state.creating) "正在创建…" else if (info == null) "创建备份" else "重新创建备份")
            }
        }
    }
}

@Composable
fun BackupInfoRow(icon: ImageVector, label: String, value: String) {
    // The label takes all free width through weight(1f), which pushes the value to the right end
    // of the row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}

/** Hands the ZIP to the system's DownloadManager, saved under Downloads as [zipName]. */
private fun download(context: Context, url: String, zipName: String) {
    // Any exception from enqueueing becomes a toast instead of a crash; the success toast appears
    // only after enqueueDownload has returned.
    try {
        SystemDownloader.enqueueDownload(context, url, zipName, "正在下载备份文件", "application/zip")
        TopToast.show("已开始下载，完成后可在通知栏查看", false)
    } catch (e: Exception) {
        TopToast.show("下载失败：" + e.toFriendlyMessage(), false)
    }
}
