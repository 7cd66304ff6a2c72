/*
 * Submits an edited goods item through the view model and passes a BackNavigationAction as the
 * completion step.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel

class EditSubmitAction(
    private val viewModel: MyGoodsViewModel,
    private val item: MallGoodsItem,
    private val count: Int?,
    private val imageList: SnapshotStateList<Any?>,
    private val tagList: SnapshotStateList<Any?>,
    private val savingState: MutableState<Boolean>,
    private val titleState: MutableState<String?>,
    private val descState: MutableState<String?>,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The saving flag is raised before the request starts. Title and description must be
        // non-null Strings and count must be non-null, or the cast or !! throws before edit is
        // called.
        savingState.value = true
        viewModel.edit(
            item.id,
            (titleState.value as String).trim(),
            (descState.value as String).trim(),
            count!!,
            imageList.a().c,
            tagList.a().c,
            BackNavigationAction(onDone, savingState, 0)
        )
    }
}
