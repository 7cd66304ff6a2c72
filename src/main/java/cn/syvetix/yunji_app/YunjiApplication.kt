/*
 * Application subclass that builds the app's repositories and settings store lazily, starts
 * background startup work, wires the QQ and WeChat SDK entry points and the session renewal
 * action, and serves as Coil's image loader factory. onCreate installs the crash handler before
 * anything else. It then launches session restore and editor warm-up on an IO scope whose
 * SupervisorJob keeps one failed child from cancelling the other. loggedIn exposes a flag that
 * flips once restore has finished.
 */
package cn.syvetix.yunji_app

import android.app.Application
import cn.syvetix.yunji_app.data.remote.SessionRenewer
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.editor.TextMateWarmup
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.startup.CrashReporter
import app.startup.ServiceFactory
import cn.syvetix.yunji_app.data.repository.DocsRepository

class YunjiApplication : Application(), ImageLoaderFactory {
    /**
     * The ServiceFactory result is cast on first access; a result of another type throws
     * ClassCastException there.
     */
    val authRepository: AuthRepository by lazy { ServiceFactory(this, 4)() as AuthRepository }

    val profileRepository by lazy {
        ProfileRepository(ApiClient.api)
    }

    val docsRepository by lazy { DocsRepository(ApiClient.api) }

    val settingsStore: SettingsStore by lazy { ServiceFactory(this, 1)() as SettingsStore }

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _loggedIn = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> = _loggedIn.asStateFlow()

    override fun onCreate() {
        super.onCreate()
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous default handler is passed to CrashReporter, so it stays reachable after the
        // replacement.
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter(this, defaultHandler))
        
        applicationScope.launch {
            kotlin.runCatching { authRepository.restoreSession() }
            // runCatching keeps a failed restore from ending the coroutine early, so this
            // assignment runs whether restoreSession returns or throws.
            _loggedIn.value = true
        }
        applicationScope.launch {
            runCatching { TextMateWarmup.warmUp(this@YunjiApplication) }
        }
        // The WeChat handle is created and registered only when none exists yet.
        if (WeChatShareManager.api == null) {
            WeChatShareManager.api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", true)?.apply {
                registerApp("YOUR_WECHAT_APP_ID")
            }
        }
        QQShareManager.initTencent(this)
        // Keeps the current failure handler and only replaces the renew action
        SessionRenewer.onFailure = SessionRenewer.onFailure
        // The lambda reads authRepository lazily, so the repository is built on the first renewal,
        // not here.
        SessionRenewer.renewAction = { authRepository.relogin() }
    }

    /**
     * Coil calls this to obtain the app-wide loader.
     */
    override fun newImageLoader(): ImageLoader = buildImageLoader()

    fun buildImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).apply {
            memoryCache { ServiceFactory(this@YunjiApplication, 0)() as MemoryCache }
            diskCache { ServiceFactory(this@YunjiApplication, 3)() as DiskCache }
            crossfade(150)
            // With this set, Coil's disk cache ignores HTTP cache headers; the crossfade above
            // runs for 150 ms.
            respectCacheHeaders(false)
        }.build()
    }

    companion object {
        const val INIT_VALUE = 0

        // Keeps the 20 crash logs with the highest names and deletes the rest
        fun pruneCrashLogs(application: YunjiApplication, dir: File?) {
            // A null directory returns at once; a failed listing or a failed delete inside
            // runCatching ends quietly.
            val directory = dir ?: return
            runCatching {
                val stale = directory.listFiles(
                    object : FileFilter {
                        override fun accept(pathname: File): Boolean = pathname.isFile
                    }
                )?.sortedByDescending { it.name }?.drop(20)
                stale.orEmpty().forEach { it.delete() }
            }
        }
    }
}
