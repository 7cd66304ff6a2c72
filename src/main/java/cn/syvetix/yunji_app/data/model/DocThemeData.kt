/*
 * Serializable document title and theme, both nullable and null when missing.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DocThemeData(
    val title: String? = null,
    val theme: String? = null
)
