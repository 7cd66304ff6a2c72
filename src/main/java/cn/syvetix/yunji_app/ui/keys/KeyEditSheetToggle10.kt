/*
 * Wraps a Material Switch bound to checkedState and, when enabledFlag is true, reports five other
 * boolean states through onToggle after every flip.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class KeyEditSheetToggle10(
    val enabledFlag: Boolean,
    val onToggle: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit,
    val checkedState: MutableState<Boolean>,
    val ivState: MutableState<Boolean>,
    val saltState: MutableState<Boolean>,
    val keyState: MutableState<Boolean>,
    val modeState: MutableState<Boolean>,
    val nameState: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // The new value is written to checkedState before onToggle runs. With enabledFlag false,
        // the switch still flips but nothing is reported.
        Switch(
            checked = checkedState.value,
            onCheckedChange = {
                checkedState.value = it
                if (enabledFlag) {
                    // Passes the current iv, salt, key, mode and name values in that order, and
                    // the switch's new value is not one of the arguments.
                    onToggle(
                        ivState.value,
                        saltState.value,
                        keyState.value,
                        modeState.value,
                        nameState.value
                    )
                }
            },
            modifier = Modifier.padding(end = 8.dp)
        )
    }
}
