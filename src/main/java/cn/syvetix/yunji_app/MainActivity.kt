/*
 * Hosts the app's Compose UI and routes incoming intents into shared holders before anything is
 * drawn. onCreate and onResume ask the window for the fastest display mode. onCreate and
 * onNewIntent both put share streams into ShareIntake and invite codes into DeepLink. onCreate
 * then reads the saved theme synchronously to paint the window background, and lets settings flows
 * drive YunjiTheme around AppNav. onActivityResult passes results to the QQ share listener when
 * one is set.
 */
package cn.syvetix.yunji_app

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tencent.tauth.Tencent
import cn.syvetix.yunji_app.data.DeepLink
import cn.syvetix.yunji_app.data.store.ThemeModePref
import cn.syvetix.yunji_app.ui.share.ShareIntake
import cn.syvetix.yunji_app.ui.theme.createColorScheme
import cn.syvetix.yunji_app.navigation.AppNav
import cn.syvetix.yunji_app.ui.theme.YunjiTheme
import kotlinx.coroutines.runBlocking

class MainActivity : ComponentActivity() {

    /** 应用最高刷新率（优先选择与当前分辨率一致的模式） */
    private fun applyHighestRefreshRate() {
        // Any exception from the display APIs is swallowed, so the refresh rate is only a
        // preference and the window keeps its current mode on failure.
        runCatching {
            val metrics = resources.displayMetrics
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.display
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay
            } ?: return
            val modes = display.supportedModes ?: return
            // Only modes at the current pixel size are preferred, so a faster mode never also
            // changes resolution: with 1080x2400 at 60 and 120 Hz and 1440x3200 at 120 Hz,
            // 1080x2400 at 120 Hz is chosen.
            val sameResModes = modes.filter {
                it.physicalWidth == metrics.widthPixels && it.physicalHeight == metrics.heightPixels
            }
            // If no mode matches the current size, the fastest mode of any size is used; an empty
            // mode list ends the method.
            val best = sameResModes.maxByOrNull { it.refreshRate }
                ?: modes.maxByOrNull { it.refreshRate }
                ?: return
            // The attributes are assigned back to the window because changing the fields alone
            // does not apply them.
            window.attributes = window.attributes.apply {
                preferredDisplayModeId = best.modeId
                preferredRefreshRate = best.refreshRate
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is requested again on every resume, as well as in onCreate.
        applyHighestRefreshRate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is passed on only while a QQ share listener is set, and any exception from
        // the SDK is ignored.
        super.onActivityResult(requestCode, resultCode, data)
        // 将结果转发给 QQ 分享回调
        QQShareManager.shareListener?.let { listener ->
            runCatching { Tencent.onActivityResultData(requestCode, resultCode, data, listener) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyHighestRefreshRate()
        // A VIEW intent can pass through both handlers: the share handler skips links with the
        // syvetix scheme, and the invite handler only reads the invite query parameter.
        handleShareIntent(intent)
        handleInviteIntent(intent)
        val app = application as YunjiApplication

        // 同步读取已保存的主题，用于设置窗口背景色
        var initialThemeMode = ThemeModePref.SYSTEM
        var initialColorIndex = 0
        // runBlocking holds the main thread until both reads finish. If a read throws, later
        // values keep their defaults (SYSTEM and index 0), and the window background is not set.
        runCatching {
            runBlocking {
                initialThemeMode = app.settingsStore.getThemeMode()
                initialColorIndex = app.settingsStore.getThemeColorIndex()
            }
            // This repeats the dark-mode choice made in setContent, so the window background
            // matches the first composed frame.
            val isDarkForWindow = when (initialThemeMode) {
                ThemeModePref.DARK -> true
                ThemeModePref.LIGHT -> false
                ThemeModePref.SYSTEM -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            window.setBackgroundDrawable(
                ColorDrawable(createColorScheme(initialColorIndex, isDarkForWindow).background.toArgb())
            )
        }

        setContent {
            // The values read synchronously become the initial state, so the first frame uses the
            // same theme as the window background.
            val themeMode by app.settingsStore.themeMode.collectAsStateWithLifecycle(initialValue = initialThemeMode)
            val colorIndex by app.settingsStore.themeColorIndex.collectAsStateWithLifecycle(initialValue = initialColorIndex)
            val isDark = when (themeMode) {
                ThemeModePref.LIGHT -> false
                ThemeModePref.DARK -> true
                // LocalConfiguration makes this recompose when the system night mode changes while
                // the mode is SYSTEM.
                ThemeModePref.SYSTEM -> (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            YunjiTheme(darkTheme = isDark, presetIndex = colorIndex) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    AppNav(
                        repository = app.authRepository,
                        profileRepository = app.profileRepository,
                        sessionReady = app.loggedIn,
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Activity 被复用时 onCreate 不会执行，在此处理新的 intent
        handleShareIntent(intent)
        handleInviteIntent(intent)
    }

    companion object {
        /** 处理邀请深链，从 intent data 中取 invite 参数存入 DeepLink */
        private fun handleInviteIntent(intent: Intent?) {
            // A missing intent, action, data or parameter leaves any pending invite code
            // unchanged.
            if (intent?.action != Intent.ACTION_VIEW) return
            val data = intent.data ?: return
            val code = data.getQueryParameter("invite") ?: return
            // An input of " ab12x " is stored as "AB12X". A blank value is ignored and does not
            // clear a code already pending.
            if (code.isNotBlank()) DeepLink.pendingInviteCode = code.trim().uppercase()
        }

        /** 处理系统分享（图片分享到云迹），解析 Uri 写入 ShareIntake；也由 onNewIntent 调用 */
        private fun handleShareIntent(intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                Intent.ACTION_SEND -> {
                    // A missing stream gives an empty list, and an empty list never overwrites the
                    // current share items.
                    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    val list = if (uri != null) listOf(uri.toString()) else emptyList()
                    if (list.isNotEmpty()) ShareIntake.shareItems.value = list
                }
                Intent.ACTION_SEND_MULTIPLE -> {
                    val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    val list = uris?.map { it.toString() } ?: emptyList()
                    if (list.isNotEmpty()) ShareIntake.shareItems.value = list
                }
                Intent.ACTION_VIEW -> {
                    val uri = intent.data ?: return
                    // 排除云迹自己的邀请链接，避免与分享混淆
                    if (uri.scheme == "syvetix") return
                    val type = intent.type
                    // An intent with no type is accepted. A type such as video/mp4 is rejected,
                    // while image/png passes.
                    if (type != null && !type.startsWith("image/")) return
                    ShareIntake.shareItems.value = listOf(uri.toString())
                }
            }
        }
    }
}
