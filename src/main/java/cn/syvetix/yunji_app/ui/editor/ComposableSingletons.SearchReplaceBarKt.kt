/*
 * Supplies fixed slot contents for a find-and-replace bar. Two 14 sp labels go with the find and
 * replace-with fields. There are up and down arrow icons for moving to the previous or next item,
 * a close icon, and button labels. The arrows are sized 22 dp and the close icon 18 dp, and each
 * icon has its own content description.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val findTextLambda: @Composable () -> Unit = { Text("查找内容", fontSize = 14.sp) }

internal val previousIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.KeyboardArrowUp,
        contentDescription = "上一个",
        modifier = Modifier.size(22.dp)
    )
}

internal val nextIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.KeyboardArrowDown,
        contentDescription = "下一个",
        modifier = Modifier.size(22.dp)
    )
}

internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = "关闭",
        modifier = Modifier.size(18.dp)
    )
}

internal val replaceWithTextLambda: @Composable () -> Unit = { Text("替换为", fontSize = 14.sp) }

/**
 * The two button labels take a RowScope receiver so they drop into Row-scoped content slots, while
 * the field labels and icons take no receiver.
 */
internal val replaceTextLambda: @Composable RowScope.() -> Unit = { Text("替换") }

internal val allTextLambda: @Composable RowScope.() -> Unit = { Text("全部") }
