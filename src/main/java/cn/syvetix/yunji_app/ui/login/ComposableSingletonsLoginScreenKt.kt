/*
 * Defines fixed composable lambdas shaped as slot content for a login screen: text labels and
 * outlined icons for the name and password fields, plus row-scoped content for a forgot-password
 * line, QQ and WeChat login entries and a register line. Being top-level values, each lambda is
 * created once and the same instance is reused on every recomposition.
 */
package cn.syvetix.yunji_app.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.R

// Slot content for the login screen; none of these capture any state.
val usernameLabel: @Composable () -> Unit = {
    Text("用户名")
}

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
val usernameIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Person, contentDescription = null)
}

val passwordLabel: @Composable () -> Unit = {
    Text("密码")
}

val passwordIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Lock, contentDescription = null)
}

/**
 * The RowScope receiver lets this fit parameters typed as row-scoped content, such as Material3
 * button content.
 */
val forgotPasswordText: @Composable RowScope.() -> Unit = {
    Text("忘记密码？")
}

val qqLoginContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.qq_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // The 24 dp logo plus this 8 dp gap puts the label 32 dp from the row start.
        Spacer(Modifier.width(8.dp))
        Text("QQ 登录", fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Same layout as qqLoginContent with a different logo and text, so a layout change made to one
 * should be made to both.
 */
val wechatLoginContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.wechat_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text("微信登录", fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}

val registerText: @Composable RowScope.() -> Unit = {
    Text("立即注册", fontSize = 14.sp, fontWeight = FontWeight.Medium)
}
