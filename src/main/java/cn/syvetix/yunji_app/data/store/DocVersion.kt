/*
 * An immutable snapshot of one document's text, with its save time and length.
 */
package cn.syvetix.yunji_app.data.store

data class DocVersion(val timestamp: Long, val content: String, val charCount: Int)
