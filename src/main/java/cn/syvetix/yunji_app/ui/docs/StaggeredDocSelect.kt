/*
 * Puts this document into selectedDoc when invoked, but only outside selection mode, since the
 * mode is checked from uiState at call time.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class StaggeredDocSelect(
    private val doc: cn.syvetix.yunji_app.data.model.DocMeta,
    private val uiState: State<cn.syvetix.yunji_app.ui.docs.DocsUiState>,
    private val selectedDoc: MutableState<cn.syvetix.yunji_app.data.model.DocMeta?>,
) : Function0<Unit> {
    override fun invoke() {
        if (!uiState.value.selecting) {
            selectedDoc.value = doc
        }
    }
}
