/*
 * On invoke, sets selectedDoc to this document unless uiState currently reports selection mode, in
 * which case nothing changes.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.syvetix.yunji_app.data.model.DocMeta

internal class LazyDocSelectAlt(
    private val doc: DocMeta,
    private val uiState: State<cn.syvetix.yunji_app.ui.docs.DocsUiState>,
    private val selectedDoc: MutableState<DocMeta?>,
) : Function0<Unit> {
    override fun invoke() {
        if (!uiState.value.selecting) {
            selectedDoc.value = doc
        }
    }
}
