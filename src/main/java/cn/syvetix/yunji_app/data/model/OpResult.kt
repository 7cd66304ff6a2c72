/*
 * Serializable operation result; title and status default to empty strings, and message may be
 * null or absent.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OpResult(
    val title: String = "",
    val status: String = "",
    val message: String? = null,
)
