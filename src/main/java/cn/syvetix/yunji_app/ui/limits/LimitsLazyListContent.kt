/*
 * Builds the content of the limits lazy list: a header, then one item per non-empty group in the
 * current UI state, then a fixed bottom spacer. It is a function object, so it can be passed
 * wherever a (LazyListScope) -> Unit is expected. Groups are read from uiState.value each time it
 * is invoked.
 */
package cn.syvetix.yunji_app.ui.limits

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LimitsLazyListContent(
    private val context: Context,
    // from screen
    private val uiState: State<LimitsUiState>,
    private val selectedTitles: SnapshotStateList<String>,
    private val viewModel: LimitsViewModel,
    private val expanded: Boolean,
    private val selectable: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            HtmlOnlyHeader(expanded = expanded)
        }
        // Groups with no items get no row at all. Each group row is keyed by its name, which is
        // unique because it is a map key, so rows keep their identity when groups change.
        uiState.value.groups.entries
            .filter { it.value.isNotEmpty() }
            .forEach { (groupName, items) ->
                scope.item(key = groupName) {
                    GroupSection(
                        groupName = groupName,
                        items = items,
                        selectedTitles = selectedTitles,
                        selectable = selectable,
                        viewModel = viewModel,
                        uiState = uiState,
                        context = context,
                    )
                }
            }
        // Adds 80dp of empty space after the last group.
        scope.item { Spacer(modifier = Modifier.height(80.dp)) }
    }
}
