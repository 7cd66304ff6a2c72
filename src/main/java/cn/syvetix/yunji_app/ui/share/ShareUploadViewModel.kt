/*
 * Takes images shared into the app, copies each one into the app cache and uploads them,
 * publishing per-item progress through a StateFlow. prepare has to run first: it copies the URIs
 * off the main thread, seeds the item list and total, then starts uploadAll. uploadAll, retry and
 * retryAllFailed all go through uploadWithRetry under one single-permit semaphore, so uploads run
 * one after another. The uploading flag stops a second batch from starting while one is running.
 * Each item's status, URL, error and note change only through markStatus, keyed by the item's uri.
 */
package cn.syvetix.yunji_app.ui.share

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.DataRefreshBus
import cn.syvetix.yunji_app.data.model.UploadResult
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.File

class ShareUploadViewModel(
    private val repo: ImagesRepository = ImagesRepository(ApiClient.api)
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ShareUploadUiState(items = emptyList(), uploading = false, total = 0, done = 0)
    )
    val uiState: StateFlow<ShareUploadUiState> = _uiState.asStateFlow()

    /**
     * One permit, so an upload started by any path waits until the current one finishes.
     */
    private val uploadSemaphore = Semaphore(1)
    /**
     * A rate-limited failure also uses up an attempt, so an item is uploaded at most three times
     * before it ends as FAILED.
     */
    private val maxRetries = 3

    /**
     * Returns the absolute path of the cached copy, or an empty string when the stream can't be
     * opened or anything throws; callers treat a blank path as a read failure. A last segment
     * "photo.jpg" gives "share_<millis>_photo.jpg", and no segment gives the name "img".
     */
    fun copyToCache(context: Context, uriString: String): String {
        return try {
            val uri = Uri.parse(uriString)
            val name = uri.lastPathSegment?.substringBefore('?')?.substringAfterLast('/') ?: "img"
            val out = File(context.cacheDir, "share_${System.currentTimeMillis()}_$name")
            // openInputStream returning null means there is nothing to copy, so the method returns
            // empty instead of a path to a file that was never written.
            context.contentResolver.openInputStream(uri)?.use { input ->
                out.outputStream().use { output -> input.copyTo(output) }
            } ?: return ""
            out.absolutePath
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Rewrites every item whose uri matches and leaves the others as they are. A null note keeps
     * the old note, while "" clears it.
     */
    private fun markStatus(
        uri: String,
        status: ShareUploadStatus,
        url: String,
        error: String = "",
        note: String? = null
    ) {
        _uiState.update { state ->
            state.copy(items = state.items.map {
                if (it.uri != uri) it else it.copy(status = status, url = url, error = error, note = note ?: it.note)
            })
        }
    }

    /**
     * Only messages that contain the rate-limit phrase count. The number before the seconds unit
     * is used, or 60 when there is none, clamped to 1..90, so 120 gives 90 and 0 gives 1.
     */
    private fun parseRateLimitSeconds(message: String?): Int? {
        if (message == null || !message.contains("过于频繁")) return null
        val digits = Regex("""(\d+)\s*秒""").find(message)?.groupValues?.get(1)?.toIntOrNull() ?: 60
        return digits.coerceIn(1, 90)
    }

    /**
     * For an HttpException this prefers the server's own message from the error body and falls
     * back to the HTTP status message.
     */
    private fun rawMessage(e: Throwable): String? {
        if (e is HttpException) {
            // Takes the first quoted value after the "message" key of the error body
            val extracted = runCatching {
                val bodyText = e.response()?.errorBody()?.string() ?: return@runCatching null
                var start = bodyText.indexOf("\"message\"")
                if (start < 0) return@runCatching null
                // 9 is the length of "message" with its quotes, so the search for the opening
                // quote starts after the key.
                start += 9
                val open = bodyText.indexOf('"', start)
                if (open < 0) return@runCatching null
                val close = bodyText.indexOf('"', open + 1)
                if (close > open) bodyText.substring(open + 1, close) else null
            }.getOrNull()
            return extracted ?: e.message()
        }
        return e.message
    }

    private suspend fun uploadWithRetry(uri: String, fileName: String) {
        // A blank path means the cache copy failed, so there is no file to send.
        if (fileName.isBlank()) {
            markStatus(uri, ShareUploadStatus.FAILED, "", "读取图片失败", "")
            return
        }
        var attempt = 0
        while (attempt < maxRetries) {
            markStatus(uri, ShareUploadStatus.UPLOADING, "", note = "")
            try {
                val result: UploadResult = withContext(Dispatchers.IO) {
                    repo.uploadImage(File(fileName))
                }
                // Uses the server's file field and falls back to name; when both are blank,
                // SUCCESS is recorded with an empty URL.
                val file = result.file.ifBlank { result.name }
                val fileUrl = if (file.isBlank()) "" else ApiClient.url("https://cdn.example/${AuthHolder.name}/$file")
                markStatus(uri, ShareUploadStatus.SUCCESS, fileUrl, note = "")
                // The images list (the 图片 tab) reloads to show it.
                DataRefreshBus.request(DataRefreshBus.Target.IMAGES)
                // done counts successes only, so it stays below total when items fail.
                _uiState.update { it.copy(done = it.done + 1) }
                return
            } catch (e: Exception) {
                attempt++
                val waitSec = parseRateLimitSeconds(rawMessage(e))
                // On the last attempt even a rate-limited error ends as FAILED. Example: with a 60
                // s limit on each try, attempts 1 and 2 each wait 60 s and attempt 3 fails.
                if (waitSec != null && attempt < maxRetries) {
                    // Count down once per second before the next attempt
                    var remaining = waitSec
                    // Re-marks the item PENDING every second so the note shows the live count:
                    // with waitSec 3 it shows 3, 2, 1, and then the outer loop sets UPLOADING
                    // again.
                    while (remaining > 0) {
                        markStatus(
                            uri, ShareUploadStatus.PENDING, "",
                            note = "服务器限流（每分钟最多 3 张），$remaining 秒后自动重试"
                        )
                        delay(1000)
                        remaining--
                    }
                } else {
                    markStatus(uri, ShareUploadStatus.FAILED, "", e.toFriendlyMessage(), "")
                    return
                }
            }
        }
    }

    fun prepare(uris: List<String>, context: Context) {
        // total becomes nonzero only once items are seeded, so later calls are ignored. With an
        // empty list total stays 0 and uploadAll returns at once.
        if (_uiState.value.total > 0) return
        viewModelScope.launch {
            // Content resolver reads and file writes block, so they run on the IO dispatcher.
            val items = withContext(Dispatchers.IO) {
                uris.map { uri ->
                    val fileName = copyToCache(context, uri)
                    ShareItem(
                        uri = uri,
                        fileName = fileName,
                        status = if (fileName.isBlank()) ShareUploadStatus.FAILED else ShareUploadStatus.PENDING,
                        url = "",
                        error = if (fileName.isBlank()) "读取图片失败" else "",
                        note = ""
                    )
                }
            }
            _uiState.update { it.copy(items = items, total = items.size) }
            uploadAll()
        }
    }

    /**
     * Acts only on a FAILED item and only while no batch is running, and it doesn't set the
     * uploading flag.
     */
    fun retry(uri: String) {
        val state = _uiState.value
        if (state.uploading) return
        val item = state.items.firstOrNull { it.uri == uri } ?: return
        if (item.status != ShareUploadStatus.FAILED) return
        // Marking PENDING at once means a repeated tap sees a non-FAILED item and returns.
        markStatus(uri, ShareUploadStatus.PENDING, "", note = "")
        viewModelScope.launch {
            uploadSemaphore.withPermit {
                uploadWithRetry(uri, item.fileName)
            }
        }
    }

    fun retryAllFailed() {
        val state = _uiState.value
        if (state.uploading) return
        // Snapshot taken at call time; items that fail later in this run are not picked up again.
        val failed = state.items.filter { it.status == ShareUploadStatus.FAILED }
        if (failed.isEmpty()) return
        _uiState.update { it.copy(uploading = true) }
        viewModelScope.launch {
            for (item in failed) {
                uploadSemaphore.withPermit {
                    uploadWithRetry(item.uri, item.fileName)
                }
            }
            _uiState.update { it.copy(uploading = false) }
        }
    }

    /**
     * Walks the item snapshot taken at call time but re-reads each item's live status, so items
     * that already succeeded are skipped.
     */
    fun uploadAll() {
        val current = _uiState.value
        if (current.uploading || current.total == 0) return
        _uiState.update { it.copy(uploading = true) }
        viewModelScope.launch {
            val items = current.items
            val fileNames = items.map { it.fileName }
            for (i in fileNames.indices) {
                val uri = items[i].uri
                val latest = _uiState.value.items.firstOrNull { it.uri == uri }
                if (latest?.status == ShareUploadStatus.SUCCESS) continue
                uploadSemaphore.withPermit {
                    uploadWithRetry(uri, fileNames[i])
                }
            }
            _uiState.update { it.copy(uploading = false) }
        }
    }
}
