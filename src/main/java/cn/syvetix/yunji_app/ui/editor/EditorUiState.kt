/*
 * Immutable snapshot of the editor screen's load, draft, save and message state.
 */
package cn.syvetix.yunji_app.ui.editor

data class EditorUiState(
    val loading: Boolean,
    val error: String?,
    val loadedContent: String,
    val draft: String?,
    val dirty: Boolean,
    val saving: Boolean,
    val toast: String?,
    val fromCache: Boolean,
)
