/*
 * Immutable toast record; its id drives dismissal and composition keys.
 */
package cn.syvetix.yunji_app.ui.common

class TopToastItem(
    val id: Long,
    val message: String,
    val isError: Boolean
)
