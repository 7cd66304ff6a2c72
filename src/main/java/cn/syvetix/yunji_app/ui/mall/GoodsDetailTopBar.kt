/*
 * Builds the goods detail top bar by passing the back callback to AppTopBar and filling its
 * actions slot with TopBarActions, which gets the same two MutableState flags and may set them.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.common.AppTopBar

@Composable
internal fun GoodsDetailTopBar(
    onBack: () -> Unit,
    showMoreAction: Boolean,
    menuExpanded: MutableState<Boolean>,
    shareDialogOpen: MutableState<Boolean>,
) {
    AppTopBar(
        title = "商品详情",
        onBack = onBack,
        actions = {
            TopBarActions(
                showMoreAction = showMoreAction,
                menuExpanded = menuExpanded,
                shareDialogOpen = shareDialogOpen,
            )
        },
    )
}
