/*
 * Immutable record of one donor's avatar, nickname, QQ and amount.
 */
package cn.syvetix.yunji_app.ui.about

data class Donor(
    val avatar: String,
    val nick: String,
    val qq: String,
    val amount: Double,
)
