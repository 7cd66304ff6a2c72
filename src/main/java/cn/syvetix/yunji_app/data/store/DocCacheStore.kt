/*
 * Caches document text as one UTF-8 file per title under filesDir/doc_cache. Every I/O error is
 * swallowed, so callers see a miss or a silent no-op instead of an exception.
 */
package cn.syvetix.yunji_app.data.store

import android.content.Context
import java.io.File
import java.net.URLEncoder
import kotlin.io.deleteRecursively
import kotlin.io.readText
import kotlin.io.writeText

/**
 * 文档缓存持久化：按 title 落盘，一份文档一个文件。
 */
class DocCacheStore(private val context: Context) {

    private val cacheDir: File by lazy {
        // The directory is created on first access only; clearAll recreates it after deleting,
        // since this lazy value never runs mkdirs again.
        File(context.filesDir, "doc_cache").also { if (!it.exists()) it.mkdirs() }
    }

    private fun fileFor(title: String): File {
        // title 经 URL 编码作为文件名，过长截断到 180 字符，为空时用 "untitled"
        val safe = URLEncoder.encode(title, "UTF-8").let {
            if (it.length > 180) it.substring(0, 180) else it
        }.ifEmpty { "untitled" }
        return File(cacheDir, "$safe.txt")
    }

    /** 读取某文档的缓存内容；没有返回 null。 */
    fun get(title: String): String? {
        return try {
            val f = fileFor(title)
            if (!f.exists()) null else f.readText(Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /** 写入某文档的缓存内容。 */
    fun put(title: String, content: String) {
        try {
            fileFor(title).writeText(content, Charsets.UTF_8)
        } catch (e: Exception) {
        }
    }

    /** 清空全部文档缓存。 */
    fun clearAll() {
        try {
            if (cacheDir.exists()) {
                cacheDir.deleteRecursively()
                cacheDir.mkdirs()
            }
        } catch (e: Exception) {
        }
    }

    /** 删除某文档缓存。 */
    fun remove(title: String) {
        try {
            val f = fileFor(title)
            if (f.exists()) f.delete()
        } catch (e: Exception) {
        }
    }
}
