/*
 * Shows a new-version prompt in a bottom sheet and runs the download and install of an APK through
 * the system download service. A file name is derived from the download URL. A file by that name
 * already in the public Downloads folder counts as downloaded, so the shared start action either
 * enqueues a download and polls its progress, or goes straight to installation. A permission
 * refusal opens the unknown-sources settings screen and keeps the file. Any other failure deletes
 * the file and resets the state, so the next tap downloads again.
 */
package cn.syvetix.yunji_app.update

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.common.TopToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.net.URLDecoder

/**
 * 发现新版本时的更新面板：版本、大小与更新内容；"立即更新"交给系统下载，下载完成后校验 MD5 并
 * 拉起安装。强制更新时没有"稍后"，面板也无法关闭。
 */
@Composable
fun UpdateSheet(result: UpdateCheckResult, onDismiss: () -> Unit) {
    val info = result.info
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on info, so the name is only recomputed when the update info changes.
    val fileName = remember(info) { apkFileName(info.downloadUrl) }
    var downloading by remember { mutableStateOf(false) }
    var progress by remember { mutableFloatStateOf(0f) }
    // Checked when the sheet enters composition: a file left by an earlier run under the same name
    // skips the download.
    var downloaded by remember { mutableStateOf(downloadedFile(fileName).exists()) }
    // A swipe or outside tap closes the sheet only for a non-forced update.
    AppBottomSheet(onDismiss = { if (!result.force) onDismiss() }) {
        Text(info.updateTitle.ifEmpty { "发现新版本" }, style = MaterialTheme.typography.titleLarge)
        Text(
            "v${info.versionName}（当前 v${result.currentVersionName}）" + if (info.fileSize.isNotEmpty()) " · ${info.fileSize}" else "",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        info.getUpdateContent().forEach { Text("• $it", Modifier.padding(top = 4.dp)) }
        if (result.force) Text("此版本为强制更新，更新后才能继续使用", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp))
        if (downloading) LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(top = 12.dp))
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (!result.force) {
                OutlinedAppButton(onClick = onDismiss, modifier = Modifier.weight(1f), content = ComposableSingletonsUpdateSheet.laterButtonLambda)
            }
            // The lambda ends with Unit so it fits onClick as () -> Unit instead of returning the
            // launched Job.
            val start = {
                scope.launch {
                    downloading = true
                    try {
                        if (!downloaded) {
                            SystemDownloader.enqueueDownload(context, info.downloadUrl, fileName, "正在下载 v${info.versionName}")
                            awaitDownload(context, fileName) { progress = it }
                            // Set only after awaitDownload returns normally; any throw leaves it
                            // false.
                            downloaded = true
                        }
                        SystemDownloader.installApk(context, fileName, info.md5)
                    } catch (e: InstallPermissionException) {
                        TopToast.show(e.message ?: "", true)
                        context.startActivity(
                            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    } catch (e: Exception) {
                        // Removes a partial or rejected file so the existence check does not treat
                        // it as downloaded next time.
                        downloadedFile(fileName).delete()
                        downloaded = false
                        TopToast.show(e.message ?: "更新失败", true)
                    } finally {
                        // Re-enables the button on every outcome, success included.
                        downloading = false
                    }
                }
                Unit
            }
            // Both branches call the same start action; only the button content differs.
            if (downloaded) {
                AppButton(onClick = start, enabled = !downloading, modifier = Modifier.weight(1f), content = ComposableSingletonsUpdateSheet.installButtonLambda)
            } else {
                AppButton(onClick = start, enabled = !downloading, modifier = Modifier.weight(1f)) { Text(if (downloading) "下载中…" else "立即更新") }
            }
        }
    }
}

/** The URL's last segment, decoded, without any directory part; "yunji_update.apk" when there is none. */
private fun apkFileName(url: String): String = runCatching {
    // URLDecoder throws on a malformed percent sequence, and runCatching then falls back to the
    // default name.
    val decoded = URLDecoder.decode(Uri.parse(url).lastPathSegment.orEmpty(), "UTF-8")
    // The result keeps only the text after the last '/' or '\'. For example, "x/../app.apk" yields
    // "app.apk". With neither separator, -1 + 1 = 0 keeps the whole string.
    decoded.substring(maxOf(decoded.lastIndexOf('/'), decoded.lastIndexOf('\\')) + 1)
}.getOrNull()?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "yunji_update.apk"

/**
 * The same path serves the startup existence check and the cleanup after a failure.
 */
private fun downloadedFile(fileName: String) =
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)

/** Follows the system download titled [fileName] until it has finished, reporting its progress. */
private suspend fun awaitDownload(context: Context, fileName: String, onProgress: (Float) -> Unit) {
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    while (true) {
        // The first query runs only after 500 ms, and later ones run every 500 ms.
        delay(500)
        var found = false
        manager.query(DownloadManager.Query()).use { cursor ->
            while (cursor.moveToNext()) {
                // Every row in the download manager is scanned, and only rows whose title equals
                // fileName are followed.
                if (cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)) != fileName) continue
                found = true
                val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                // Progress is reported only once the total is known, e.g. 3,000,000 of 12,000,000
                // bytes gives 0.25.
                if (total > 0) onProgress(done.toFloat() / total)
                // Other statuses (pending, running, paused) keep the loop polling.
                when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_SUCCESSFUL -> return
                    DownloadManager.STATUS_FAILED -> throw Exception("下载失败，请重试")
                }
            }
        }
        // A download that has vanished from the manager, e.g. one removed from the list, ends the
        // wait as a failure.
        if (!found) throw Exception("下载失败，请重试")
    }
}
