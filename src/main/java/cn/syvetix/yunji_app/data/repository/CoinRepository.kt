/*
 * Unwraps authenticated coin API responses. Each call returns data only when the status is
 * "success" and data is non-null, and otherwise throws ApiException with the server message or a
 * fallback text.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.remote.ApiService

class CoinRepository(
    private val api: ApiService,
) {
    /**
     * 加载云币状态。
     */
    suspend fun loadCoins() =
        api.coinBalance(requireAuth = true).let { envelope ->
            if (envelope.status != "success" || envelope.data == null) {
                throw ApiException(envelope.message ?: "加载云币失败")
            }
            envelope.data!!
        }

    /**
     * 创建充值订单并返回订单数据。
     */
    suspend fun createRechargeOrder(packageId: String?, amount: Double?) =
        api.createCoinOrder(
            requireAuth = true,
            type = "coin",
            tier = packageId.orEmpty(),
            amount = amount,
            terminal = "wap",
        ).let { envelope ->
            if (envelope.status != "success" || envelope.data == null) {
                throw ApiException(envelope.message ?: "创建订单失败")
            }
            envelope.data!!
        }

    /**
     * Only the status is checked because the response data is not used.
     */
    suspend fun exchange(coins: Int, key: String?) {
        // A null key is sent as an empty alipay value.
        val envelope = api.coinExchange(requireAuth = true, amount = coins, alipay = key.orEmpty())
        if (envelope.status != "success") {
            throw ApiException(envelope.message ?: "操作失败")
        }
    }
}
