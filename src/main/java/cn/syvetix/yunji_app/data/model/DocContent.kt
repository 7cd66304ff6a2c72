/*
 * Decoded content payload; any absent key falls back to an empty string or false.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DocContent(
    val content: String = "",
    val readonly: Boolean = false,
    val doc: String = "",
    val seller: String = "",
)
