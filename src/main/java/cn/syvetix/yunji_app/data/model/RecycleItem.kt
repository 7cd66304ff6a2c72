/*
 * Serializable title with a deletion time read from the delete_time key, defaulting to empty.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecycleItem(
    val title: String,
    @SerialName("delete_time") val deleteTime: String = "",
)
