/*
 * When invoked, starts renaming by writing the document's title into titleState.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.model.DocMeta

internal class LazyDocRename(
    private val doc: DocMeta,
    private val titleState: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        titleState.value = doc.title
    }
}
