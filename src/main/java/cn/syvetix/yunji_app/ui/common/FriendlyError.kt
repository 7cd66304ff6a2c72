package cn.syvetix.yunji_app.ui.common

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Turn any [Throwable] from a network/repository call into a short Chinese
 * sentence suitable for Toast / snackbar display.
 *
 * Goals:
 * - HTTP 401 → "登录已过期，请重新登录"
 * - HTTP 403 → "没有权限（可能需要会员）"
 * - HTTP 404 → "资源不存在"
 * - HTTP 409 → "名称已存在"
 * - HTTP 429 → "操作太频繁，请稍后再试"
 * - HTTP 503 → "系统繁忙，请稍后再试"
 * - HTTP 524 → "服务器响应超时（Cloudflare 524），请稍后重试"
 * - other HTTP 5xx → "服务器开小差了，请稍后再试"
 * - SocketTimeout → "连接超时，请检查网络"
 * - UnknownHost / IO → "网络连接失败，请检查网络"
 * - Everything else → fall back to the underlying message, then a generic
 *   "操作失败".
 */
fun Throwable.toFriendlyMessage(): String = when (this) {
    is HttpException -> {
        // A failed body read yields null, so the status-code mapping below is used instead.
        val body = runCatching { this.response()?.errorBody()?.string() }.getOrNull()
        // Prefer the server-provided message if it parses.
        val serverMessage = body?.takeIf { it.isNotBlank() }?.let {
            // Try the simple `{"message":"..."}` shape.
            val idx = it.indexOf("\"message\"")
            if (idx < 0) null else {
                // Adding 9 skips the 9 characters of "message"; the next quote opens the value.
                // For {"message":"x"}, idx is 1, the search from 10 finds the quote at 11, end is
                // 13, and the result is "x".
                val colon = it.indexOf('"', idx + 9)
                if (colon < 0) null else {
                    val end = it.indexOf('"', colon + 1)
                    if (end > colon) it.substring(colon + 1, end) else null
                }
            }
        }
        // A parsed server message wins over every status mapping, including 401.
        serverMessage ?: when (code()) {
            401 -> "登录已过期，请重新登录"
            403 -> "没有权限（可能需要会员）"
            404 -> "资源不存在"
            409 -> "名称已存在"
            429 -> "操作太频繁，请稍后再试"
            503 -> "系统繁忙，请稍后再试"
            // 524 is listed before the 500..599 range because the first matching branch wins.
            524 -> "服务器响应超时（Cloudflare 524），请稍后重试"
            in 500..599 -> "服务器开小差了，请稍后再试"
            else -> "请求失败（${code()}）"
        }
    }
    is SocketTimeoutException -> "连接超时，请检查网络"
    is UnknownHostException, is IOException -> "网络连接失败，请检查网络"
    else -> message ?: "操作失败"
}
