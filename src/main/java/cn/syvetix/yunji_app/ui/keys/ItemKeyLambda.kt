/*
 * Maps a list index to the provider's key for the item at that index.
 */
package cn.syvetix.yunji_app.ui.keys

import cn.syvetix.yunji_app.data.model.KeyItem

private class ItemKeyLambda(
    private val itemKeyProvider: NullKeyProvider,
    private val items: List<KeyItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws if index is outside items.
        val item = items[index]
        return itemKeyProvider(item)
    }
}
