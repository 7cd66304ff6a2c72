/*
 * Relabels any 200 response whose Content-Type lacks "json" as UTF-8 JSON; other responses and all
 * bodies pass through untouched.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 轻量 OkHttp 拦截器：当响应状态码为 200 且 Content-Type 非 json 时，强制替换为 json。
 */
class JsonContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val resp = chain.proceed(req)
        if (resp.code != 200) return resp
        // A missing header reads as empty and so is replaced too.
        val contentType = resp.header("Content-Type").orEmpty()
        if (contentType.contains("json", ignoreCase = true)) return resp
        return resp.newBuilder()
            .header("Content-Type", "application/json; charset=utf-8")
            .build()
    }
}
