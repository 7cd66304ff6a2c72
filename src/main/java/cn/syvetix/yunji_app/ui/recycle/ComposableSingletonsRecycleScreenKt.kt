package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 回收站屏幕的 Compose 单例
 */
object ComposableSingletonsRecycleScreenKt {
    // 恢复图标
    val restoreIconLambda: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.Restore,
        contentDescription = null
    ) }
    
    // 永久删除图标，使用错误色
    val deleteForeverIconLambda: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.DeleteForever,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error
    ) }
    
    // 清单图标
    val checklistIconLambda: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.Checklist,
        contentDescription = null
    ) }
    
    // 更多图标
    val moreVertIconLambda: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = null
    ) }
    
    // 复制图标
    val contentCopyIconLambda: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.ContentCopy,
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    ) }
    
    // 刷新文本
    val refreshTextLambda: @Composable () -> Unit = { Text("刷新") }
    
    // 全选文本
    val selectAllTextLambda: @Composable () -> Unit = { Text("全选") }
    
    // 高度为 4dp 的 Spacer
    val spacer4Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(4.dp)) }
    
    // 高度为 16dp 的 Spacer
    val spacer16Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }

    // 全选文字
    val selectAllButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = "全选")
    }

    // 重试文字
    val retryTextLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = "重试")
    }
}
