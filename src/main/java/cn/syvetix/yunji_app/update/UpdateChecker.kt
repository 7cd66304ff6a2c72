/*
 * Fetches a remote JSON update config over HTTP, parses it into UpdateInfo, and compares it with
 * the installed version to decide whether an update is offered and whether it is forced. check
 * runs on the IO dispatcher. It returns null for any exception, a non-success response, a blank
 * body, an invalid config, or a version that is not newer than the installed one. parseUpdateInfo
 * accepts the change list either as a JSON array or as one newline-separated string. The shared
 * Json instance ignores unknown keys, so extra config fields do not break parsing.
 */
package cn.syvetix.yunji_app.update

import cn.syvetix.yunji_app.data.remote.ApiClient
import android.content.Context
import android.os.Build
import java.util.concurrent.TimeUnit
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

object UpdateChecker {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * 拉取远程配置文件（OkHttp + kotlinx.serialization）
     */
    suspend fun check(context: Context): UpdateCheckResult? = withContext(Dispatchers.IO) {
        try {
            // A new client is built on every call, with 10-second connect and read timeouts.
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
            val request = Request.Builder()
                .url(ApiClient.url("https://updates.example/app/%E8%BF%9C%E7%A8%8B%E6%9B%B4%E6%96%B0.txt"))
                .build()
            val resp = client.newCall(request).execute()
            // use closes the response; a non-success status gives null, which the blank check
            // below turns into a null result.
            val body = resp.use { if (it.isSuccessful) it.body?.string() else null }

            if (body.isNullOrBlank()) return@withContext null

            val info = parseUpdateInfo(body) ?: return@withContext null

            // 比较版本号
            val (currentCode, currentVersionName) = getCurrentVersion(context)
            // An equal or older remote code means no update; for example, remote 12 against
            // installed 12 returns null.
            if (info.versionCode <= currentCode) return@withContext null

            // force is true when the config sets it or the installed code is below the minimum
            // compatible code, e.g. installed 5 with minimum 8. A missing minimum parses as 0, so
            // it never forces.
            UpdateCheckResult(
                info = info,
                force = info.forceUpdate || currentCode < info.minVersionCode,
                currentCode = currentCode,
                currentVersionName = currentVersionName,
            )
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 解析远程配置文本；解析失败、缺少下载链接或版本号无效时返回 null
     */
    private fun parseUpdateInfo(text: String): UpdateInfo? {
        return try {
            // 手动解析为 JsonObject，兼容字符串和数组两种格式
            val obj = json.parseToJsonElement(text) as? JsonObject ?: return null

            // 解析更新内容（支持 String 和 JsonArray 两种格式）
            val contentList: List<String> = obj["更新内容"]?.let { element ->
                when (element) {
                    is JsonArray -> element.mapNotNull { item ->
                        item.jsonPrimitive.content.trim().takeIf {
                            // Array entries that are empty or equal one of the two heading strings
                            // are dropped.
                            it.isNotEmpty() && it != "本次更新内容" && it != "更新内容"
                        }
                    }
                    else -> {
                        val str = element.jsonPrimitive.content
                        if (str.isBlank()) emptyList()
                        else str.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
                    }
                }
            } ?: emptyList()

            val info = UpdateInfo(
                obj.getStringField("应用名称"),
                obj.getStringField("包名"),
                obj["当前版本号"]?.jsonPrimitive?.longOrNull ?: 0L,
                obj.getStringField("当前版本名"),
                obj["最低兼容版本"]?.jsonPrimitive?.longOrNull ?: 0L,
                obj.getStringField("更新标题"),
                contentList,
                obj["强制更新"]?.jsonPrimitive?.booleanOrNull == true,
                obj.getStringField("下载直链"),
                obj.getStringField("文件大小"),
                obj.getStringField("MD5校验"),
                obj.getStringField("更新时间"),
            )

            // A missing or non-numeric version code has become 0 and is rejected here, as is an
            // empty download URL.
            if (info.downloadUrl.isEmpty() || info.versionCode <= 0) null else info
        } catch (_: Exception) {
            null
        }
    }

    fun getCurrentVersion(context: Context): Pair<Long, String> {
        return try {
            val pkg = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from Android 9; earlier versions only have the int
            // versionCode.
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pkg.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                pkg.versionCode.toLong()
            }
            code to (pkg.versionName ?: "")
        } catch (_: Exception) {
            // When the lookup fails, the code is reported as 0, so any remote config that passed
            // parsing counts as newer.
            0L to ""
        }
    }

    /**
     * A missing key gives an empty string. A nested object or array makes jsonPrimitive throw, and
     * the catch in parseUpdateInfo turns that into null.
     */
    private fun JsonObject.getStringField(key: String): String =
        this[key]?.jsonPrimitive?.content ?: ""
}
