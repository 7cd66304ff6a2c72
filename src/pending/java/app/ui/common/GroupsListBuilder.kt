/*
 * Describes a lazy list of groups. On each invocation with a LazyListScope, it packages the groups
 * list, list state, selection and expansion maps, drag and delete state, haptics, threshold and
 * view model into newly built key, content-type and item-content objects. It then registers them
 * as one interval. The state objects are passed by reference, so the item content shares them with
 * whoever created the builder.
 */
package app.ui.common

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback

import app.lambdas.SwitchFunction2

import cn.syvetix.yunji_app.ui.groups.GroupsItemsIndexed1
import cn.syvetix.yunji_app.ui.groups.GroupsItemsIndexed2
import cn.syvetix.yunji_app.ui.groups.GroupsItemsIndexed3
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel

class GroupsListBuilder(
    val groups: SnapshotStateList<*>,
    val listState: State<LazyListState>,
    val selections: SnapshotStateMap<Int, String?>,
    val expanded: SnapshotStateMap<Int, Boolean>,
    val haptics: HapticFeedback,
    val pendingDelete: MutableState<*>,
    val dragOffset: MutableFloatState,
    val viewModel: GroupsViewModel,
    val threshold: Float,
    val draggedItem: MutableState<Int?>,
    val confirmVisible: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

  override fun invoke(listScope: LazyListScope) {
    val keyFactory = SwitchFunction2(26)
    // The size is taken as a plain Int at this point, so the interval's item count matches groups
    // only as it is during this invocation.
    val count = groups.size
    val key =
        GroupsItemsIndexed1(
            keyFactory,
            groups,
        )
    val contentType =
        GroupsItemsIndexed2(
            groups,
        )
    // groups fills both of the first two parameters; every other argument is one of the builder's
    // own properties, passed unchanged.
    val itemContent =
        GroupsItemsIndexed3(
            groups,
            groups,
            listState,
            selections,
            expanded,
            haptics,
            pendingDelete,
            dragOffset,
            viewModel,
            threshold,
            draggedItem,
            confirmVisible,
        )
    val composable = ComposableLambdaImpl(itemContent, true, -1091073711)
    // Adds one interval of groups.size items to the list content
    (listScope as LazyListIntervalContent).d(count, key, contentType, composable)
  }
}
