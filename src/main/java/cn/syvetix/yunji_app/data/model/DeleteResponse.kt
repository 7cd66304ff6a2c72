/*
 * Decodes a serialized result of OpResult entries and evicted strings; absent keys become empty
 * lists.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * recycleMax maps the JSON key recycle_max and stays null when absent.
 */
@Serializable
data class DeleteResponse(
    val results: List<OpResult> = emptyList(),
    val evicted: List<String> = emptyList(),
    @SerialName("recycle_max") val recycleMax: Int? = null,
)
