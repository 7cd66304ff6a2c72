package cn.syvetix.yunji_app.ui.mall

/**
 * Returns null for every valid index. The list read still throws when out of range.
 */
internal class ItemKeyLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(it: Int): Any? {
        // The item is read but no value is associated with it.
        items[it]
        return null
    }
}
