package cn.syvetix.yunji_app

import android.webkit.WebView
import cn.syvetix.yunji_app.ui.wysiwyg.htmlToPlainText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import yunji.stub.Store

/** The WYSIWYG editor, and its Markdown ⇄ HTML conversion. */
@Config(qualifiers = "w360dp-h800dp")
class WysiwygTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /** Alice's [title] holding [content], opened in the WYSIWYG editor from the source editor's menu. */
    private fun openRich(title: String, content: String) = AppDriver(rule).apply {
        store.addAccount("alice", "secret123").docs[title] = store.Doc(title, Store.DEFAULT_GROUP).apply { this.content = content }
        logIn("alice", "secret123")
        waitFor(title)
        settle()
        click(title)
        waitFor(content.lines().first())
        click("立即保存")
        click("富文本编辑")
        rule.waitUntil(10_000) { page().isNotEmpty() }
    }

    @Test
    fun editedPageIsSavedAsMarkdownToTheServerAndTheSourceEditor() {
        val app = openRich("w.md", "# Title\n*note*\nplain")
        val page = app.page()
        // Each Markdown line became its HTML (the italic line too, not only a whole-document *x*).
        assertTrue(page.contains("<h1>Title</h1><br><i>note</i><br>plain"))
        assertTrue(page.contains("contenteditable=\"true\""))
        // The toolbar's buttons run their commands in the page (H3 and undo among them).
        val web = shadowOf(app.findView(WebView::class.java)!!)
        app.click("h3")
        assertEquals("document.execCommand('formatBlock',false,'h3')", web.lastEvaluatedJavascript)
        app.click("undo")
        assertEquals("document.execCommand('undo',false,null)", web.lastEvaluatedJavascript)

        app.click("保存")
        // The page answers with its edited HTML, as the WebView's JavaScript would.
        rule.waitUntil(5_000) { shadowOf(app.findView(WebView::class.java)!!).lastEvaluatedJavascriptCallback != null }
        app.answerScript("<h1>Title</h1><div>edited <b>bold</b></div>")
        val expected = "# Title\nedited **bold**"
        // The save ends on the main thread's queue (it leaves the screen), so that queue is run.
        rule.waitUntil(10_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); store.accounts.getValue("alice").docs.getValue("w.md").content == expected }
        rule.waitUntil(10_000) { app.codeEditor().text.toString() == expected }
    }

    @Test
    fun toolbarInsertsBlocksThatAreSavedAsMarkdown() {
        val app = openRich("t.md", "plain")
        val web = shadowOf(app.findView(WebView::class.java)!!)
        // Each button's script; what it inserts is what the page would then hold.
        val inserted = listOf("☐", "▦", "—", "`", "清除格式").joinToString("") { label ->
            app.click(label)
            val js = web.lastEvaluatedJavascript
            if (label == "清除格式") assertTrue(js.contains("removeFormat"))
            Regex("insertHTML',false,'([^']*)'\\)").findAll(js).lastOrNull()?.groupValues?.get(1).orEmpty()
        }
        app.click("保存")
        rule.waitUntil(5_000) { web.lastEvaluatedJavascriptCallback != null }
        app.answerScript("<div>plain</div>$inserted")
        val expected = "plain\n\n- [ ] 任务项\n\n| 列1 | 列2 | 列3 |\n| --- | --- | --- |\n| 内容 | 内容 | 内容 |\n\n---\n`code`"
        rule.waitUntil(10_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); store.accounts.getValue("alice").docs.getValue("t.md").content == expected }
    }

    @Test
    fun aTextThatFailsToLoadIsNotOpenedEmpty() {
        val app = AppDriver(rule)
        store.addAccount("alice", "secret123").docs["f.md"] = store.Doc("f.md", Store.DEFAULT_GROUP).apply { content = "keep" }
        app.logIn("alice", "secret123")
        app.waitFor("f.md")
        app.settle()
        app.click("f.md")
        app.waitFor("keep")
        // Deleted meanwhile on another device: the WYSIWYG editor's load fails.
        store.accounts.getValue("alice").docs.remove("f.md")
        app.click("立即保存")
        app.click("富文本编辑")
        app.waitFor("文档不存在")
        // Back in the source editor, which still holds the text.
        rule.waitUntil(10_000) { "撤销" !in app.texts() && app.codeEditor().text.toString() == "keep" }
    }

    @Test
    fun htmlTurnsBackIntoMarkdown() {
        val html = "<h2>Plan</h2><div>a <i>b</i> <s>c</s> <code>d</code></div><ul><li>one</li><li>two</li></ul>" +
            "<blockquote>q</blockquote><div><input type=\"checkbox\" checked> done</div>" +
            "<a href=\"https://x.example/\">link</a><br><img src=\"https://i.example/p.png\" alt=\"p\">&lt;tag&gt; &amp;" +
            "<table><tr><th>a</th><th>b</th></tr><tr><td>1</td><td>2</td></tr><tr><td>x|y</td><td>z</td></tr><tr><td>s</td></tr></table><hr>"
        assertEquals(
            "## Plan\na *b* ~~c~~ `d`\n\n* one\n* two\n> q\n\n- [x] done\n[link](https://x.example/)\n![p](https://i.example/p.png)<tag> &" +
                "\n| a | b |\n| --- | --- |\n| 1 | 2 |\n| x\\|y | z |\n| s |  |\n\n---",
            htmlToPlainText(html),
        )
    }
}
