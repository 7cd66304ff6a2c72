package cn.syvetix.yunji_app.ui.backup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 备份页“重试”按钮的内容
internal val retryButtonContent: @Composable RowScope.() -> Unit = {
    Text("重试")
}

// 备份页下载按钮的内容：图标 + 文字
internal val downloadButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text("下载备份（ZIP）")
}
