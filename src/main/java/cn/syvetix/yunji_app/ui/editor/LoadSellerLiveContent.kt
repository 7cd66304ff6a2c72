/*
 * Fetches the current text of a seller's live document for read-only display, storing either the
 * content or a friendly error message in the given states.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

/** 只读：拉卖家实时文档当前内容。 */
internal suspend fun loadSellerLiveContent(
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    docsRepository: DocsRepository,
    liveView: SellerLiveView,
    content: MutableState<String?>,
) {
    loading.value = true
    // Clearing the previous error first means a retry does not keep showing a stale message while
    // it loads.
    error.value = null
    try {
        val lv = docsRepository.loadLiveContent(liveView.goodsId, liveView.sellerDocName)
        // On failure content keeps its previous value; only error is set.
        content.value = lv.content
    } catch (t: Throwable) {
        error.value = t.toFriendlyMessage()
    }
    loading.value = false
}
