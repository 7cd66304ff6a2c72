/*
 * Shows the app top bar titled with the live view's display title, using a default title when that
 * is blank.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar

/** 顶栏：标题=卖家文档名，空白时用默认标题。 */
@Composable
internal fun SellerLiveTopBar(liveView: SellerLiveView, onBack: () -> Unit) {
    AppTopBar(liveView.displayTitle.ifBlank { "卖家实时文档" }, onBack = onBack)
}
