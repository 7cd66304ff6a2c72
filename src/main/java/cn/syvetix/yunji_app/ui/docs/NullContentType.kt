/*
 * Assigns no content type, so every document shares null.
 */
package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.data.model.DocMeta

object NullContentType : (DocMeta) -> Any? {
    override fun invoke(item: DocMeta): Any? {
        return null
    }
}
