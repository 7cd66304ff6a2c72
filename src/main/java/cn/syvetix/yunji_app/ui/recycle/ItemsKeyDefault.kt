/*
 * Key function that returns null for every item it is given.
 */
package cn.syvetix.yunji_app.ui.recycle

object ItemsKeyDefault : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
