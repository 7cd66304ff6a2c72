/*
 * Serializable title, content and deletion time, each defaulting to empty; deleteTime maps to the
 * delete_time key.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecyclePreview(
    val title: String = "",
    val content: String = "",
    @SerialName("delete_time") val deleteTime: String = "",
)
