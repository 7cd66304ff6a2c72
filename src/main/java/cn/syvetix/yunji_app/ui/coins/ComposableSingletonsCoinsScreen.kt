/*
 * Holds fixed composable lambdas for the coins screen, each built once as an object property so
 * every use shares the same instance. Lambdas with a LazyItemScope receiver serve as lazy list
 * items. Those with a RowScope receiver fill Row-based slots such as button content, and those
 * without a receiver fill plain slots such as field labels.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas used by the coins screen: list spacers, the loading
 * indicator, button contents and dialog field labels.
 */
object ComposableSingletonsCoinsScreen {
    /**
     * Standalone list item that adds an 8 dp vertical gap between entries.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }

    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(text = "重试")
    }

    /**
     * Fills the list width and pads 48 dp above and below, so the centred spinner sits in a band
     * 96 dp taller than the indicator itself.
     */
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * An 18 dp icon, then a 6 dp gap, then the top-up text; the next lambda repeats this layout
     * for withdrawal.
     */
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Paid,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(
            modifier = Modifier.width(6.dp)
        )
        Text(text = "充值")
    }

    val `lambda-5`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.AccountBalanceWallet,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(
            modifier = Modifier.width(6.dp)
        )
        Text(text = "提现")
    }

    /**
     * A 24 dp spacer item, three times the gap in lambda-1.
     */
    val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }

    /**
     * Label for the top-up amount field, given in yuan.
     */
    val `lambda-7`: @Composable () -> Unit = {
        Text(text = "充值金额（元）")
    }

    /**
     * Same cancel text as lambda-11, but held as a separate instance.
     */
    val `lambda-8`: @Composable RowScope.() -> Unit = {
        Text(text = "取消")
    }

    /**
     * Coin amount label, worded more briefly than its counterpart on the exchange screen.
     */
    val `lambda-9`: @Composable () -> Unit = {
        Text(text = "兑换云币数")
    }

    /**
     * Label for the Alipay payee account field.
     */
    val `lambda-10`: @Composable () -> Unit = {
        Text(text = "支付宝收款账号")
    }

    val `lambda-11`: @Composable RowScope.() -> Unit = {
        Text(text = "取消")
    }

}
