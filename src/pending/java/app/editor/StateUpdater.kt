/*
 * Writes its argument into one MutableState, with `index` choosing how the argument is cast. Index
 * 0 treats it as a CodeEditor being discarded: the state is cleared and the editor is released
 * unless already released. Index 1 stores a Boolean, and every other index stores a String. An
 * argument of the wrong type for the index throws ClassCastException.
 */
package app.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.editor.appliedThemes
import cn.syvetix.yunji_app.ui.home.easing
import cn.syvetix.yunji_app.ui.invite.planLabels
import cn.syvetix.yunji_app.ui.keys.encModes
import io.github.rosemoe.sora.widget.CodeEditor

class StateUpdater(
    val state: MutableState<Any?>,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val old = p1 as CodeEditor
                appliedThemes
                // The state is cleared before release so it no longer holds the editor. Errors
                // from release are swallowed by runCatching.
                state.value = null
                runCatching { if (!old.isReleased) old.release() }
            }
            1 -> {
                val f = p1 as Boolean
                easing
                state.value = f
            }
            2 -> {
                val cn = p1 as String
                planLabels
                state.value = cn
            }
            3 -> {
                val en = p1 as String
                planLabels
                state.value = en
            }
            4 -> {
                val cn = p1 as String
                encModes
                state.value = cn
            }
            5 -> {
                val en = p1 as String
                encModes
                state.value = en
            }
            else -> {
                val value = p1 as String
                state.value = value
            }
        }
    }
}
