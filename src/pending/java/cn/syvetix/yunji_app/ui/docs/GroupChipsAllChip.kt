/*
 * Emits the first chip of the group list, labelled 全部, shown as selected only while
 * uiState.activeGroup is null. Its click action is a ViewModelAction(viewModel, 4), rebuilt only
 * when impl.h(viewModel) reports a change or nothing is stored yet.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import lambdas.ViewModelAction

internal class GroupChipsAllChip(
    val uiState: DocsUiState,
    val viewModel: DocsViewModel
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless changed and 0x11 equals 0x10 and impl.B() returns true; then only
        // impl.O() is called.
        if (changed and 0x11 != 0x10 || !(composer as ComposerImpl).B()) {
            val selected = uiState.activeGroup == null
            val impl = composer as ComposerImpl
            impl.U(-1661811053)
            val viewModelChanged = impl.h(viewModel)
            var onClick = impl.K()
            // On a false change check the stored value from impl.K() is reused, so a later
            // viewModel instance gets a fresh action only through impl.h.
            if (viewModelChanged || onClick === Composer.Companion.a) {
                onClick = ViewModelAction(viewModel, 4)
                impl.e0(onClick)
            }
            val onClickAction = onClick as () -> Unit
            impl.p(false)
            // GroupChoiceChip receives 6 as its first argument here, while the per-group rows pass
            // 0.
            DocsScreenKt.GroupChoiceChip(6, impl, "全部", onClickAction, selected)
        } else {
            (composer as ComposerImpl).O()
        }
    }
}
