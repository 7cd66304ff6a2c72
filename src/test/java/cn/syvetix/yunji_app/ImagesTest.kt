/*
 * Drives the image host's tab at 360×800dp against alice's image map in the stub store. start()
 * logs alice in and opens 图片. Tests then act on a cell by pressing, holding or swiping it.
 * Afterwards they check both the store's map, read fresh through images, and the texts on screen.
 * The upload and rename steps are polled, because the store changes after the presses return.
 */
package cn.syvetix.yunji_app

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import androidx.compose.ui.test.hasContentDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store
import java.io.File

/** The image host's list, and the full-screen preview. */
@Config(qualifiers = "w360dp-h800dp")
class ImagesTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * A getter, so each read fetches alice's current map; getValue throws if alice has not been
     * added yet.
     */
    private val images get() = store.accounts.getValue("alice").images

    private fun start(): AppDriver = AppDriver(rule).apply {
        logIn("alice", "secret123")
        waitFor("默认分组")
        click("图片")
        settle()
    }

    @Test
    fun imageIsUploadedRenamedSavedLinkedAndDeleted() {
        store.addAccount("alice", "secret123")
        val app = start()
        // A real 4×4 red PNG is written, so the picked file is a decodable image.
        val picked = File(this.app.cacheDir, "cat.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        app.click("添加图片")
        app.pick(picked)
        rule.waitUntil(10_000) { images.size == 1 }
        val uploaded = images.keys.single()
        // Only the ending is checked, since the stored name may carry more before "cat.png".
        assertTrue(uploaded, uploaded.endsWith("cat.png"))

        // A name with a path in it is refused; the extension is kept on a good one.
        app.hold("cat.png")
        app.click("重命名")
        app.type("新名称（扩展名 .png 将保留）", "../x")
        app.click("确定")
        app.waitFor("名称不能包含")
        // The refused name leaves the store's keys as they were.
        assertEquals(setOf(uploaded), images.keys)
        // Waits until the error text is gone before holding the image again.
        rule.waitUntil(10_000) { app.texts().none { it.startsWith("名称不能包含") } }
        app.hold("cat.png")
        app.click("重命名")
        app.type("新名称（扩展名 .png 将保留）", "kitty")
        app.click("确定")
        // The typed "kitty" keeps the .png extension, giving "kitty.png".
        rule.waitUntil(10_000) { images.keys == setOf("kitty.png") }
        app.waitFor("已重命名")

        app.hold("kitty.png")
        app.click("复制链接")
        app.waitFor("链接已复制")
        // The first item of the primary clip holds the copied link.
        val clip = (this.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("img-host.example/alice/kitty.png"))
        app.click("保存到本地")
        app.waitFor("已保存到相册")
        // Lists the display names in the external images collection; the saved copy's name must
        // begin with "kitty".
        val saved = this.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertTrue(saved.toString(), saved.any { it.startsWith("kitty") })

        // The first 删除 asks, and the second confirms.
        app.click("删除")
        app.click("删除")
        app.waitFor("还没有图片")
        assertTrue(images.isEmpty())
    }

    @Test
    fun previewOpensFromTheListAndDeletesAfterClosing() {
        store.addAccount("alice", "secret123").images["dog.png"] = Store.Image("dog.png", ByteArray(8), System.currentTimeMillis())
        val app = start()

        // Pressing the cell opens the full-screen preview, which hides the home's group text.
        app.click("dog.png")
        app.waitFor("dog.png")
        assertTrue("默认分组" !in app.texts())
        // The delete is confirmed in the preview and runs once it has closed.
        app.click("删除")
        app.click("删除")
        rule.waitUntil(10_000) { images.isEmpty() }
        app.waitFor("还没有图片")
    }

    @Test
    fun aSwipedCellDeletesTheImageItShows() {
        store.addAccount("alice", "secret123").images.apply {
            // a.png and b.png are given created times 1000 and 2000.
            put("a.png", Store.Image("a.png", ByteArray(8), 1_000))
            put("b.png", Store.Image("b.png", ByteArray(8), 2_000))
        }
        val app = start()
        // A leftward swipe on a.png's cell deletes a.png only; the wait also needs its cell gone
        // from the screen.
        app.swipe("a.png", toLeft = true)
        rule.waitUntil(10_000) { images.keys == setOf("b.png") && rule.onAllNodes(hasContentDescription("a.png")).fetchSemanticsNodes().isEmpty() }
        // b.png now shows in the first cell, where a.png was.
        app.swipe("b.png", toLeft = true)
        rule.waitUntil(10_000) { images.isEmpty() }
    }
}
