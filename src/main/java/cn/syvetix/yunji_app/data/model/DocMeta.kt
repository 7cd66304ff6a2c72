package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 文档元数据
 */
@Serializable
data class DocMeta(
    val title: String,
    @SerialName("总访问量") val totalViews: Int = 0,
    @SerialName("今日访问量") val todayViews: Int = 0,
    @SerialName("html_access") val htmlAccess: String = "",
    @SerialName("is_private") val isPrivate: Boolean = false,
    @SerialName("time_formatted") val timeFormatted: String = "",
) {
    /** html_access 不为空时为 true */
    val htmlOnly: Boolean get() = htmlAccess.isNotEmpty()
}
