/*
 * Opens the editor in live-view mode: the three strings go into a shared holder before navigating
 * to a fixed route, since that route carries no ids of its own.
 */
package app.nav

import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.editor.SellerLiveView
import cn.syvetix.yunji_app.ui.editor.SellerLiveViewArgs

internal class EditorLiveNavigator(
    private val navController: NavHostController,
) : (String, String, String) -> Unit {
    override fun invoke(goodsId: String, sellerDocName: String, displayTitle: String) {
        SellerLiveViewArgs.liveView = SellerLiveView(goodsId, sellerDocName, displayTitle)
        navController.navigate("editor/__live__/false")
    }


}
