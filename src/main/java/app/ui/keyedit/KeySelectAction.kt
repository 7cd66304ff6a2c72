/*
 * Records the key chosen from a list as a single-argument callback, optionally saves right away
 * through invokeSave with all the edit states, and then hides the sheet.
 */
package app.ui.keyedit

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.keys.encModes
import cn.syvetix.yunji_app.ui.keys.invokeSave

/**
 * 选择密钥项时更新选中值；若开关已开启则立即保存，最后关闭弹窗。
 */
class KeySelectAction(
    private val selectedKey: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val saveAction: (String, String, String, Boolean, Boolean) -> Unit,
    private val plainKeyState: MutableState<String>,
    private val linkKeyState: MutableState<String>,
    private val modeState: MutableState<String>,
    private val optionsState: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(selected: String) {
        val modes = encModes
        selectedKey.value = selected
        // Order matters: selectedKey is assigned before this check, so invokeSave receives the
        // state already holding the new selection rather than the previous one.
        if (expanded.value) {
            invokeSave(saveAction, plainKeyState, linkKeyState, modeState, selectedKey, expanded, optionsState)
        }
        // The sheet is hidden whether or not a save ran.
        sheetVisible.value = false
    }
}
