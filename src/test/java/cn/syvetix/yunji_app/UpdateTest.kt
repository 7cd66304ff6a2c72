/*
 * Covers the update offer on home. The store publishes 4.3.2 with code 435, and home must show it
 * after login. The download is finished by finishDownloads. The file in the public Downloads
 * directory named store.apkName must then equal store.apk byte for byte. Installing shows as an
 * ACTION_VIEW intent with the package-archive type. A forced update hides 稍后 and stays after back.
 * A file already present with wrong content fails the check and is replaced by a new download.
 */
package cn.syvetix.yunji_app

import android.content.Intent
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Home offers a newer version; it is downloaded, its MD5 checked, then installed. */
class UpdateTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * A getter, recomputed on each use, pointing where the app saves the download.
     */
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
        // Install permission is granted before the tap so the flow can reach the install intent.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        driver.click("立即更新")
        driver.waitFor("下载中…")

        driver.finishDownloads()
        assertEquals(store.apk.toList(), installer.readBytes().toList())
        rule.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    }

    @Test
    fun aForcedUpdateStaysAndATamperedInstallerIsRefused() {
        store.publishUpdate(435, "4.3.2", true, listOf("重要安全更新"))
        // Written before home opens, so the app finds a file there whose content differs from
        // store.apk.
        installer.apply { parentFile!!.mkdirs() }.writeText("not the installer")
        val driver = home()
        // A forced offer has no 稍后 choice, and back does not dismiss it.
        assertFalse(driver.texts().contains("稍后"))
        driver.back()
        driver.settle()
        driver.waitFor("此版本为强制更新，更新后才能继续使用")

        driver.click("安装")
        driver.waitFor("安装包校验失败，请删除后重新下载")
        // The refused file is removed, so the next tap downloads the installer again.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        driver.click("立即更新")
        driver.waitFor("下载中…")
        driver.finishDownloads()
        assertEquals(store.apk.toList(), installer.readBytes().toList())
    }
}
