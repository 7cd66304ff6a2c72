/*
 * Keeps two button-label lambdas as top-level values with a RowScope receiver, the content type of
 * Material3 buttons, so each is allocated once and reused.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val closeButtonLambda: @Composable RowScope.() -> Unit = {
    Text("\u5173\u95ed")
}

private val clearAllButtonLambda: @Composable RowScope.() -> Unit = {
    Text("\u6e05\u7a7a\u5168\u90e8")
}
