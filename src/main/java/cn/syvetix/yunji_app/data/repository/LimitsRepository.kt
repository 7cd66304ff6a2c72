/*
 * Wraps the access-limit calls of ApiService, always sending requireAuth = true and turning any
 * non-"success" status into an ApiException with the server message or a fixed fallback text.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.LimitItem
import cn.syvetix.yunji_app.data.model.ApiEnvelope
import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.remote.ApiService

class LimitsRepository(private val apiService: ApiService) {

    /** 加载访问限制列表 */
    suspend fun loadLimits(): Map<String, List<LimitItem>> {
        val response = apiService.accessList(requireAuth = true)
        // A "success" status with null data also counts as failure, so callers get either a map or
        // an exception.
        if (response.status != "success" || response.data == null) {
            throw ApiException(response.message ?: "加载访问限制失败")
        }
        return response.data
    }

    /**
     * 设置限制转HTML
     * @param docIds 文档ID列表，为空时不发请求
     * @param restricted 为 true 时传 "1"，否则传 "0"
     */
    suspend fun setHtmlOnly(docIds: List<Any>, restricted: Boolean) {
        // An empty list returns early without any network call.
        if (docIds.isEmpty()) return
        val restrictedInt = if (restricted) "1" else "0"
        val response = apiService.docHtml(
            requireAuth = true,
            title = docIds.map { it.toString() },
            enableHtml = restrictedInt
        )
        // Only the status is checked here; any response data is ignored.
        if (response.status != "success") {
            throw ApiException(response.message ?: "操作失败")
        }
    }
}
