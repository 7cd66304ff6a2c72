/*
 * Wraps a list of key items with a separately stored count.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyListData(
    val data: List<KeyItem> = emptyList(),
    val count: Int = 0
)
