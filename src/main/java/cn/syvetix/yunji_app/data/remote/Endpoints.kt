/*
 * Builds image URLs by percent-encoding every part, putting them into a fixed address template and
 * passing the result through ApiClient.url; both builders share one encoded script name and differ
 * only in their query parameters.
 */
package cn.syvetix.yunji_app.data.remote

import java.net.URLEncoder

internal object Endpoints {
    internal fun encodeParam(value: String?): String {
        // A null value is sent as an empty parameter, and the '+' that URLEncoder writes for a
        // space becomes %20, so "a b" turns into "a%20b".
        return URLEncoder.encode(value ?: "", "UTF-8").replace("+", "%20")
    }

    internal fun buildProductImageUrl(gid: String, img: String): String {
        val encodedType = encodeParam("商品图片")
        val encodedGid = encodeParam(gid)
        val encodedImg = encodeParam(img)
        return ApiClient.url("https://cloud-service.example/${encodedType}.php?id=${encodedGid}&img=${encodedImg}")
    }

    internal fun buildStageImageUrl(user: String?, img: String): String {
        val encodedType = encodeParam("商品图片")
        val encodedUser = encodeParam(user)
        val encodedImg = encodeParam(img)
        return ApiClient.url("https://cloud-service.example/${encodedType}.php?stage=1&user=${encodedUser}&img=${encodedImg}")
    }
}
