package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 第三方绑定 API 响应数据类（接收 QQ 和微信的绑定状态、昵称及头像地址）
 */
@Serializable
data class ThirdPartyBindData(
    @SerialName("qq_bound")
    val qqBound: Boolean = false,
    @SerialName("qq_nickname")
    val qqNickname: String = "",
    @SerialName("qq_figureurl")
    val qqFigureUrl: String = "",
    @SerialName("wechat_bound")
    val wechatBound: Boolean = false,
    @SerialName("wechat_nickname")
    val wechatNickname: String = "",
    @SerialName("wechat_figureurl")
    val wechatFigureUrl: String = ""
)
