/*
 * Returns a DocMeta updated by mode. 0 and 1 delegate to DocsViewModel helpers with flag, 2 sets
 * text to empty if flag and "1" otherwise, and any other mode sets isPrivate to !flag.
 */
package app.docs.ui

import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.ui.docs.DocsViewModel

class DocMetaAction(
    val mode: Int,
    val flag: Boolean
) : Function1<DocMeta, DocMeta> {
    override fun invoke(meta: DocMeta): DocMeta = when (mode) {
        0 -> DocsViewModel.withHtmlFlag(flag, meta)
        1 -> DocsViewModel.withPrivateFlag(flag, meta)
        2 -> meta.copy(text = if (flag) "" else "1")
        else -> meta.copy(isPrivate = !flag)
    }
}
