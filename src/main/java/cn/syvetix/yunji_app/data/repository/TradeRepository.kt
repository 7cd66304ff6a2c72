/*
 * Wraps the trade-list and refund API calls as suspend functions. Each call throws ApiException
 * carrying the server message, or a fixed fallback text, whenever status is not "success".
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.TradeItem
import cn.syvetix.yunji_app.data.remote.ApiService

/** 购买记录、出售记录与退货操作 */
class TradeRepository(private val apiService: ApiService) {

    /** 购买记录 —— open=true&category=purchases */
    suspend fun loadPurchases(): List<TradeItem> {
        // The act value alone selects purchases or sales. A null data payload counts as failure
        // even when status reads "success".
        val r = apiService.myTrades(true, act = "purchases")
        if (r.status != "success" || r.data == null) throw ApiException(r.message ?: "加载失败")
        return r.data!!.items
    }

    /** 出售记录 —— open=true&category=sales */
    suspend fun loadSales(): List<TradeItem> {
        val r = apiService.myTrades(true, act = "sales")
        if (r.status != "success" || r.data == null) throw ApiException(r.message ?: "加载失败")
        return r.data!!.items
    }

    /** 申请退货 */
    suspend fun applyRefund(orderId: String, reason: String) {
        // Apply and cancel share one endpoint, distinguished only by act. Success returns Unit, so
        // callers learn the outcome only from whether an exception is thrown.
        val r = apiService.refund(act = "apply", order = orderId, reason = reason)
        if (r.status != "success") throw ApiException(r.message ?: "操作失败")
    }

    /** 撤销退货申请 */
    suspend fun cancelRefund(orderId: String) {
        val r = apiService.refund(act = "cancel", order = orderId)
        if (r.status != "success") throw ApiException(r.message ?: "操作失败")
    }
}
