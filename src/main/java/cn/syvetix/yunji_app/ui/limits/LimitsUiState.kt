/*
 * Immutable screen state: a loading flag, a nullable error, items grouped under string keys, and a
 * set of selected strings.
 */
package cn.syvetix.yunji_app.ui.limits

import cn.syvetix.yunji_app.data.model.LimitItem

data class LimitsUiState(
    val loading: Boolean,
    val error: String?,
    val groups: Map<String, List<LimitItem>>,
    val selected: Set<String>,
)
