/*
 * Wraps ApiService calls for documents, groups, the recycle bin, themes, privacy and keys, turning
 * each response envelope into a plain value or an ApiException. Every request passes true as its
 * first argument. Methods that change data only check the status, through ensureSuccess or the
 * same check written inline. Loaders either fall back to an empty collection or throw with the
 * server message, or a fixed message when the server sends none. The only state is the api
 * reference, so calls need no particular order.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.ApiEnvelope
import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.data.model.LiveDocResult
import cn.syvetix.yunji_app.data.model.RecycleItem
import cn.syvetix.yunji_app.data.model.RecyclePreview
import cn.syvetix.yunji_app.data.model.RecycleResult
import cn.syvetix.yunji_app.data.remote.ApiService
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DocsRepository(private val api: ApiService) {

    /**
     * Any status other than exactly "success" throws; data is not examined, so a success reply
     * with null data passes.
     */
    private fun ensureSuccess(res: ApiEnvelope<*>) {
        if (res.status != "success") throw ApiException(res.message ?: "操作失败")
    }

    /**
     * Status is not checked here, so a failed reply with null data returns an empty map instead of
     * throwing.
     */
    suspend fun loadGroups(tree: String): Map<String, List<DocMeta>> {
        val res = api.docGroup(true, sorting = tree)
        return res.data ?: emptyMap()
    }

    suspend fun loadContent(key: String): String {
        val res = api.docLoad(true, title = key)
        if (res.status == "success" && res.data != null) {
            val inner = res.data!!
            return inner.content
        }
        throw ApiException(res.message ?: "读取失败")
    }

    suspend fun loadLiveContent(goodsId: String, fallbackKey: String): LiveDocResult {
        val res = api.docLoadByGoods(true, goodsId = goodsId)
        if (res.status == "success" && res.data != null) {
            val inner = res.data!!
            return LiveDocResult(
                content = inner.content,
                seller = inner.seller,
                sellerDocName = inner.doc.ifBlank { fallbackKey },
                goodsId = goodsId,
            )
        }
        throw ApiException(res.message ?: "读取卖家实时文档失败")
    }

    suspend fun saveContent(key: String, content: String) {
        val res = api.docSave(true, title = key, text = content)
        ensureSuccess(res)
    }

    suspend fun createDoc(tree: String, title: String) {
        val res = api.docCreate(true, tree, title)
        ensureSuccess(res)
    }

    /**
     * As with loadGroups, a failure without data yields an empty list rather than an exception.
     */
    suspend fun loadRecycle(): List<RecycleItem> {
        val res = api.recycleList(true)
        return res.data ?: emptyList()
    }

    suspend fun restoreRecycle(keys: List<String>): List<RecycleResult> {
        val res = api.recycleRestore(true, title = keys)
        if (res.status == "success" && res.data != null) return res.data
        throw ApiException(res.message ?: "恢复失败")
    }

    suspend fun deleteRecycleForever(keys: List<String>): List<RecycleResult> {
        val res = api.recycleDelete(true, title = keys)
        if (res.status == "success" && res.data != null) return res.data
        throw ApiException(res.message ?: "删除失败")
    }

    suspend fun previewRecycle(key: String): RecyclePreview {
        val res = api.recyclePreview(true, title = key)
        if (res.status == "success" && res.data != null) return res.data
        throw ApiException(res.message ?: "预览失败")
    }

    suspend fun queryDocKeys(query: String): KeyItem {
        val res = api.keyQuery(true, title = query)
        // The returned item is tagged with the queried value as its first field.
        if (res.status == "success" && res.data != null) return res.data!!.copy(query)
        throw ApiException(res.message ?: "查询失败")
    }

    suspend fun deleteDocs(keys: List<String>): DeleteResult {
        val res = api.docDelete(true, title = keys)
        if (res.status == "success" && res.data != null) {
            val data = res.data
            // Only per-item failures are kept, so an overall success can still report failed keys;
            // evicted and recycleMax are passed through as received.
            val failures = data.results.filter { it.status != "success" }
            return DeleteResult(failures, data.evicted, data.recycleMax)
        }
        throw ApiException(res.message ?: "删除失败")
    }

    suspend fun renameDoc(key: String, newTitle: String) {
        val res = api.docRename(true, oldtitle = key, newtitle = newTitle)
        ensureSuccess(res)
    }

    suspend fun renameGroup(tree: String, newTitle: String) {
        val res = api.groupRename(true, oldname = tree, newname = newTitle)
        ensureSuccess(res)
    }

    suspend fun deleteGroup(tree: String) {
        val res = api.groupDelete(true, groupname = tree)
        ensureSuccess(res)
    }

    suspend fun addGroup(parent: String) {
        val res = api.groupAdd(true, groupname = parent)
        ensureSuccess(res)
    }

    /**
     * The source keys are all moved into the one dest group in a single request.
     */
    suspend fun moveDocs(dest: String, source: List<String>) {
        val res = api.docMove(true, groupname = dest, title = source)
        ensureSuccess(res)
    }

    suspend fun setHtmlOnly(keys: ArrayList<String>, htmlOnly: Boolean) {
        // The Boolean is sent as the string "1" or "0".
        val res = api.docHtml(true, title = keys, enableHtml = if (htmlOnly) "1" else "0")
        ensureSuccess(res)
    }

    suspend fun sortGroups(children: List<String>) {
        // An empty list sends no request and raises no error.
        if (children.isEmpty()) return
        // The order is sent as a JSON array string, e.g. listOf("a", "b") becomes ["a","b"].
        val json = Json.encodeToString(children)
        val res = api.groupSort(true, groups = json)
        ensureSuccess(res)
    }

    suspend fun setDocTheme(key: String, theme: String) {
        val res = api.docTheme(true, title = key, theme = theme)
        ensureSuccess(res)
    }

    suspend fun getDocTheme(key: String): String {
        // Sends an empty theme and reads the theme from the reply; the status is not checked, so a
        // failure falls through to the default.
        val res = api.docTheme(true, title = key, theme = "")
        val theme = res.data?.theme ?: "default"
        // A missing theme, or a name not in ALL_TEMPLATE_NAMES, becomes "default".
        return if (theme in ALL_TEMPLATE_NAMES) theme else "default"
    }

    suspend fun setPrivate(key: String, enabled: Boolean) {
        // enabled maps to "on", otherwise "off".
        val res = api.docPrivate(true, title = key, action = if (enabled) "on" else "off")
        ensureSuccess(res)
    }

    /** Flags are sent as "1" / "0". */
    suspend fun saveDocKeys(key: String, id: String, ref: String, value: String, priv: Boolean, hidden: Boolean) {
        // id, ref and value go to plainKey, linkKey and encryptMode; priv drives enablePlain and
        // hidden drives enableLink.
        val res = api.keyCreate(
            true, title = key, plainKey = id, linkKey = ref, encryptMode = value,
            enablePlain = if (priv) "1" else "0",
            enableLink = if (hidden) "1" else "0",
        )
        // Same check as ensureSuccess, written inline with its own fallback message.
        if (res.status != "success") throw ApiException(res.message ?: "保存失败")
    }
}
