/*
 * Serializable pair of old and new names, each defaulting to empty text.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageRenameData(
    val oldName: String = "",
    val newName: String = ""
)
