/*
 * Builds a handler that clears the pending item and then deletes it by id; it throws if nothing is
 * pending.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel

fun DeleteGoodsAction(model: MyGoodsViewModel, needDelete: MutableState<MallGoodsItem?>): () -> Unit = {
    val item = needDelete.value!!
    needDelete.value = null
    model.delete(item.id)
}
