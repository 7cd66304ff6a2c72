/*
 * Fetches the donor list as JSON on the IO dispatcher and maps each object to a Donor, accepting
 * several alternative key names per field. A missing field becomes an empty string or a zero
 * amount, and entries with neither a positive amount nor a nickname are dropped.
 */
package cn.syvetix.yunji_app.ui.about

import cn.syvetix.yunji_app.data.remote.ApiClient
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal suspend fun loadDonors(): List<Donor> = withContext(Dispatchers.IO) {
    val encoded = URLEncoder.encode("备份.json", "UTF-8")
    val raw = URL(ApiClient.url("https://files.example/data/$encoded")).openStream()
        .bufferedReader().use { it.readText() }
    val root = Json.parseToJsonElement(raw)
    // A root that is not a JSON array yields an empty list instead of an error.
    if (root !is JsonArray) return@withContext emptyList<Donor>()
    root.mapNotNull { el ->
        val o = el.jsonObject
        // First non-blank value among the given keys
        fun firstNonBlank(vararg ks: String): String? = ks.firstNotNullOfOrNull { k ->
            o[k]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
        }
        // Only digits and dots of the amount are kept before parsing, so "¥12.50" becomes 12.5,
        // while "1.2.3" fails to parse and falls back to 0.0.
        Donor(
            avatar = firstNonBlank("头像", "头像url", "avatar", "img", "image").orEmpty(),
            nick = firstNonBlank("昵称", "nick", "name").orEmpty(),
            qq = firstNonBlank("QQ号", "qq", "QQ").orEmpty(),
            amount = (firstNonBlank("金额", "amount", "money") ?: "0")
                .filter { it.isDigit() || it == '.' }
                .toDoubleOrNull() ?: 0.0,
        )
    }.filter { it.amount > 0 || it.nick.isNotBlank() }
}
