/*
 * Turns a list position into a key by looking up the item at that index and passing it to keyFn; a
 * non-Number argument fails the cast and an out-of-range index throws at the lookup.
 */
package cn.syvetix.yunji_app.ui.docs

// NewDocDialog 列表按索引取项，交给默认 lambda，结果总是 null。
class NewDocKeyFn(
    val keyFn: NewDocDefaultKey,
    val items: List<*>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]
        return keyFn.invoke(item)
    }
}
