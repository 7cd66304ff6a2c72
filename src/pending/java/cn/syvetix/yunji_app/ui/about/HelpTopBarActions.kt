/*
 * Draws the refresh button in the help top bar's actions row. The StateResetAction made from
 * visibleState, pageState and the constant 2 is remembered without keys, so it keeps the states it
 * was first built with for as long as this call site stays in the composition.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.lambdas.StateResetAction

internal class HelpTopBarActions(
    private val visibleState: MutableState<Boolean>,
    private val pageState: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        val refreshAction = remember {
            StateResetAction(visibleState, pageState, 2)
        }
        // The remembered action object itself is the click handler, so its identity stays the same
        // across recompositions.
        IconButton(
            onClick = refreshAction,
            content = { Icon(Icons.Filled.Refresh, contentDescription = null) }
        )
    }
}
