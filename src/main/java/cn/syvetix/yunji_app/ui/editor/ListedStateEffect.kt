package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.MallRepository

internal suspend fun listedStateEffect(repository: MallRepository, docId: String, listedTarget: MutableState<Boolean>) {
    // Any failure leaves listedTarget unchanged.
    runCatching {
      val goods = repository.loadMine().goods
      listedTarget.value = goods.any {
        it.doc == docId && it.status == "on"
      }
    }
}
