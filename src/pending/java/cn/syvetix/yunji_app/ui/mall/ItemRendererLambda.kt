/*
 * Maps a position to a value by passing the element at index i of items to itemRenderer and
 * returning its result.
 */
package cn.syvetix.yunji_app.ui.mall

import app.lambdas.ItemMapper

internal class ItemRendererLambda(
    private val itemRenderer: ItemMapper,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(i: Int): Any? {

        return itemRenderer.invoke(
            items[i]
        )
    }
}
