/*
 * Draws one row of the appearance settings group, picked by the index it is given. Each row reads
 * its current value from a Compose State holder when composed and sends user changes to
 * SettingsViewModel. The two dialog flags are only ever set to true here, so closing those dialogs
 * is up to whoever else holds the same MutableState objects.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BlurOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.data.store.ThemeModePref
import cn.syvetix.yunji_app.ui.common.SettingTile

/**
 * 外观分组的各行：0 主题模式、1 ThemeColorCard、2 页面切换动画入口行，其余序号不显示
 */
@Suppress("unused")
internal class AppearanceContent(
    private val viewModel: SettingsViewModel,
    private val themeModeState: androidx.compose.runtime.State<ThemeModePref>,
    private val indexState: androidx.compose.runtime.State<Int>,
    private val toggleState: androidx.compose.runtime.MutableState<Boolean>,
    private val dialogOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val transitionKey: androidx.compose.runtime.State<String>,
    private val transitionDialogOpen: androidx.compose.runtime.MutableState<Boolean>,
) {
    /**
     * position and count are passed unchanged to every card or tile; only index is used to choose
     * what to draw.
     */
    @Composable
    operator fun invoke(index: Int, position: Int, count: Int) {
        when (index) {
            // Mode changes go straight to viewModel.setThemeMode, with no local state written
            // here.
            0 -> AppearanceCard(
                position,
                count,
                currentMode = themeModeState.value,
                onModeChange = viewModel::setThemeMode,
            )
            // A colour pick always saves the new index, and opens the dialog only if toggleState
            // is true at that moment; with toggled false the index is saved and the dialog stays
            // closed.
            1 -> ThemeColorCard(
                position,
                count,
                currentIndex = indexState.value,
                toggled = toggleState.value,
                onChange = { colorIndex ->
                    viewModel.setThemeColorIndex(colorIndex)
                    if (toggleState.value) dialogOpen.value = true
                },
            )
            // The subtitle looks up the stored key in PageTransitionLabels, and any key with no
            // entry shows "淡入" instead.
            2 -> SettingTile(
                icon = Icons.Outlined.BlurOn,
                title = "页面切换动画",
                subtitle = transitionKey.value.let { PageTransitionLabels[it] ?: "淡入" },
                position,
                count,
                onClick = { transitionDialogOpen.value = true },
            )
        }
    }
}
