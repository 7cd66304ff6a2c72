package cn.syvetix.yunji_app

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Images shared into the app are uploaded to the image host and show on the 图片 tab. */
@Config(qualifiers = "w360dp-h800dp")
class ShareUploadTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun png(name: String, color: Int): File = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun start(): AppDriver = AppDriver(rule).apply {
        store.addAccount("alice", "secret123")
        logIn("alice", "secret123")
        waitFor("默认分组")
        settle()
    }

    @Test
    fun sharedImagesAreUploadedAndCopiedAsMarkdown() {
        val app = start()
        app.click("图片")
        app.waitFor("还没有图片，点右下角上传")
        app.share(listOf(png("red.png", Color.RED), png("blue.png", Color.BLUE)))
        app.waitFor("上传到图床（2 张）")
        // The second upload starts from the main thread once the first has answered: the main looper turns meanwhile.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); store.accounts.getValue("alice").images.size == 2 }
        app.waitFor("复制 Markdown")
        rule.waitUntil(10_000) { app.texts().count { it.contains("cdn.example/alice/") } == 2 }
        app.click("复制 Markdown")
        val clip = (this.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(2, clip.lines().size)
        // Each line carries the picture's file name as its alt text.
        assertTrue(clip, clip.lines().all { Regex("!\\[share_\\d+_(red|blue)\\.png]\\(.*/alice/.*\\)").matches(it) })

        // Back on the 图片 tab, which was empty, the shared images show (once the copy's notice, which
        // covers the top bar, has gone).
        rule.waitUntil(10_000) { "Markdown 已复制" !in app.texts() }
        app.click("关闭")
        store.accounts.getValue("alice").images.keys.forEach { name ->
            rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(name, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun uploadsRefusedByTheRateLimitWaitAndTryAgain() {
        // The limit of 3 uploads per window, with a window of 2 s here.
        store.uploadWindowMillis = 2_000
        val app = start()
        app.share((1..4).map { png("p$it.png", Color.GREEN) })
        app.waitFor("上传到图床（4 张）")
        app.waitFor("秒后自动重试")
        // The countdown runs on the main thread's clock, which Robolectric moves only when told: it is
        // moved along with the real time that the server counts in.
        val end = System.currentTimeMillis() + 20_000
        while (store.accounts.getValue("alice").images.size < 4 && System.currentTimeMillis() < end) {
            rule.runOnUiThread { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) }
            Thread.sleep(300)
        }
        assertEquals(4, store.accounts.getValue("alice").images.size)
    }
}
