/*
 * Keeps fixed composable lambdas in one object, so each is built once and the same instance is
 * reused as slot content: two icons, two text labels and a list spacer.
 */
package cn.syvetix.yunji_app.ui.limits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas used by [LimitsScreen].
 */
object ComposableSingletonsLimitsScreenKt {
  /**
   * A null content description makes the icon decorative, so accessibility services skip it; the
   * same holds for lambda-2.
   */
  val `lambda-1`: @Composable () -> Unit = { Icon(Icons.Filled.Code, null) }

  val `lambda-2`: @Composable () -> Unit = { Icon(Icons.Filled.LockOpen, null) }

  val `lambda-3`: @Composable () -> Unit = { Text("取消", style = MaterialTheme.typography.bodyMedium) }

  /**
   * The RowScope receiver matches a button's content slot.
   */
  val `lambda-4`: @Composable RowScope.() -> Unit = { Text("重试") }

  val `lambda-5`: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(8.dp)) }
}
