/*
 * A singleton function object that ignores its argument and always returns null.
 */
package cn.syvetix.yunji_app.ui.docs

object GroupChipsDefaultKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
