/*
 * Backs many unrelated no-argument providers with one class: invoke returns whatever the branch
 * chosen by switchOn builds, from Compose state holders and view models to repositories over
 * ApiClient.api() and parts of the network stack. Branches 13 to 15 form a chain: one builds a
 * configured OkHttpClient, one builds a Retrofit over ApiClient.okHttpClient, and one creates an
 * ApiService from ApiClient.retrofit, so each depends on ApiClient values the others can supply.
 */
package app.lambdas

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.remote.ApiService
import cn.syvetix.yunji_app.data.remote.AuthInterceptor
import cn.syvetix.yunji_app.data.repository.CoinRepository
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.data.repository.MallRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.data.repository.TradeRepository
import cn.syvetix.yunji_app.ui.editor.SellerLiveView
import cn.syvetix.yunji_app.ui.editor.SellerLiveViewArgs
import cn.syvetix.yunji_app.ui.invite.InviteViewModel
import cn.syvetix.yunji_app.ui.keys.KeysViewModel
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel
import cn.syvetix.yunji_app.ui.theme.presets

import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.JsonElementSerializer

import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Shared body of several no-argument lambdas (state factories, repository and network providers), chosen by switchOn
class ProvidersLambda(val switchOn: Int): Function0<Any?> {
    override operator fun invoke(): Any? = when (switchOn) {
        0 -> mutableStateOf(value = true)
        1 -> mutableIntStateOf(value = 0)
        2 -> mutableIntStateOf(value = 0)
        3 -> MyGoodsViewModel.create()
        4 -> presets[0].dark
        5 -> OkHttpClient()
        // Branches 6 and 22 return null, 23 returns Unit and 24 returns true, so callers of those
        // branches must expect these constants rather than a built object.
        6 -> null
        7 -> CoinRepository(ApiClient.api())
        8 -> MallRepository(ApiClient.api())
        9 -> TradeRepository(ApiClient.api())
        10 -> ProfileRepository(ApiClient.api())
        11 -> DocsRepository(ApiClient.api())
        12 -> ImagesRepository(ApiClient.api())
        13 -> {
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            val dispatcher: Dispatcher = Dispatcher()
            // OkHttp's default per-host limit is 5; raising both caps to 64 lets up to 64 calls
            // run at once, even when they all go to one host.
            dispatcher.maxRequests = 64
            dispatcher.maxRequestsPerHost = 64
            // Application interceptors run in the order they are added, so AuthInterceptor and
            // ApiClient.helper act first and the logging interceptor sees the request last; at
            // level NONE it records nothing.
            builder.dispatcher(dispatcher)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .cookieJar(ApiClient.cookieJar)
                .addInterceptor(AuthInterceptor())
                .addInterceptor(ApiClient.helper)
                .addInterceptor(logging)
                .build()
        }
        // Relative paths in ApiService resolve against this fixed base URL, and JSON bodies are
        // converted with ApiClient.json.
        14 -> Retrofit.Builder()
            .baseUrl("https://docs-service.example")
            .client(ApiClient.okHttpClient)
            .addConverterFactory(ApiClient.json.asConverterFactory("application/json".toMediaType()))
            .build()
        15 -> ApiClient.retrofit.create(ApiService::class.java)
        16 -> {
            // Takes the pending view once, so it is not shown again
            val pending = SellerLiveViewArgs.pending
            if (pending != null) {
                SellerLiveViewArgs.pending = null
            }
            // When nothing was pending, the state starts at null.
            mutableStateOf<SellerLiveView?>(pending)
        }
        17 -> JsonElementSerializer.b()
        18 -> JsonElementSerializer.c()
        19 -> JsonElementSerializer.d()
        20 -> JsonElementSerializer.e()
        21 -> JsonElementSerializer.f()
        22 -> null
        23 -> Unit
        24 -> true
        // Branches 1, 2 and 25 each return a fresh int state at 0, and branches 0, 26 and 27 each
        // return a fresh boolean state at true.
        25 -> mutableIntStateOf(value = 0)
        26 -> mutableStateOf(value = true)
        27 -> mutableStateOf(value = true)
        28 -> InviteViewModel.create()
        else -> KeysViewModel.create()
    }
}
