/*
 * Serializable record pairing a document title with its privacy flag.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocPrivateData(
    val title: String = "",
    @SerialName("is_private") val isPrivate: Boolean = false
)
