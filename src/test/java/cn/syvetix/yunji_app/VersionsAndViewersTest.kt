/*
 * Drives the app against the in-memory store to check a document's local versions, the read-only
 * view of a bought document and a buyer's own copy. Each UI test fills the store with accounts and
 * documents before it logs in through AppDriver. start() waits for a v.md listing, so the
 * bought-copy test logs in by itself, because alice has no v.md there. One test calls
 * DocVersionStore directly, without the UI.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.store.DocVersionStore
import cn.syvetix.yunji_app.ui.editor.SellerLiveView
import cn.syvetix.yunji_app.ui.editor.SellerLiveViewArgs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store

/** A document's local versions, the read-only view of a bought document, and the buyer's own copy. */
@Config(qualifiers = "w360dp-h800dp")
class VersionsAndViewersTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * Needs alice to own v.md already; settle lets the list finish loading before a test clicks
     * anything.
     */
    private fun start(): AppDriver = AppDriver(rule).apply {
        logIn("alice", "secret123")
        waitFor("v.md")
        settle()
    }

    @Test
    fun versionIsPreviewedRestoredIntoTheEditorAndTheServerThenAllCleared() {
        store.addAccount("alice", "secret123").docs["v.md"] = store.Doc("v.md", Store.DEFAULT_GROUP).apply { content = "new text" }
        // Stores one local version, "old", while the server holds "new text", so the history entry
        // to restore differs from the text that is opened.
        runBlocking { DocVersionStore(app).add("v.md", "old") }
        val app = start()

        app.click("v.md")
        app.waitFor("new text")
        app.click("立即保存")
        app.click("历史版本")
        // "3 字" is the entry for "old", which is three characters long.
        app.waitFor("3 字")
        app.click("3 字")
        app.click("恢复此版本")
        // Back in the editor with the restored text, which the server holds too.
        rule.waitUntil(10_000) { app.codeEditor().text.toString() == "old" }
        // Restoring also writes the text to the server's copy, not only to the editor.
        assertEquals("old", store.accounts.getValue("alice").docs.getValue("v.md").content)

        app.click("立即保存")
        app.click("历史版本")
        app.waitFor("3 字")
        // 清空 confirms the clear, and the list then shows its empty text.
        app.click("清空历史版本")
        app.click("清空")
        app.waitFor("暂无历史版本")
    }

    @Test
    fun versionStoreKeepsTheTwentyNewestAndSkipsARepeat() {
        val versions = DocVersionStore(app)
        runBlocking {
            (1..21).forEach { versions.add("d", "text $it") }
            versions.add("d", "text 21")
        }
        val kept = runBlocking { versions.list("d") }
        assertEquals(20, kept.size)
        assertEquals("text 21", kept.first().content)
        assertFalse(kept.any { it.content == "text 1" })
    }

    @Test
    fun boughtDocumentOpensReadOnlyWithTheSellersTextAndOthersStayEditable() {
        store.addAccount("alice", "secret123").docs["v.md"] = store.Doc("v.md", Store.DEFAULT_GROUP).apply { content = "mine" }
        store.addAccount("bob", "secret456").docs["菜谱"] = store.Doc("菜谱", Store.DEFAULT_GROUP).apply { content = "红烧肉" }
        store.goods["G1"] = store.Goods("G1", "bob", "菜谱").apply { title = "家常菜谱"; buyers += "alice" }
        val app = start()

        // What the 查看文档 buttons of goods detail and trades hand over (EditorLiveNavigator).
        SellerLiveViewArgs.liveView = SellerLiveView("G1", "菜谱", "家常菜谱")
        app.click("v.md")
        app.waitFor("卖家实时文档 · 只读")
        rule.waitUntil(10_000) { app.codeEditor().text.toString() == "红烧肉" }
        assertTrue(app.texts().contains("家常菜谱"))
        assertFalse(app.codeEditor().isEditable)

        app.back()
        app.waitFor("v.md")
        app.settle()
        app.click("v.md")
        app.waitFor("mine")
        assertFalse(app.texts().contains("卖家实时文档 · 只读"))
    }

    @Test
    fun theBuyerSavesAnEditToTheBoughtCopy() {
        val alice = store.addAccount("alice", "secret123")
        store.addAccount("bob", "secret456").docs["菜谱"] = store.Doc("菜谱", Store.DEFAULT_GROUP).apply { content = "红烧肉" }
        // deliver gives alice a copy of bob's 菜谱 and returns the copy's title, which the document
        // list then shows.
        val copy = store.deliver(alice, store.Goods("G1", "bob", "菜谱").apply { title = "家常菜谱" }.also { store.goods["G1"] = it })
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.waitFor(copy)
        app.settle()

        app.click(copy)
        app.waitFor("红烧肉")
        rule.runOnUiThread { app.codeEditor().setSelection(0, 3) }
        app.edit("的做法")
        app.click("立即保存")
        app.click("保存")
        app.waitFor("已保存")
        // The edit lands only in alice's copy, and bob's source keeps its text.
        assertEquals("红烧肉的做法", alice.docs.getValue(copy).content)
        assertEquals("红烧肉", store.accounts.getValue("bob").docs.getValue("菜谱").content)
    }
}
