package app.lambdas

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.mall.GoodsDetailViewModel

// Resets the state to false, then buys, deletes or toggles the status of the goods, chosen by switchOn
class GoodsActionLambda(
    val `$viewModel`: GoodsDetailViewModel,
    val `$goodsId`: MallGoodsItem,
    val `$goodsIsPending`: MutableState<Boolean>,
    val switchOn: Int,
) : Function0<Unit> {
    /**
     * Every case clears the pending flag before the view-model call.
     */
    override operator fun invoke() {
        when (switchOn) {
            0 -> {
                `$goodsIsPending`.value = false
                `$viewModel`.buy(`$goodsId`.id)
            }
            1 -> {
                `$goodsIsPending`.value = false
                `$viewModel`.delete(`$goodsId`.id)
            }
            else -> {
                `$goodsIsPending`.value = false
                // Only the exact status "on" counts as on. Any other status, including other
                // letter case, is passed as false.
                `$viewModel`.toggleStatus(`$goodsId`.id, `$goodsId`.status == "on")
            }
        }
    }
}
