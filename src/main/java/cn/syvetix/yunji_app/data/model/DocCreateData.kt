/*
 * Serializable title plus optional group, where an omitted group defaults to an empty string.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DocCreateData(
    val title: String,
    val group: String = "",
)
