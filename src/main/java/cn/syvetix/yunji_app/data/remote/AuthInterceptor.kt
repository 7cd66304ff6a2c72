/*
 * Completes marked requests with credentials read from AuthHolder when the request runs, not when
 * the call is built. intercept passes unmarked requests through, sends marked ones through
 * attachAuth, and on a 401 may renew once and resend.
 */
package cn.syvetix.yunji_app.data.remote

import cn.syvetix.yunji_app.data.AuthHolder
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// 鉴权凭证注入：为带 X-Require-Auth 标记的请求自动注入 name + token
// （表单体追加字段；非空的其它请求体追加到查询参数；无请求体时改为携带凭证的表单 POST）。
// 调用方给需鉴权的 ApiService 方法打 @Header("X-Require-Auth") 标记，由本拦截器消费并移除。
// 拦截器为同步拦截，令牌续期通过 runBlocking 阻塞等待。
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // 无 X-Require-Auth 标记的接口不注入凭证（登录/注册类）。
        if (request.header("X-Require-Auth") == null) {
            return chain.proceed(request)
        }

        // Only the header's presence is tested, so a call with requireAuth = false is still given
        // credentials.
        val response = chain.proceed(attachAuth(request))
        // 401 静默续期：非重试请求收到 401 时续期令牌并重试一次（最多一次）。
        if (response.code == 401 && request.header("X-Auth-Retry") == null) {
            val renewed = runBlocking { SessionRenewer.renewOnce() }
            if (renewed && AuthHolder.token.isNotEmpty()) {
                // The first response is closed before the second proceed so its connection is
                // released. If renewal fails or the token is empty, the 401 response goes back to
                // the caller.
                response.close()
                val retried = attachAuth(request).newBuilder().header("X-Auth-Retry", "true").build()
                return chain.proceed(retried)
            }
        }
        return response
    }

    // 注入鉴权凭证并移除 X-Require-Auth 标记（抽出以便重试时复用最新凭证）。
    fun attachAuth(request: Request): Request {
        val name = AuthHolder.name
        val token = AuthHolder.token
        val builder = request.newBuilder().removeHeader("X-Require-Auth")
        val body = request.body
        when {
            body is FormBody -> {
                val newBody = FormBody.Builder()
                for (i in 0 until body.size) {
                    newBody.addEncoded(body.encodedName(i), body.encodedValue(i))
                }
                newBody.add("name", name)
                newBody.add("token", token)
                builder.post(newBody.build())
            }
            // A bodyless Retrofit POST gets an empty body of length 0 and falls to the else
            // branch, becoming a form with only name and token.
            body != null && body.contentLength() != 0L -> {
                builder.url(
                    request.url.newBuilder()
                        .addQueryParameter("name", name)
                        .addQueryParameter("token", token)
                        .build()
                )
            }
            else -> {
                builder.post(FormBody.Builder().add("name", name).add("token", token).build())
            }
        }
        return builder.build()
    }
}
