/*
 * Draws the on/off switch for the Monet setting and sends each change to viewModel.setUseMonet.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** 设置行的开关：状态来自 switchChecked，切换交给 viewModel */
@Suppress("unused")
private class SwitchRowContentB(
    private val viewModel: SettingsViewModel,
    private val switchChecked: androidx.compose.runtime.State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The switch is controlled, so it flips on screen only once switchChecked changes.
        Switch(checked = switchChecked.value, onCheckedChange = { viewModel.setUseMonet(it) })
    }

}
