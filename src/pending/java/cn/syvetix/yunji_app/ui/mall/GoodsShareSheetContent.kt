/*
 * Builds the goods share sheet body: a title row with a QR code button, then three ActionRow
 * entries for copying the link, sharing to QQ and sharing to WeChat. Every input arrives through
 * the constructor, and the sheet keeps no state of its own beyond the MutableState it is handed,
 * which only the QR button's handler receives. Each row's click handler is remembered against the
 * values it captures, so a new handler object is built only when one of those inputs changes.
 */
package cn.syvetix.yunji_app.ui.mall

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.actions.ActionInvoker
import app.lambdas.FlagSetterLambda
import app.lambdas.ShareLambda

/**
 * 分享弹层（卡片式行布局）：
 * - 标题区 + 二维码图标按钮
 * - 分享项使用 ActionRow 组件
 */
private class GoodsShareSheetContent(
    private val clipboardManager: ClipboardManager,
    private val link: String,
    private val onCopy: () -> Unit,
    private val activity: Activity?,
    private val goodsName: String,
    private val imageUrl: String?,
    private val colorScheme: ColorScheme,
    private val sheetVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            ) {
                // 标题区 + 二维码图标按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 12.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the width the icon button leaves, and a long
                    // goods name is cut to one line with an ellipsis.
                    Text(
                        "分享商品 · $goodsName",
                        style = MaterialTheme.typography.titleMedium,
                        color = colorScheme.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                    // remember has no keys here, so the FlagSetterLambda built on first
                    // composition, holding sheetVisible and the value 10, is reused for as long as
                    // this call stays in the composition.
                    IconButton(onClick = remember { FlagSetterLambda(sheetVisible, 10) }) {
                        QrCodeIcon(colorScheme)()
                    }
                }

                Spacer(Modifier.height(4.dp))

                // 分享项 - 卡片行
                ActionRow(
                    icon = { LinkIcon(colorScheme)() },
                    title = "商品链接",
                    description = "对方在浏览器打开即可支付宝购买",
                    onClick = remember(clipboardManager, link, onCopy) {
                        // Keyed on clipboardManager, link and onCopy, exactly the three values
                        // ActionInvoker captures alongside the constant 2.
                        ActionInvoker(clipboardManager, link, onCopy, 2)
                    }
                )
                ActionRow(
                    icon = qqLogoLambda(),
                    title = "分享给 QQ 好友",
                    description = "以卡片形式发送给 QQ 好友",
                    onClick = remember(onCopy, activity, goodsName, imageUrl, link) {
                        // The key list matches every captured argument, so a changed link, name or
                        // image rebuilds the handler; the final 0 is the only difference from the
                        // WeChat row, which passes 1.
                        ShareLambda(onCopy, activity, goodsName, imageUrl, link, 0)
                    }
                )
                ActionRow(
                    icon = wechatLogoLambda(),
                    title = "分享到微信好友",
                    description = "以卡片形式发送给微信好友",
                    onClick = remember(onCopy, activity, goodsName, imageUrl, link) {
                        ShareLambda(onCopy, activity, goodsName, imageUrl, link, 1)
                    }
                )
            }
    }
}
