/*
 * Holds the invite screen's fixed Compose content blocks (icons, button contents, labels, spacers
 * and empty-state hints) as fields of one singleton object. None of them reads outside state, so
 * each field is built once and the same lambda instance is reused at every call site. The receiver
 * type decides where each block can go: RowScope blocks fill button-style row slots, LazyItemScope
 * blocks can be passed as a LazyColumn item's content, and the receiverless ones fit plain
 * composable slots such as icons or field labels.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * InviteScreen 中不捕获外部变量的 Composable lambda 单例。
 */
internal object InviteScreenSingletons {

    // 刷新图标
    val refreshIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
    }

    // 重试按钮文字
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text("重试")
    }

    // LazyColumn 内 item 包装
    val inviteItemLambda: @Composable LazyItemScope.() -> Unit = {
        RulesCard()
    }

    /**
     * Has a LazyItemScope receiver so it can be a whole list item on its own, adding an 8.dp
     * vertical gap.
     */
    val spacer8Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    // 记录列表标题
    val recordsTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text("记录", style = MaterialTheme.typography.titleMedium)
    }

    /**
     * The smallest item gap here, 4.dp.
     */
    val spacer4Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
    }

    /**
     * Empty state for the invited-friends list, which prompts the user to send the link out.
     */
    val noInviteHintLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyHint("还没有邀请好友，快把链接发出去吧～")
    }

    /**
     * Empty state shown when there are no commission records.
     */
    val noCommissionRecordLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyHint("暂无佣金记录")
    }

    /**
     * Empty state shown when there are no withdrawal records.
     */
    val noWithdrawRecordLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyHint("暂无提现记录")
    }

    /**
     * The largest item gap here, 16.dp.
     */
    val spacer16Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // 复制邀请码按钮
    val copyInviteCodeLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ContentCopy,
            contentDescription = "复制邀请码",
            modifier = Modifier.size(18.dp),
        )
    }

    // 复制链接 OutlinedAppButton / 分享好友 AppButton 的内容
    val copyLinkButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Filled.Link, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text("复制链接", fontSize = 13.sp)
    }

    /**
     * Same layout as the copy-link content, with a 16.dp icon, a 4.dp gap and 13.sp text. RowScope
     * lays the three out side by side.
     */
    val shareFriendButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Filled.Share, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text("分享好友", fontSize = 13.sp)
    }

    // 提现金额与收款账号输入相关的文字和图标
    val withdrawAmountLabelLambda: @Composable () -> Unit = {
        Text("提现金额（元）")
    }

    /**
     * A bare currency sign with no receiver, so it fits any plain composable slot next to the
     * amount input.
     */
    val yenSymbolLambda: @Composable () -> Unit = {
        Text("¥")
    }

    /**
     * Label for the Alipay receiving-account input.
     */
    val alipayAccountLabelLambda: @Composable () -> Unit = {
        Text("支付宝收款账号")
    }

    /**
     * Placeholder text listing accepted account forms: phone, email or Alipay account.
     */
    val accountHintLambda: @Composable () -> Unit = {
        Text("手机号 / 邮箱 / 支付宝账号")
    }

    /**
     * Decorative wallet icon with a null contentDescription, so accessibility services skip it.
     */
    val accountWalletIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.AccountBalanceWallet, contentDescription = null)
    }
}
