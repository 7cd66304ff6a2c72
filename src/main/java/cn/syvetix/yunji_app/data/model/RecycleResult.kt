/*
 * Holds a serializable title and result, each defaulting to empty when absent.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RecycleResult(
    val title: String = "",
    val result: String = ""
)
