/*
 * Maps an index to content(index, items[index]); an out-of-range index throws before content runs.
 */
package cn.syvetix.yunji_app.ui.mall

import app.lambdas.SwitchFunction2
import java.util.ArrayList

private class IndexedItemContent(
    private val content: SwitchFunction2,
    private val items: ArrayList<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        content.invoke(index, items[index])
}
