package cn.syvetix.yunji_app

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Job 18: home offers a newer version; it is downloaded, its MD5 checked, then installed. */
class UpdateTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val installer get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), store.apkName)

    private fun home(): AppDriver {
        store.addAccount("alice", "secret123")
        val driver = AppDriver(rule)
        driver.logIn("alice", "secret123")
        driver.waitFor("发现新版本 4.3.2")
        return driver
    }

    @Test
    fun aNewerVersionIsDownloadedCheckedAndInstalled() {
        store.publishUpdate(435, "4.3.2", false, listOf("修复若干问题"))
        val driver = home()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        driver.click("立即更新")
        driver.waitFor("下载中…")

        // The system downloader finishes: the installer the server serves lands in Downloads.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = shadowOf((0L..100L).firstNotNullOf { downloads.getRequest(it) })
        installer.apply { parentFile!!.mkdirs() }.writeBytes(store.apk)
        assertEquals("${store.root}/downloads.example/app/${store.apkName}", request.uri.toString())
        request.status = DownloadManager.STATUS_SUCCESSFUL

        // The sheet checks the download every half second.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW
        }
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    }

    @Test
    fun aForcedUpdateStaysAndATamperedInstallerIsRefused() {
        store.publishUpdate(435, "4.3.2", true, listOf("重要安全更新"))
        installer.apply { parentFile!!.mkdirs() }.writeText("not the installer")
        val driver = home()
        assertFalse(driver.texts().contains("稍后"))
        driver.back()
        driver.settle()
        driver.waitFor("此版本为强制更新，更新后才能继续使用")

        driver.click("安装")
        driver.waitFor("安装包校验失败，请删除后重新下载")
    }
}
