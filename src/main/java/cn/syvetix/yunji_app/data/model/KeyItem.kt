/*
 * Serializable record for one key entry, mapping snake_case JSON names to Kotlin properties.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so JSON lacking any field still decodes; encryptMode falls back to
 * "gcm".
 */
@Serializable
data class KeyItem(
    val title: String = "",
    @SerialName("plain_key") val plainKey: String = "",
    @SerialName("link_key") val linkKey: String = "",
    @SerialName("enable_plain") var enablePlain: Boolean = false,
    @SerialName("enable_link") var enableLink: Boolean = false,
    @SerialName("is_private") val isPrivate: Boolean = false,
    @SerialName("encrypt_mode") val encryptMode: String = "gcm"
)
