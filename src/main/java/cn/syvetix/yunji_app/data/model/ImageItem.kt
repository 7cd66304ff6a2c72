/*
 * Serializable image name and modification time, defaulting to empty text and zero.
 */
package cn.syvetix.yunji_app.data.model

import cn.syvetix.yunji_app.data.remote.ApiClient
import kotlinx.serialization.Serializable

@Serializable
data class ImageItem(
    val image: String = "",
    val modTime: Long = 0
) {
    /** 拼接完整图片 URL */
    fun url(user: String): String = ApiClient.url("https://img-host.example/$user/$image")
}
