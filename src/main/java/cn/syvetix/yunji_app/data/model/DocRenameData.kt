/*
 * Serializable old and new document titles, each defaulting to empty.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DocRenameData(
    val oldTitle: String = "",
    val newTitle: String = ""
)
