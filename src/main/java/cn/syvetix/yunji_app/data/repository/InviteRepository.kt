/*
 * Loads the user's invite data and submits withdrawal requests as authenticated calls, throwing
 * ApiException with the server message or a default text when the envelope reports failure.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.InviteData
import cn.syvetix.yunji_app.data.remote.ApiService

/**
 * 邀请仓库。
 */
class InviteRepository(private val api: ApiService) {

    /** 加载邀请数据 */
    suspend fun loadInvite(): InviteData {
        val envelope = api.myInvite(requireAuth = true)
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "加载邀请信息失败")
        }
        return envelope.data
    }

    /** 申请提现（alipay） */
    suspend fun applyWithdraw(amount: Int, account: String) {
        // The amount is sent as its decimal string, the channel is always alipay, and the account
        // goes in the alipay field.
        val envelope = api.applyWithdraw(
            requireAuth = true,
            amount = amount.toString(),
            channel = "alipay",
            alipay = account,
        )
        if (envelope.status != "success") throw ApiException(envelope.message ?: "操作失败")
    }
}
