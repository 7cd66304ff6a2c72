/*
 * Builds the help screen's top bar: AppTopBar with a fixed title, a back action and the refresh
 * actions. The back action is rebuilt only when onBack changes. Both actions receive visibleState,
 * and only the refresh action receives pageState.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.lambdas.BackNavigationAction
import cn.syvetix.yunji_app.ui.common.AppTopBar

internal class HelpTopBarContent(
    private val onBack: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val pageState: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        val backClick = remember(onBack) { BackNavigationAction(state = visibleState, onBack = onBack, mode = 3) }
        AppTopBar(
            title = "帮助中心",
            back = backClick,
            actions = { HelpTopBarActions(visibleState, pageState).invoke(this) }
        )
    }
}
