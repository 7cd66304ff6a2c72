/*
 * Draws the tab selector as a lazy-list item: a full-width single-choice segmented row whose
 * buttons come from InviteSegmentedButtons, given the same selectedTabState the caller owns.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

internal class InviteTabSwitcherItem(private val selectedTabState: MutableIntState) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            InviteSegmentedButtons(selectedTabState)
        }
    }
}
