/*
 * Composable function object that draws the account screen's top bar with a fixed title and passes
 * back presses to onBack.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar

internal class AccountCenterTitle(
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppTopBar(title = "账号与安全", onBack = onBack)
    }

}
