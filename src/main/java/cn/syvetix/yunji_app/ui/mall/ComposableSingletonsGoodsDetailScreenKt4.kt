/*
 * Provides the RowScope content for viewDocumentContent: an 18 dp DownloadDone icon, an 8 dp gap,
 * then the text 查看文档 (view document). The RowScope receiver places all three side by side, so it
 * fits slots typed RowScope.() -> Unit, such as Material3 button content.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsGoodsDetailScreenKt4 {
    val content: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Filled.DownloadDone,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text("查看文档")
    }
}
