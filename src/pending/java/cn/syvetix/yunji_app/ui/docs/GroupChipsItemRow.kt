/*
 * Emits one chip per group in the lazy list: the entry at index gives a String key and a List
 * value, the label shows the key with the list size, and the chip is selected when the key matches
 * uiState.activeGroup. A click runs a SetActiveGroupAction for that key, rebuilt when viewModel or
 * key reports a change.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class GroupChipsItemRow(
    val items: List<*>,
    val uiState: DocsUiState,
    val viewModel: DocsViewModel
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // 根据参数是否变化计算重组标志
        val scopeDirty = if (changed and 0x6 == 0) {
            (if ((composer as ComposerImpl).f(scope)) 0x4 else 0x2) or changed
        } else {
            changed
        }
        // When changed leaves bits 0x30 clear, impl.d(index) adds 0x20 if true or 0x10 if false.
        val dirty = if (changed and 0x30 == 0) {
            scopeDirty or (if ((composer as ComposerImpl).d(index)) 0x20 else 0x10)
        } else {
            scopeDirty
        }
        // The body can be skipped only when dirty and 0x93 equals 0x92. For example changed = 0x80
        // with both checks false gives 0x92, so skipping depends on impl.B(); if impl.d(index) is
        // true dirty is 0xA2, masked 0x82, so the body runs. With changed = 0 bit 0x80 is never
        // set and the body always runs.
        if (dirty and 0x93 != 0x92 || !(composer as ComposerImpl).B()) {
            // Every item must be a Map.Entry with a String key and a List value; any other shape
            // throws a ClassCastException.
            val entry = items[index] as Map.Entry<*, *>
            val impl = composer as ComposerImpl
            impl.U(23576202)
            val key = entry.key as String
            // For key "notes" with three documents, label becomes "notes (3)"; an empty list gives
            // "notes (0)".
            val label = "$key (${(entry.value as List<*>).size})"
            val selected = uiState.activeGroup == key
            impl.U(-1661805324)
            // Using or rather than || calls both impl.h and impl.f every time, so neither check is
            // skipped when the first is true.
            val inputsChanged = impl.h(viewModel) or impl.f(key)
            var onClick = impl.K()
            if (inputsChanged || onClick === Composer.Companion.a) {
                onClick = SetActiveGroupAction(viewModel, key)
                impl.e0(onClick)
            }
            val onClickAction = onClick as () -> Unit
            impl.p(false)
            DocsScreenKt.GroupChoiceChip(0, impl, label, onClickAction, selected)
            // This p(false) is matched with the U(23576202) at the start of the item; the inner U
            // is matched by the earlier p(false).
            impl.p(false)
        } else {
            (composer as ComposerImpl).O()
        }
    }
}
