/*
 * Maps every index to null, so no item is given its own key.
 */
package cn.syvetix.yunji_app.ui.images

object ItemsDefaultKey : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
