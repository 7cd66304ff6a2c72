/*
 * Holds a titled entry decoded from JSON.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * htmlOnly reads the access_status key and is mutable.
 */
@Serializable
data class LimitItem(
    val title: String = "",
    @SerialName("access_status") var htmlOnly: Boolean = false,
)
