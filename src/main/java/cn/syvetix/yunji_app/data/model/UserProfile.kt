/*
 * Holds a user's account data decoded with kotlinx.serialization, where every field has a default
 * so missing keys decode to empty values, and derives quota lookups and membership status from the
 * raw strings.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val name: String = "",
    val email: String = "",
    @SerialName("vip_expire") val vipExpire: String = "",
    @SerialName("vip_type") val vipType: String = "",
    @SerialName("配额") val quota: Map<String, Quota> = emptyMap(),
    @SerialName("username_changes_used") val nameChangesUsed: Int = 0,
    @SerialName("username_changes_max") val nameChangesMax: Int = 0,
    @SerialName("username_changes_remaining") val nameChangesRemaining: Int = 0,
) {
    /**
     * A missing quota category falls back to a default Quota rather than null.
     */
    val docQuota: Quota get() = quota["文档"] ?: Quota()
    val imageQuota: Quota get() = quota["图片"] ?: Quota()
    val recycleQuota: Quota get() = quota["回收站"] ?: Quota()

    val isLifetime: Boolean
        get() = vipType.contains("永久") || vipType.contains("终身") || vipType.contains("lifetime")

    val isVip: Boolean
        get() = vipType.isNotEmpty() && vipType != "非会员" && vipType != "普通用户"

    val vipStatusText: String
        get() {
            // Lifetime members get an empty status line, checked before the expiry text.
            if (isLifetime) return ""
            val expire = vipExpire.trim()
            if (expire.isEmpty() || expire == "未开通会员") return ""
            if (expire == "会员已过期") return "会员已过期"
            // Any other nonblank text is shown trimmed after the prefix.
            return "会员有效期至 $expire"
        }
}
