/*
 * A no-argument callback that writes its fixed value into the given MutableState each time it is
 * invoked, replacing whatever the state held.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.MutableState

private class SetValueAction(
    val value: String,
    val state: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        state.value = value
    }
}
