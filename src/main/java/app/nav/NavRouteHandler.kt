/*
 * Turns a single value into a navigation, and kind chooses the route. Kind 0 builds an onboarding
 * route, and kinds 1 to 4, 9 and 10 hand a goods item to its detail or edit screen. Kind 5 opens a
 * trade's document in the editor. The rest store a VIP flag and then open settings, keys or
 * limits. Several kinds have identical branches. Any kind above 12 or below 0 falls to the limits
 * branch.
 */
package app.nav

import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.model.TradeItem
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.navigation.GoodsDetailArgs
import cn.syvetix.yunji_app.navigation.urlEncode
import cn.syvetix.yunji_app.ui.mall.EditGoodsArgs
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyProvider
import java.util.Locale

internal class NavRouteHandler(
    private val navController: NavHostController,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val provider = v as ThirdPartyProvider
                // Locale.ROOT keeps the lowercasing independent of the device locale, so a name
                // FOO always yields onboarding/foo.
                val slug = provider.name.lowercase(Locale.ROOT)
                navController.navigate("onboarding/$slug")
            }
            1 -> {
                // The goods item travels through a shared holder, not the route, so it must be set
                // before navigate is called.
                GoodsDetailArgs.goods = v as MallGoodsItem
                navController.navigate("mall_detail")
            }
            2 -> {
                EditGoodsArgs.goods = v as MallGoodsItem
                navController.navigate("mall_edit")
            }
            3 -> {
                GoodsDetailArgs.goods = v as MallGoodsItem
                navController.navigate("mall_detail")
            }
            4 -> {
                EditGoodsArgs.goods = v as MallGoodsItem
                navController.navigate("mall_edit")
            }
            5 -> {
                // The trades list hands over the trade; its document is the buyer's copy.
                val noteId = (v as TradeItem).doc
                // The id is encoded before it goes into a route path segment; the trailing false
                // fills the editor route's flag segment.
                val e = urlEncode(noteId)
                navController.navigate("editor/$e/false")
            }
            6 -> {
                // The flag is written to the entry that is current before navigating, which is the
                // calling screen's entry. A null profile stores false. With no current entry
                // nothing is stored, but navigation still happens.
                navController.currentBackStackEntry?.savedStateHandle?.set("is_vip", (v as UserProfile?)?.isVip == true)
                navController.navigate("settings")
            }
            7 -> {
                navController.currentBackStackEntry?.savedStateHandle?.set("is_vip", (v as UserProfile?)?.isVip == true)
                navController.navigate("keys")
            }
            8 -> {
                navController.currentBackStackEntry?.savedStateHandle?.set("is_vip", (v as UserProfile?)?.isVip == true)
                navController.navigate("limits")
            }
            9 -> {
                GoodsDetailArgs.goods = v as MallGoodsItem
                navController.navigate("mall_detail")
            }
            10 -> {
                EditGoodsArgs.goods = v as MallGoodsItem
                navController.navigate("mall_edit")
            }
            11 -> {
                navController.currentBackStackEntry?.savedStateHandle?.set("is_vip", (v as UserProfile?)?.isVip == true)
                navController.navigate("settings")
            }
            12 -> {
                navController.currentBackStackEntry?.savedStateHandle?.set("is_vip", (v as UserProfile?)?.isVip == true)
                navController.navigate("keys")
            }
            else -> {
                navController.currentBackStackEntry?.savedStateHandle?.set("is_vip", (v as UserProfile?)?.isVip == true)
                navController.navigate("limits")
            }
        }
    }


}
