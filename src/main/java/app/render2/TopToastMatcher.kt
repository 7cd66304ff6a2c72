/*
 * Matches a TopToastItem only when both its message equals message and its isError equals flag.
 */
package app.render2

import cn.syvetix.yunji_app.ui.common.TopToastItem

class TopToastMatcher(
    val message: String,
    val flag: Boolean
) : Function1<TopToastItem, Boolean> {
    override fun invoke(it: TopToastItem): Boolean = it.message == message && it.isError == flag
}
