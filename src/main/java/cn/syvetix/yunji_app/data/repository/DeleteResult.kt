package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.OpResult

/**
 * The items that failed, the titles evicted from a full recycle bin, and its limit (may be null).
 */
data class DeleteResult(
    val failed: List<OpResult>,
    val evicted: List<String>,
    val recycleMax: Int?,
)
