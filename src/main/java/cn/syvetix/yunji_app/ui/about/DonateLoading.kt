package cn.syvetix.yunji_app.ui.about

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Fetch the donors into [donorsState] (descending) on [scope]; surface failures through
 * [errorState] and clear [loadingState] once the load settles. */
internal fun launchDonorsLoad(
    scope: CoroutineScope,
    donorsState: MutableState<List<Donor>>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    scope.launch {
        try {
            val donors = loadDonors()
            // This stores a sorted copy. On failure the previous list is left untouched.
            donorsState.value = donors.sortedWith(DonorAmountDescendingComparator())
            // Clears an error left over from an earlier failed load.
            errorState.value = null
        } catch (error: Exception) {
            errorState.value = "名单加载失败：${error.toFriendlyMessage()}"
        } finally {
            // Runs on both success and failure, so the loading flag never stays set after an
            // attempt ends.
            loadingState.value = false
        }
    }
}
