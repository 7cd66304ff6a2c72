package cn.syvetix.yunji_app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store

/** The recycle bin. */
@Config(qualifiers = "w360dp-h800dp")
class RecycleTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun seed(vararg titles: String): Store.Account = store.addAccount("alice", "secret123").apply {
        titles.forEachIndexed { i, title ->
            recycle[title] = Store.Recycled(store.Doc(title, Store.DEFAULT_GROUP).apply { content = "# $title\n正文 $i" }, System.currentTimeMillis() - i * 1000L)
        }
    }

    private fun start(): AppDriver = AppDriver(rule).apply {
        logIn("alice", "secret123")
        waitFor("默认分组")
        click("我的")
        settle()
        // The entry lies below the fold, under the quota card that names 回收站 too: scrolled to first.
        scrollTo("回收站")
        click("回收站")
        waitFor("删除于")
        settle()
    }

    @Test
    fun documentIsPreviewedRestoredAndASwipedOneDeletedForever() {
        val alice = seed("甲", "乙")
        val app = start()
        // Rows come under the heading of their bucket.
        app.waitFor("一周内 · 2")

        app.click("甲")
        app.click("查看内容")
        app.waitFor("正文 0")
        app.back()
        // An empty document's content shows as such.
        alice.recycle.getValue("乙").doc.content = ""
        app.click("乙")
        app.click("查看内容")
        app.waitFor("（内容为空）")
        app.back()
        app.click("甲")
        app.click("恢复文档")
        rule.waitUntil(10_000) { "甲" in alice.docs }
        app.waitFor("已恢复 1 篇文档")

        app.swipe("乙", toLeft = true)
        app.click("永久删除")
        app.waitFor("回收站是空的")
        assertTrue(alice.recycle.isEmpty())
        assertEquals(setOf("甲"), alice.docs.keys)
    }

    @Test
    fun aSelectionIsRestoredAndAllAreDeletedForeverAfterConfirming() {
        val alice = seed("甲", "乙", "丙")
        val app = start()

        app.click("多选")
        app.click("甲")
        app.click("丙")
        app.waitFor("已选 2 篇")
        app.click("撤销删除")
        app.waitFor("已恢复 2 篇文档")
        assertEquals(setOf("甲", "丙"), alice.docs.keys)

        // 全选 in the overflow menu enters selection with every row chosen (once the notice has left the top bar).
        rule.waitUntil(10_000) { app.texts().none { it.startsWith("已恢复") } }
        app.click("更多")
        app.click("全选")
        app.waitFor("已选 1 篇")
        app.click("彻底删除")
        app.waitFor("确定删除这 1 篇文档吗")
        app.click("取消")
        assertEquals(setOf("乙"), alice.recycle.keys)
        app.click("彻底删除")
        app.click("永久删除")
        app.waitFor("回收站是空的")
        assertTrue(alice.recycle.isEmpty())
    }
}
