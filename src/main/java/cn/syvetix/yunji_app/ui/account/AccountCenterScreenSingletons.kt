/*
 * Holds the account center's fixed Compose content (section titles, field labels and cancel texts)
 * as lambdas created once in an object, so every caller gets the same instance each time.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.SettingTitle

internal object AccountCenterScreenSingletons {
    /**
     * The receiver type decides where each lambda fits: LazyItemScope ones go to list items,
     * RowScope ones to row slots, plain ones to label slots.
     */
    val thirdPartyTitle: @Composable LazyItemScope.() -> Unit = { SettingTitle(title = "第三方账号") }
    val accountInfoTitle: @Composable LazyItemScope.() -> Unit = { SettingTitle(title = "账号信息") }
    val accountActionsTitle: @Composable LazyItemScope.() -> Unit = { SettingTitle(title = "账号操作") }
    val switchAccountText: @Composable RowScope.() -> Unit = { Text(text = "用其他账号登录") }
    val newUsernameLabel: @Composable () -> Unit = { Text(text = "新用户名") }
    val usernameCancelText: @Composable RowScope.() -> Unit = { Text(text = "取消") }
    val newEmailLabel: @Composable () -> Unit = { Text(text = "新邮箱（QQ 邮箱）") }
    val verifyCodeLabel: @Composable () -> Unit = { Text(text = "验证码") }
    val emailCancelText: @Composable RowScope.() -> Unit = { Text(text = "取消") }
}
