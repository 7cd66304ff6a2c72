/*
 * Holds fixed composable lambdas for the coins exchange screen: a back-arrow icon plus two field
 * labels, one for the coin amount and one for the Alipay payee account.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the coins exchange screen.
 */
object ComposableSingletonsCoinsExchangeScreen {
    /**
     * The content description is null, so the icon gives accessibility services no label of its
     * own.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        Text(text = "兑换云币数量")
    }

    val `lambda-3`: @Composable () -> Unit = {
        Text(text = "支付宝收款账号（手机号/邮箱）")
    }

}
