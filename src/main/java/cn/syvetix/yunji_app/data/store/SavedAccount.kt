package cn.syvetix.yunji_app.data.store

import kotlinx.serialization.Serializable

// === 账号本地持久化 ===

@Serializable
data class SavedAccount(
    val name: String,
    val password: String,
    val email: String = "",
    val avatar: String = "",
)
