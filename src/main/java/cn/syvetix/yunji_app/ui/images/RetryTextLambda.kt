/*
 * Supplies RowScope content, the kind a button body takes, showing one fixed text label.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RetryTextLambda: @Composable RowScope.() -> Unit = {
	Text("重试")
}
