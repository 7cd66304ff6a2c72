/*
 * Decodes a publish action result; absent JSON keys fall back to defaults.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MallPublishActionData(
    val status: String = "",
    val id: String = "",
    val deleted: Boolean = false
)
