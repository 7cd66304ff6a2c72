package cn.syvetix.yunji_app

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store

/** HTML-only access switched for one document and for a whole group, on the server; a folded group stays folded. */
@Config(qualifiers = "w360dp-h800dp")
class LimitsTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun htmlOnlyIsSwitchedForADocumentAndAGroup() {
        val alice = store.addAccount("alice", "secret123")
        alice.groups += "笔记"
        listOf("菜谱" to Store.DEFAULT_GROUP, "日记" to "笔记", "摘抄" to "笔记").forEach { (t, g) -> alice.docs[t] = store.Doc(t, g) }
        fun htmlOnly() = alice.docs.values.filter { it.htmlOnly }.map { it.title }.toSet()
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.waitFor("默认分组")
        app.click("我的")
        app.click("使用限制")
        app.waitFor("0 / 2 篇仅 HTML")

        app.click("菜谱")
        app.waitFor("已开启仅 HTML 访问")
        app.settle()
        assertEquals(setOf("菜谱"), htmlOnly())
        app.click("笔记")
        app.waitFor("2 / 2 篇仅 HTML")
        app.settle()
        assertEquals(setOf("菜谱", "日记", "摘抄"), htmlOnly())

        // A folded group stays folded on the next visit.
        app.click("收起")
        app.back()
        app.click("使用限制")
        app.waitFor("2 / 2 篇仅 HTML")
        assertEquals(listOf("菜谱"), app.texts().filter { it in setOf("菜谱", "日记", "摘抄") })
    }
}
