/*
 * Holds shared composable slot lambdas for screen chrome.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object UxKt {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the null description gives it no
     * accessibility label.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
    }
    val rowContentLambda: @Composable RowScope.() -> Unit = {}
}
