/*
 * Loads donors on the IO dispatcher and publishes them sorted by amount, highest first; any
 * Exception becomes a prefixed error message instead, and the loading flag is cleared in every
 * case.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadDonorsInto(
    donorList: MutableState<List<Donor>>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    try {
        val list = withContext(Dispatchers.IO) { loadDonors() }
        donorList.value = list.sortedByDescending { it.amount }
    } catch (e: Exception) {
        errorState.value = "名单加载失败：${e.toFriendlyMessage()}"
    } finally {
        loadingState.value = false
    }
}
