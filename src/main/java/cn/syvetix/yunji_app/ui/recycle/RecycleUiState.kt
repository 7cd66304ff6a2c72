/*
 * Immutable snapshot of the recycle screen, covering loading, error, the item list and
 * multi-selection.
 */
package cn.syvetix.yunji_app.ui.recycle

import cn.syvetix.yunji_app.data.model.RecycleItem

data class RecycleUiState(
    val loading: Boolean,
    val error: String?,
    val items: List<RecycleItem>,
    val selecting: Boolean,
    val selected: Set<String>,
)
