/*
 * Serializable upload result holding file and name strings, each with a default, so absent keys
 * still deserialize.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadResult(
    val file: String = "",
    val name: String = "",
)
