/*
 * Follows a crash report from the file system to the settings screen. The test fills the crash
 * folder with 22 old reports and triggers a crash through the driver. It then expects the folder
 * trimmed to 20, with the new report first in CrashLogs.loadCrashLogs. After logging in, it opens
 * 我的 → 设置 → 关于 → 崩溃日志, checks that the newest old report is listed by its time, and clears
 * everything.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.ui.settings.CrashLogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import java.io.File

/** An uncaught crash is written to a file, the oldest beyond 20 go, about lists them and clears them. */
@Config(qualifiers = "w360dp-h800dp")
class CrashLogTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun anUncaughtCrashIsKeptListedAndClearedInAbout() {
        val dir = File(app.filesDir, "crash").apply { deleteRecursively(); mkdirs() }
        // The names differ only in their last two digits. 22 old files plus the new crash make 23,
        // so keeping 20 drops three, 01 to 03; old[2] is the 03 file, which must be gone.
        val old = (1..22).map { File(dir, "crash_20200101_0000%02d.txt".format(it)).apply { writeText("old") } }

        val driver = AppDriver(rule)
        driver.step("crash:boom")

        val logs = CrashLogs.loadCrashLogs(app)
        assertEquals(20, dir.listFiles()!!.size)
        assertTrue(logs.first().readText().contains("IllegalStateException: boom"))
        assertFalse(old[2].exists())

        store.addAccount("alice", "secret123")
        driver.logIn("alice", "secret123")
        driver.waitFor("默认分组")
        driver.click("我的")
        driver.settle()
        driver.click("设置（4.3.1）")
        driver.click("关于")
        driver.click("崩溃日志")
        driver.waitFor("点击任意一条即可通过微信 / QQ / 邮件发送给开发者")
        // The newest old file's name, 20200101_000022, is expected on screen as 2020-01-01
        // 00:00:22.
        driver.waitFor("2020-01-01 00:00:22")

        // 清空全部 deletes the reports of both crash folders (latest_crash.txt among them).
        driver.click("清空全部")
        driver.waitFor("暂无崩溃记录")
        assertTrue(CrashLogs.getCrashDirs(app).all { it.listFiles().isNullOrEmpty() })
    }
}
