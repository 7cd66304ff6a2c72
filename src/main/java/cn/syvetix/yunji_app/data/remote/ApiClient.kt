package cn.syvetix.yunji_app.data.remote

import app.network.JsonContentTypeInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The one HTTP client of the app: cookies, the auth and JSON interceptors, the Retrofit [api].
 * One setting, the system property `yunji.server`, points every placeholder host the code names at
 * one server; without it the hosts stay as the code names them.
 */
object ApiClient {
    private val server: String? = System.getProperty("yunji.server")?.trimEnd('/')

    /** [url] on the server of `yunji.server`: https://img-host.example/a/b → <server>/img-host.example/a/b. */
    fun url(url: String): String = server?.let { "$it/${url.substringAfter("://")}" } ?: url

    val baseUrl: String = url("https://docs-service.example") + "/"

    /** Cookies per host; cleared when the account changes. */
    val cookieStore: MutableMap<String, List<Cookie>> = java.util.concurrent.ConcurrentHashMap()

    val cookieJar: CookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookieStore.compute(url.host) { _, old ->
                old.orEmpty().filterNot { o -> cookies.any { it.name == o.name && it.domain == o.domain && it.path == o.path } } + cookies
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = cookieStore[url.host].orEmpty()
    }

    val helper = JsonContentTypeInterceptor()

    val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; explicitNulls = false }

    val okHttpClient: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        val dispatcher = Dispatcher().apply {
            maxRequests = 64
            maxRequestsPerHost = 64
        }
        OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .addInterceptor(AuthInterceptor())
            .addInterceptor(helper)
            .addInterceptor(logging)
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    val api: ApiService by lazy { retrofit.create(ApiService::class.java) }
}
