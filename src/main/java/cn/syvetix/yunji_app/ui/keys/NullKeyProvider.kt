package cn.syvetix.yunji_app.ui.keys

import cn.syvetix.yunji_app.data.model.KeyItem

// Default per-item lambda of the lazy list: always yields null.
internal object NullKeyProvider : (KeyItem) -> Any? {
    /**
     * Ignores the item, so every entry gets the same null key.
     */
    override fun invoke(item: KeyItem): Any? = null
}
