package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.data.model.DocMeta

class GridItemTypeLookup(
    private val items: List<DocMeta>
) : (Int) -> Any? {
    /**
     * Reading items[index] keeps out-of-range failures consistent with the key lookup.
     */
    override fun invoke(index: Int): Any? {
        // Every item shares the default (null) content type.
        items[index]
        return null
    }
}
