/*
 * Renders a two-option segmented tab switch backed by one shared MutableIntState. Each button is
 * selected when the state equals its index, and it writes that index on click.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
fun SingleChoiceSegmentedButtonRowScope.MallTabSegment(selectedTab: MutableIntState) {
    SegmentedButton(
        selected = selectedTab.intValue == 0,
        onClick = { selectedTab.intValue = 0 },
        shape = SegmentedButtonDefaults.itemShape(0, 2),
        label = ComposableSingletonsMallScreenKt3.content
    )
    // Index 1 is the value MallLoadGoodsEffect checks for before it loads goods.
    SegmentedButton(
        selected = selectedTab.intValue == 1,
        onClick = { selectedTab.intValue = 1 },
        shape = SegmentedButtonDefaults.itemShape(1, 2),
        label = ComposableSingletonsMallScreenKt4.content
    )
}
