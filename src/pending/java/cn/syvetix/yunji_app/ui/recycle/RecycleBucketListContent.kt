package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Builds the recycle bin list: a leading item, then per non-empty bucket a header and its documents, then a trailing item.
class RecycleBucketListContent(
    val confirmState: MutableState<ConfirmAction?>,
    val pendingState: MutableState<PendingPreview?>,
    val selectionState: MutableState<SelectionState?>,
    val expandedState: State<Boolean>,
    val viewModel: RecycleViewModel,
    val buckets: List<Bucket>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item { RecycleListHeader() }
        buckets.forEachIndexed { bi, b ->
            if (b.items.isNotEmpty()) {
                scope.item { BucketHeader(b) }
                val bucketItems = b.items
                // Compose requires lazy-list keys to be unique, so each key combines the bucket
                // position, the item position and the title.
                scope.itemsIndexed(items = bucketItems, key = { i, it -> "$bi:$i:${it.title}" }) { _, item ->
                    RecycledDocCard(item, expandedState, confirmState, pendingState, viewModel, selectionState)
                }
            }
        }
        scope.item { RecycleListFooter() }
    }
}
