package cn.syvetix.yunji_app.data.model

/**
 * 业务错误，message 为错误原因。
 */
class ApiException(message: String) : Exception(message)
