/*
 * Top bar for this screen, with a fixed title and a back callback.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar

@Composable
internal fun KeysTopBar(onBackClick: () -> Unit) {
    AppTopBar(title = "密钥管理", onBack = onBackClick)
}
