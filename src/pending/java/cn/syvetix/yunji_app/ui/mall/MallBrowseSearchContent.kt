/*
 * Switches the mall browse header between a search bar and a toolbar row. When searchVisible is
 * true, the bar shows the query, forwards each edit to onSearchChanged and takes the shared focus
 * requester. Otherwise a horizontally scrolling row of sort content fills the free width, followed
 * by two circular 40dp buttons: one for the grid or list layout and one for search. The two
 * MutableState<Boolean> holders, isViewGrid and onSearchClick, are owned by the caller and handed
 * to the click actions.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.List
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.lambdas.FlagSetterLambda
import app.lambdas.RedeemCodeAction

/**
 * searchVisible is a plain Boolean chosen by the caller, while onSearchClick is passed to both the
 * close action and the search action, so the caller decides how the two relate.
 */
@Composable
fun MallBrowseSearchContent(
    searchVisible: Boolean,
    searchQuery: String,
    onSearchChanged: (String) -> Unit,
    searchFocusRequester: FocusRequester,
    sortMode: Int,
    onSortChanged: (Int) -> Unit,
    isViewGrid: MutableState<Boolean>,
    onSearchClick: MutableState<Boolean>
) {
    if (searchVisible) {
        // Keyed only on onSearchChanged, so the action keeps the onSearchClick object it was built
        // with until that callback changes; it also gets the constant 0.
        val closeSearchClick = remember(onSearchChanged) { RedeemCodeAction(onSearchChanged, onSearchClick, 0) }
        MallSearchBar(
            query = searchQuery,
            onQueryChange = onSearchChanged,
            focusRequester = searchFocusRequester,
            onClose = closeSearchClick
        )
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content lambda is rebuilt only when sortMode or onSortChanged changes, so the
            // lazy row keeps the same content between those changes.
            val rowContent = remember(sortMode, onSortChanged) {
                MallRowContent(sortMode, onSortChanged)
            }
            // weight(1f) gives the sort row all the width left after two 40dp buttons and two 8dp
            // spacers; for example, a 360dp row leaves 264dp.
            androidx.compose.foundation.lazy.LazyRow(
                modifier = Modifier.Companion.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = rowContent
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Keyed on isViewGrid, so passing a different state object rebuilds the action; it
            // also gets the constant 13.
            val closeSearchClick2 = remember(isViewGrid) { FlagSetterLambda(isViewGrid, 13) }
            // clip(CircleShape) comes before background and clickable, so the rectangular surface
            // fill and the touch area are both cut to the circle.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(androidx.compose.material3.MaterialTheme.colorScheme.surface, androidx.compose.ui.graphics.RectangleShape)
                    .clickable(onClick = closeSearchClick2),
                contentAlignment = Alignment.Center
            ) {
                // Reading isViewGrid.value here recomposes the icon when the flag changes: true
                // shows the list icon, false the grid icon.
                Icon(
                    imageVector = if (isViewGrid.value) Icons.Outlined.List else Icons.Filled.GridView,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // With no keys, this action is built once per composition and keeps the first
            // onSearchClick object it saw, together with the constant 14.
            val closeSearchClick3 = remember { FlagSetterLambda(onSearchClick, 14) }
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(androidx.compose.material3.MaterialTheme.colorScheme.surface, androidx.compose.ui.graphics.RectangleShape)
                    .clickable(onClick = closeSearchClick3),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
