/*
 * Renders the scrollable body of the goods detail screen from values fixed at construction: a
 * screenshot strip, then three section cards separated by spacers. A screenshot tap does not
 * navigate by itself; its lambda first writes the preview settings into the shared
 * ImagePreviewArgs object and only then calls onOpenPreview, so the preview that opens reads that
 * state. The lambda is remembered against screenshots, context, goods and onOpenPreview, and is
 * rebuilt only when one of them changes.
 */
package cn.syvetix.yunji_app.ui.mall

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs
import cn.syvetix.yunji_app.ui.common.preloadImage
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import java.util.ArrayList

/**
 * Scrollable body of the goods detail screen: screenshot strip,
 * followed by the info, notice and delivery cards.
 */
class GoodsDetailPaddedContent(
    private val screenshots: ArrayList<String>,
    private val context: Context,
    private val goods: MallGoodsItem,
    private val onOpenPreview: () -> Unit,
    private val inStock: Boolean
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // padding comes before verticalScroll, so the scaffold insets stay in place and only the
        // content inside them scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            ImageStrip(
                screenshots,
                // A tap opens the preview at that screenshot, read-only.
                remember(screenshots, context, goods, onOpenPreview) {
                    { index: Int ->
                        screenshots.getOrNull(index)?.let { preloadImage(context, it) }
                        // Every preview field is overwritten before onOpenPreview, so no title,
                        // index or delete callback from an earlier preview carries over; tapping
                        // index 2 leaves currentIndex at 2.
                        ImagePreviewArgs.images = screenshots
                        ImagePreviewArgs.currentIndex = index
                        ImagePreviewArgs.title = goods.title
                        ImagePreviewArgs.showActions = false
                        ImagePreviewArgs.showDelete = false
                        ImagePreviewArgs.onDelete = null
                        onOpenPreview()
                    }
                }
            )

            Spacer(modifier = Modifier.height(12.dp))
            DetailSectionCard { GoodsSummarySection(goods, inStock) }

            Spacer(modifier = Modifier.height(12.dp))
            DetailSectionCard { GoodsDescriptionSection(goods) }

            Spacer(modifier = Modifier.height(12.dp))
            DetailSectionCard(ComposableSingletonsGoodsDetailScreenKt3.content)

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
