/*
 * Holds fixed composable slot contents for the keys screen: the retry label, the search
 * placeholder and icon, and the decrypt-code, edit and delete button bodies. Each lambda is
 * allocated once on this object and reused wherever the screen passes it.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsKeysScreen {
    /**
     * Typed with a RowScope receiver so it can serve as a button's content, even though it draws
     * only text.
     */
    @JvmField
    val `retryButtonLabel`: @Composable RowScope.() -> Unit = {
        Text("重试")
    }

    @JvmField
    val `searchPlaceholderLabel`: @Composable () -> Unit = {
        Text("搜索文档标题")
    }

    @JvmField
    val `searchIcon`: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, contentDescription = null)
    }

    /**
     * The 16dp icon, 4dp gap and 13sp text make this button more compact than the edit and delete
     * buttons.
     */
    @JvmField
    val `decryptCodeButton`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Code, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("解密代码", fontSize = 13.sp)
    }

    @JvmField
    val `editButton`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Edit, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text("修改")
    }

    /**
     * The error color is read once and applied to both the icon tint and the text, so the two stay
     * matched under any theme.
     */
    @JvmField
    val `deleteButton`: @Composable RowScope.() -> Unit = {
        val color = MaterialTheme.colorScheme.error
        Icon(Icons.Filled.Delete, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
        Spacer(Modifier.width(4.dp))
        Text("删除", color = color)
    }
}
