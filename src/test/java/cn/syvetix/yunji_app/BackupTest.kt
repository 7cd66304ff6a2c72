/*
 * Drives the backup centre against the test server. openBackup seeds alice, logs in through the UI
 * and goes 我的 → 备份 until 备份中心 shows. One test creates a backup and checks that the downloaded file
 * starts with the ZIP signature. The other stores an already expired backup before opening, then
 * expects the page to offer none and the store to be emptied.
 */
package cn.syvetix.yunji_app

import android.os.Environment
import cn.syvetix.yunji_app.data.model.BackupInfo
import cn.syvetix.yunji_app.data.store.BackupStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test

/** Create a backup, see its countdown, download the ZIP; an expired backup is not offered. */
class BackupTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun openBackup(): AppDriver {
        store.addAccount("alice", "secret123")
        val driver = AppDriver(rule)
        driver.logIn("alice", "secret123")
        driver.waitFor("默认分组")
        driver.click("我的")
        driver.settle()
        driver.click("备份")
        driver.waitFor("备份中心")
        return driver
    }

    @Test
    fun createABackupAndDownloadItsZip() {
        val driver = openBackup()
        driver.click("创建备份")
        driver.waitFor("剩余有效期")
        driver.click("下载备份（ZIP）")
        driver.waitFor("已开始下载")

        driver.finishDownloads()
        // single fails when there are no .zip files or more than one, so exactly one download is
        // required.
        val zip = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .listFiles()!!.single { it.name.endsWith(".zip") }.readBytes()
        assertEquals("PK", String(zip, 0, 2))
    }

    @Test
    fun anExpiredBackupIsNotOfferedAndIsCleared() {
        // validSeconds = 0 makes the backup expired as soon as the page reads it, and it is saved
        // before login so the first visit sees it.
        runBlocking { BackupStore(app).save(BackupInfo(zipName = "old.zip", validSeconds = 0)) }
        val driver = openBackup()
        driver.waitFor("暂无有效备份")
        assertNull(runBlocking { BackupStore(app).load() })
    }
}
