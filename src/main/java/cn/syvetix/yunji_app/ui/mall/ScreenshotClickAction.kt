/*
 * Binds a fixed index to a callback, yielding a no-argument click handler.
 */
package cn.syvetix.yunji_app.ui.mall

internal class ScreenshotClickAction(
    private val index: Int,
    private val onClick: (Int) -> Unit
) : Function0<Unit> {
    override fun invoke() { onClick(index) }
}
