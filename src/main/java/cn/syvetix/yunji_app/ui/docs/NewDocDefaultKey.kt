/*
 * A singleton function object that ignores its argument and returns null on every call.
 */
package cn.syvetix.yunji_app.ui.docs

object NewDocDefaultKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
