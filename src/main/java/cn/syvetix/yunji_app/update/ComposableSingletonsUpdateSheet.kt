/*
 * Holds fixed composable lambdas that each render one text label, three with a RowScope receiver
 * for button content and one without, so each is built once and reused.
 */
package cn.syvetix.yunji_app.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsUpdateSheet {
    val `laterButtonLambda`: @Composable RowScope.() -> Unit = {
        Text("稍后")
    }
    val `installButtonLambda`: @Composable RowScope.() -> Unit = {
        Text("安装")
    }
    val `cancelButtonLambda`: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
    val `directInstallLambda`: @Composable () -> Unit = {
        Text("直接安装")
    }
}
