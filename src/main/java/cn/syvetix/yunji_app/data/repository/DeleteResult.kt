package cn.syvetix.yunji_app.data.repository

/**
 * failed is a mutable ArrayList, evicted a read-only List, and recycleMax may be null.
 */
data class DeleteResult(
    val failed: ArrayList<Int>,
    val evicted: List<Int>,
    val recycleMax: Int?,
)
