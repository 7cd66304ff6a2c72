/*
 * Serializable wrapper for a list of strings; a missing docs field decodes as an empty list.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MyDocsData(val docs: List<String> = emptyList())
