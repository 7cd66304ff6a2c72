/*
 * Draws one segmented button per fixed label and writes the clicked index into selectedTab; every
 * button reads selectedTab.intValue, so a click recomposes the row.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

// Tab buttons of the segmented row; the selected tab index is kept in selectedTab.
@Composable
internal fun SingleChoiceSegmentedButtonRowScope.InviteSegmentedButtons(
    selectedTab: MutableIntState,
) {
    // The count 3 given to itemShape must match the label list size for correct outer corners.
    listOf("好友", "佣金", "提现").forEachIndexed { index, label ->
        SegmentedButton(
            shape = SegmentedButtonDefaults.itemShape(index, 3),
            onClick = remember(index) { { selectedTab.intValue = index } },
            selected = selectedTab.intValue == index,
        ) {
            Text(text = label)
        }
    }
}
