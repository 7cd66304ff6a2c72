/*
 * Handles each value of the wysiwyg_md saved-state key, passing non-empty content to the
 * ViewModel.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.FlowCollector

/** 收到非空的 wysiwyg_md 时清空该键，并把内容交给 ViewModel。 */
internal class EditorScreen2Collector(
    private val savedState: SavedStateHandle,
    private val viewModel: EditorViewModel,
) : kotlinx.coroutines.flow.FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            // The key is reset before applying, so the follow-up empty emission is skipped and the
            // same content is not applied again.
            savedState["wysiwyg_md"] = ""
            viewModel.applyExternalContent(value)
        }
    }
}
