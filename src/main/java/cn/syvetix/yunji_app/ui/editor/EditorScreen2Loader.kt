/*
 * Watches the wysiwyg_md key until cancelled, and returns at once when no SavedStateHandle is
 * given.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.lifecycle.SavedStateHandle

/** 监听 SavedStateHandle 中的 wysiwyg_md 键。 */
internal class EditorScreen2Loader(
    private val savedState: SavedStateHandle?,
    private val viewModel: EditorViewModel,
) {
    suspend fun invokeSuspend() {
        val sh = savedState ?: return
        // The flow starts with the current value, or an empty string when the key is unset, and
        // the collector ignores empty strings.
        sh.getStateFlow("wysiwyg_md", "")
            .collect(EditorScreen2Collector(sh, viewModel))
    }
}
