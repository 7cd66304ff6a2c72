/*
 * Builds the "外观与动画" section: a title, then a SettingGroup whose rows are each drawn by an
 * AppearanceContent built from this class's state holders.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.data.store.ThemeModePref
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTitle

/**
 * Holds the same seven dependencies as AppearanceContent and passes them through unchanged.
 */
@Suppress("unused")
private class AppearanceItem(
    private val viewModel: SettingsViewModel,
    private val themeModeState: androidx.compose.runtime.State<ThemeModePref>,
    private val indexState: androidx.compose.runtime.State<Int>,
    private val toggleState: androidx.compose.runtime.MutableState<Boolean>,
    private val dialogOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val transitionKey: androidx.compose.runtime.State<String>,
    private val transitionDialogOpen: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SettingTitle("外观与动画")
        // The 3 matches the three indexes AppearanceContent can draw, 0 to 2. index, position and
        // count come from SettingGroup and are passed straight on, and a fresh AppearanceContent,
        // holding only references, is built for each row on every composition.
        SettingGroup(
            3,
            content = { index, position, count ->
                AppearanceContent(
                    viewModel = viewModel, themeModeState = themeModeState, indexState = indexState,
                    toggleState = toggleState, dialogOpen = dialogOpen,
                    transitionKey = transitionKey, transitionDialogOpen = transitionDialogOpen,
                )(index, position, count)
            },
        )
    }
}
