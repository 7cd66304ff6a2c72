/*
 * Fills a lazy list with one item per screenshot url, handing the list, the spacing, the padding
 * and the preview callback to the generated key, content-type and item helpers.
 */
package app.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import cn.syvetix.yunji_app.ui.mall.`GoodsDetailScreenKt$ScreenshotStrip$lambda$58$lambda$57$$inlined$itemsIndexed$default$1`
import cn.syvetix.yunji_app.ui.mall.`GoodsDetailScreenKt$ScreenshotStrip$lambda$58$lambda$57$$inlined$itemsIndexed$default$2`
import cn.syvetix.yunji_app.ui.mall.`GoodsDetailScreenKt$ScreenshotStrip$lambda$58$lambda$57$$inlined$itemsIndexed$default$3`

// Content of the screenshot LazyRow in ScreenshotStrip(): one item per screenshot, keyed by its url
class ScreenshotStripContent(
    val screenshots: ArrayList<String>,
    val spacing: Float,
    val padding: Float,
    val onPreview: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Branch 0 of SwitchFunction2 returns its second argument, the url, so items keep their
        // identity by url rather than by position; equal urls in the list would clash as keys.
        val keyOf = SwitchFunction2(0)
        val list = screenshots
        val count = list.size
        val key = `GoodsDetailScreenKt$ScreenshotStrip$lambda$58$lambda$57$$inlined$itemsIndexed$default$1`(keyOf, list)
        val contentType = `GoodsDetailScreenKt$ScreenshotStrip$lambda$58$lambda$57$$inlined$itemsIndexed$default$2`(list)
        val item = `GoodsDetailScreenKt$ScreenshotStrip$lambda$58$lambda$57$$inlined$itemsIndexed$default$3`(list, spacing, padding, onPreview)
        // The item body is wrapped as a composable lambda under a fixed key so that items can take
        // it as composable content.
        val itemContent = composableLambdaInstance(-1091073711, true, item)
        p1.items(count, key, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)
    }
}
