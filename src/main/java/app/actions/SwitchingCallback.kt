/*
 * Checks the incoming value's type according to kind, then forwards it unchanged to the wrapped
 * callback.
 */
package app.actions

import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal class SwitchingCallback(
    private val kind: Int,
    private val callback: (Any) -> Unit,
) : (Any) -> Unit {
    /**
     * Kind 0 expects a Boolean, and every other kind expects a MallGoodsItem; a value of the wrong
     * type throws at the cast.
     */
    override fun invoke(value: Any) { when (kind) { 0 -> { val flag = value as Boolean; callback(flag) }; 1 -> { val item = value as MallGoodsItem; callback(item) }; 2 -> { val item = value as MallGoodsItem; callback(item) }; else -> { val item = value as MallGoodsItem; callback(item) } } }
}
