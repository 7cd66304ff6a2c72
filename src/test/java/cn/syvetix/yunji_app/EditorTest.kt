/*
 * Drives the document editor through the app's UI at a 360×800dp screen, against the stub Store
 * that each test seeds first. Each test starts with open, which adds alice and one document, logs
 * in, opens the document and waits for its first line. The test then presses toolbar labels and
 * reads the editor's live text through source(), or the store's copy of the document. A save is
 * two presses in a fixed order, and save() keeps that order. Checks poll with waitUntil because
 * the screen and the store both update after the presses return.
 */
package cn.syvetix.yunji_app

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import cn.syvetix.yunji_app.data.store.DocVersionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import java.io.File
import yunji.stub.Store

/** The source editor and the Markdown preview. */
@Config(qualifiers = "w360dp-h800dp")
class EditorTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun open(title: String, content: String): AppDriver {
        // addAccount returns the new account, whose docs map takes one document in the store's
        // default group; the content is set after the document is constructed.
        store.addAccount("alice", "secret123").docs[title] = store.Doc(title, Store.DEFAULT_GROUP).apply { this.content = content }
        return AppDriver(rule).apply {
            logIn("alice", "secret123")
            waitFor(title)
            settle()
            click(title)
            // Only the first line is awaited: for "# Title\n", content.lines().first() is "#
            // Title", the text that shows once the editor is open.
            waitFor(content.lines().first())
        }
    }

    /**
     * Reads the editor's whole text anew on each call, so a waitUntil lambda sees later edits.
     */
    private fun AppDriver.source() = codeEditor().text.toString()

    /**
     * The toolbar's 立即保存 comes first and the dialog's 保存 confirms it.
     */
    private fun AppDriver.save() {
        click("立即保存")
        click("保存")
    }

    @Test
    fun editedTextIsSavedKeptAsVersionAndShownWhenOpenedAgain() {
        // The document is on sale: a save tells that its buyers see the new text.
        store.goods["G0"] = store.Goods("G0", "alice", "notes.md")
        // The first save has nothing changed, so it only shows the 内容未改动 notice.
        val app = open("notes.md", "# Title\n")
        app.save()
        app.waitFor("内容未改动")
        // The notice covers the top bar until it goes.
        rule.waitUntil(10_000) { "内容未改动" !in app.texts() }

        rule.runOnUiThread { app.codeEditor().setSelection(1, 0) }
        app.edit("more text")
        app.save()
        // This notice appears because the seeded goods G0 sells notes.md.
        app.waitFor("已保存到在售文档")
        app.click("知道了")
        rule.waitUntil(5_000) { app.texts().none { it.contains("已保存到在售文档") } }
        val doc = store.accounts.getValue("alice").docs.getValue("notes.md")
        assertEquals("# Title\nmore text", doc.content)
        // The text before the save went to the local versions.
        rule.waitUntil(5_000) { runBlocking { DocVersionStore(this@EditorTest.app).list("notes.md") }.isNotEmpty() }
        assertEquals("# Title\n", runBlocking { DocVersionStore(this@EditorTest.app).list("notes.md") }.first().content)

        // Going back and opening the document again must load the saved text into the editor.
        app.back()
        app.waitFor("notes.md")
        app.settle()
        app.click("notes.md")
        rule.waitUntil(10_000) { app.source() == "# Title\nmore text" }
    }

    @Test
    fun previewPageRendersTheMarkdownWithMarkedAndTheDocumentTheme() {
        // Both newlines of this content have to come out as \n escapes inside the JavaScript
        // string that the page passes to marked.parse.
        val app = open("a.md", "# Hi\n\n**bold**")
        app.click("预览")
        rule.waitUntil(10_000) { app.page().isNotEmpty() }
        val page = app.page()
        assertTrue(page.contains("marked.parse(\"# Hi\\n\\n**bold**\")"))
        // marked.js itself and the default theme's colours are in the page.
        assertTrue(page.contains("marked") && page.length > 20_000)
        assertTrue(page.contains("#1f2328"))
        // Leaving the preview must bring back the unchanged source.
        app.click("返回编辑")
        rule.waitUntil(10_000) { app.source().startsWith("# Hi") }
    }

    @Test
    fun toolbarWrapsAndUnwrapsTheSelectionUndoesRedoesAndInsertsHeadings() {
        // select("two") covers the second word, so bold wraps only that word and gives "one
        // **two**".
        val app = open("b.md", "one two")
        app.select("two")
        app.click("粗体")
        rule.waitUntil(5_000) { app.source() == "one **two**" }
        app.click("撤销")
        rule.waitUntil(5_000) { app.source() == "one two" }
        app.click("重做")
        rule.waitUntil(5_000) { app.source() == "one **two**" }
        // Pressed again on the text between the markers, bold comes off.
        app.select("two")
        app.click("粗体")
        rule.waitUntil(5_000) { app.source() == "one two" }
        // With the caret at the very start, the heading marker is put before "one two".
        rule.runOnUiThread { app.codeEditor().setSelection(0, 0) }
        app.click("二级标题")
        rule.waitUntil(5_000) { app.source() == "## one two" }

        // A picked picture that cannot be read is told; one that can is imported, listed and inserted at the caret.
        rule.runOnUiThread { app.codeEditor().setSelection(0, 0) }
        app.click("插入图片")
        app.waitFor("还没有图片")
        app.click("导入图片")
        // missing.png is never written, so reading the picked file fails.
        app.pick(File(this.app.cacheDir, "missing.png"))
        app.waitFor("读取图片失败")
        app.click("导入图片")
        // Eight zero bytes are written so the file exists and can be read; the imported image is
        // then found by its content description.
        app.pick(File(this.app.cacheDir, "cat.png").apply { writeBytes(ByteArray(8)) })
        val listed = rule.onAllNodes(hasContentDescription("cat.png", substring = true))
        rule.waitUntil(10_000) { listed.fetchSemanticsNodes().isNotEmpty() }
        listed[0].performClick()
        // The link is inserted at the caret, at offset 0, so it comes before "## one two"; the
        // uploaded name carries an upload_ prefix with digits and sits under alice's path.
        rule.waitUntil(5_000) { Regex("!\\[upload_\\d+_cat\\.png]\\(\\S+/alice/upload_\\d+_cat\\.png\\)## one two").matches(app.source()) }
    }

    @Test
    fun wordWrapButtonRewrapsALongLineAtOnce() {
        // "word " repeated 100 times and trimmed is one 499-character line, so with wrapping on it
        // spans more than one row.
        val app = open("d.txt", "word ".repeat(100).trim())
        // A lambda, so each poll reads the layout's current row count.
        val rows = { app.codeEditor().layout.rowCount }
        rule.waitUntil(5_000) { rows() > 1 }
        app.click("自动换行")
        rule.waitUntil(5_000) { !app.codeEditor().isWordwrap && rows() == 1 }
        app.click("自动换行")
        rule.waitUntil(5_000) { app.codeEditor().isWordwrap && rows() > 1 }
    }

    @Test
    fun findNextReachesAdjacentMatchesAndReplaceWorksOnlyOnMatches() {
        // "ab" matches at offsets 0 and 2, and the second match begins right where the first ends.
        val app = open("c.md", "abab x")
        app.click("立即保存")
        app.click("查找替换")
        app.type("查找", "ab")
        app.waitFor("共 2 项")
        app.click("下一个")
        app.waitFor("第 1 项 · 共 2 项")
        app.click("下一个")
        app.waitFor("第 2 项 · 共 2 项")
        app.click("下一个")
        // A third 下一个 after the last match wraps back to the first.
        app.waitFor("第 1 项 · 共 2 项")

        app.click("替换")
        app.type("替换为", "Z")
        app.click("全部替换")
        // Both adjacent matches are replaced, giving "ZZ x", and the search for "ab" then finds
        // nothing.
        rule.waitUntil(5_000) { app.source() == "ZZ x" }
        app.waitFor("无匹配")
    }
}
