/*
 * When a purchase result appears in the detail state, sets inStore to true, stores any new
 * document id, and asks the mall and document data to refresh.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.data.DataRefreshBus
import cn.syvetix.yunji_app.data.model.BuyResult

@Composable
internal fun PurchaseResultEffect(
    uiState: State<GoodsDetailViewModel.UiState>,
    inStore: MutableState<Boolean>,
    newDocId: MutableState<String>,
) {
    LaunchedEffect(uiState.value.result) {
        val result: BuyResult? = uiState.value.result
        if (result != null) {
            inStore.value = true
            // A blank newDoc leaves the earlier newDocId value unchanged.
            if (result.newDoc.isNotBlank()) {
                newDocId.value = result.newDoc
            }
            DataRefreshBus.request(DataRefreshBus.Target.MALL)
            DataRefreshBus.request(DataRefreshBus.Target.DOCS)
        }
    }
}
