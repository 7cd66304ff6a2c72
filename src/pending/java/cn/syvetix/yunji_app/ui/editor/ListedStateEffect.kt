package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.YunjiApplication

private suspend fun listedStateEffect(app: YunjiApplication, docId: String, listedTarget: MutableState<Boolean?>) {
    // Load failures are swallowed; listedTarget then keeps its previous value.
    runCatching {
      val goods = app.mallRepository.loadMyGoods().goods
      listedTarget.value = goods.any {
        it.doc == docId && it.status == "on"
      }
    }
}
