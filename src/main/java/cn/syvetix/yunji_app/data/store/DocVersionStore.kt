/*
 * Keeps a per-title version history as a JSON array file under the app's files directory, one
 * object per version with keys t, c and n. Every public method runs on the IO dispatcher and
 * catches all exceptions, so a failure shows up as an empty list or as nothing happening. add and
 * remove first read the list, change it in memory, and then rewrite the whole file. Titles become
 * file names through safeName, so "a b" and "a_b" both map to a_b.json and share one history.
 */
package cn.syvetix.yunji_app.data.store

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** 单篇文档版本历史存储（最多保留 [MAX_VERSIONS] 条） */
class DocVersionStore(private val context: Context) {

    companion object {
        const val MAX_VERSIONS = 20
    }

    /**
     * This getter builds a new File on every access, under filesDir/doc_versions.
     */
    private val dir get() = File(context.filesDir, "doc_versions")

    /** 只负责 IO；磁盘读写一定要放在 IO 调度器 */
    suspend fun list(title: String): List<DocVersion> = withContext(Dispatchers.IO) {
        try {
            val f = file(title)
            // A title with no file simply has no history yet.
            if (!f.exists()) return@withContext emptyList()
            val arr = JSONArray(f.readText())
            (0 until arr.length())
                .mapNotNull { i ->
                    val o = arr.optJSONObject(i) ?: return@mapNotNull null
                    // The opt getters fall back to 0 or "" for missing keys, so an incomplete
                    // entry loads with zero values instead of failing, and entries that are not
                    // objects are skipped.
                    DocVersion(
                        timestamp = o.optLong("t"),
                        content = o.optString("c"),
                        charCount = o.optInt("n"),
                    )
                }
                .sortedByDescending { it.timestamp }
        } catch (_: Exception) {
            // A corrupt file reads as empty, so the next add overwrites it with a single version.
            emptyList()
        }
    }

    /** 追加一个版本（与首条内容相同则忽略，避免重复记录） */
    suspend fun add(title: String, content: String) = withContext(Dispatchers.IO) {
        try {
            val existing = list(title).toMutableList()
            // After the descending sort, first is the newest version, so only a repeat of the
            // latest content is skipped.
            if (existing.isNotEmpty() && existing.first().content == content) return@withContext 0
            existing.add(0, DocVersion(System.currentTimeMillis(), content, content.length))
            val arr = JSONArray()
            // The newest version goes first before truncating, so 20 stored versions plus 1 new
            // one keep the newest 20 and drop the oldest.
            existing.take(MAX_VERSIONS).forEach { v ->
                arr.put(JSONObject().put("t", v.timestamp).put("c", v.content).put("n", v.charCount))
            }
            if (!dir.exists()) dir.mkdirs()
            file(title).writeText(arr.toString())
        } catch (_: Exception) {
            // 写失败时静默忽略
        }
    }

    /** 删除单条历史版本 */
    suspend fun remove(title: String, timestamp: Long) = withContext(Dispatchers.IO) {
        try {
            // Every entry with this timestamp is removed, not just the first one.
            val remaining = list(title).filter { it.timestamp != timestamp }
            // When no versions remain, the file is deleted rather than left holding an empty
            // array.
            if (remaining.isEmpty()) {
                val f = file(title)
                if (f.exists()) f.delete()
            } else {
                val arr = JSONArray()
                remaining.forEach { v ->
                    arr.put(JSONObject().put("t", v.timestamp).put("c", v.content).put("n", v.charCount))
                }
                file(title).writeText(arr.toString())
            }
        } catch (_: Exception) {
        }
    }

    /** 清空单篇文档的所有历史版本 */
    suspend fun clear(title: String) = withContext(Dispatchers.IO) {
        try {
            val f = file(title)
            if (f.exists()) f.delete()
        } catch (_: Exception) {
        }
    }

    /** 清空所有文档的历史版本 */
    suspend fun clearAll() = withContext(Dispatchers.IO) {
        try {
            dir.deleteRecursively()
        } catch (_: Exception) {
        }
    }

    private fun file(title: String) = File(dir, "${title.safeName()}.json")

    /**
     * Each character that is not a letter, digit, "_" or "-" becomes "_"; because isLetterOrDigit
     * accepts Unicode letters, Chinese titles stay readable; an empty title maps to "untitled".
     */
    private fun String.safeName(): String = buildString {
        for (ch in this@safeName) {
            if (ch.isLetterOrDigit() || ch == '_' || ch == '-') append(ch) else append('_')
        }
    }.ifEmpty { "untitled" }
}
