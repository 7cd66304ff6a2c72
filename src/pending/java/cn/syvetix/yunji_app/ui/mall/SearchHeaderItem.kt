/*
 * Builds the header row of the mall grid: a fixed-height box that crossfades the search field
 * between shown and hidden, then a small caption with a goods count. searchVisible drives the
 * crossfade. The field reports query edits through onSearchChange and writes focus changes into
 * the shared searchFocused state.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal class SearchHeaderItem(
    private val searchQuery: String,
    private val uiState: MallViewModel.UiState,
    private val filteredItems: List<MallGoodsItem>,
    private val searchVisible: MutableState<Boolean>,
    private val onSearchChange: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val toggleCode: Int,
    private val onFilterChange: (Int) -> Unit,
    private val searchFocused: MutableState<Boolean>,
) : Function3<LazyStaggeredGridItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyStaggeredGridItemScope, composer: Composer, changed: Int) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            // The box's fixed 50 dp height keeps the caption below it in place while the field
            // fades in and out.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Crossfade animates between the true and false values of searchVisible, and each
                // content call gets its own visible flag, so the outgoing and incoming field
                // states render together during the fade.
                Crossfade(
                    targetState = searchVisible.value,
                    label = "mallSearchToggle",
                ) { visible ->
                    SearchFieldContent(
                        visible = visible,
                        query = searchQuery,
                        onQueryChange = onSearchChange,
                        focusRequester = focusRequester,
                        maxWidth = toggleCode,
                        onSearchVisibilityChange = onFilterChange,
                        onFocusedChange = { searchFocused.value = it },
                        hasFocus = searchVisible,
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // A blank or whitespace-only query shows the total size of uiState.goods, and any
            // other query shows the size of filteredItems. For example, query "  " with 20 goods
            // shows 20, while "pen" matching 3 items shows 3.
            Text(
                text = if (searchQuery.trim().isEmpty()) {
                    "共 ${uiState.goods.size} 件在售"
                } else {
                    "匹配 ${filteredItems.size} 件"
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
