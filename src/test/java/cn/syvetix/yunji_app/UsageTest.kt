package cn.syvetix.yunji_app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import java.util.Collections
import yunji.stub.Store

/** Usage (quotas, the documents' view ranking, coins and invite figures) from 我的. */
@Config(qualifiers = "w360dp-h800dp")
class UsageTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /** The usage screen keeps its figures in a process-wide cache (package-private); each test starts without. */
    @Before
    fun forgetUsage() {
        val cache = Class.forName("cn.syvetix.yunji_app.ui.usage.UsageCache")
        listOf("usageList", "userProfile", "coinSummary").forEach { cache.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        cache.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun Store.Account.doc(title: String, group: String, views: Int, today: Int = 0) {
        if (group !in groups) groups += group
        docs[title] = store.Doc(title, group).apply { this.views = views; this.today = today }
    }

    private fun open(docQuota: String): AppDriver = AppDriver(rule).apply {
        logIn("alice", "secret123")
        waitFor("默认分组")
        click("我的")
        click(docQuota)
        waitFor("用量详情")
    }

    /** The texts of the ranking table's rows (rank, title, today, total): after its header, before the top bar's title. */
    private fun AppDriver.ranking(): List<String> = texts().dropWhile { it != "总量" }.drop(1).takeWhile { it != "用量详情" }

    @Test
    fun theServersFiguresAreShown() {
        val alice = store.addAccount("alice", "secret123", coins = 120).apply {
            exchangePending = 20
            doc("甲", Store.DEFAULT_GROUP, views = 5, today = 1)
            commissions += mapOf("type" to "vip", "invitee" to "bob", "plan" to "monthly", "amount" to 12.5, "status" to "settled", "desc" to "")
        }
        listOf("bob", "carol").forEach { store.addAccount(it, "pw").invitedBy = alice.name }
        // Documents created after login are counted: 乙 before 我的 is first shown, 丙 while it shows.
        val app = AppDriver(rule).apply { logIn("alice", "secret123"); waitFor("默认分组"); settle() }
        alice.doc("乙", "工作", views = 30, today = 4)
        app.click("我的")
        app.waitFor("2 / 50")
        app.settle()
        alice.doc("丙", "工作", views = 12)
        app.click("2 / 50")
        app.waitFor("用量详情")
        app.waitFor("12.50")

        val texts = app.texts()
        // Coins (available, frozen, in exchange), invitees and commission; each quota as used, percent, used / max.
        listOf(listOf("100", "云币", "冻结 0 · 在途 20", "2", "人", "已邀请好友", "12.50", "元", "可提佣金"),
            listOf("文档", "3", "6%", "3 / 50", "图片", "0", "0%", "0 / 100", "回收站", "0", "0%", "0 / 20"))
            .forEach { assertTrue("$it not in $texts", Collections.indexOfSubList(texts, it) >= 0) }
        // Every group's documents in one table, by total views.
        assertEquals(listOf("1", "乙", "4", "30", "2", "丙", "0", "12", "3", "甲", "1", "5"), app.ranking())

        // Back on 我的, its quota card counts 丙 too.
        app.back()
        rule.waitUntil(10_000) { app.texts().let { "用量详情" !in it && "3 / 50" in it } }
    }

    @Test
    fun anUnlimitedQuotaShowsAsSuchAndTheRankingKeepsTheTopThirty() {
        store.addAccount("alice", "secret123").apply {
            unlimited += "图片"
            images["a.png"] = Store.Image("a.png", ByteArray(0), 0)
            images["b.png"] = Store.Image("b.png", ByteArray(0), 0)
            (1..30).forEach { doc("文$it", Store.DEFAULT_GROUP, views = it) }
            doc("热门", "工作", views = 100)
        }
        val app = open("31 / 50")
        app.waitFor("热门")

        val texts = app.texts()
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, listOf("文档", "31", "62%", "31 / 50", "图片", "2", "∞", "2 / 不限量")) >= 0)
        val ranking = app.ranking()
        assertEquals(listOf("1", "热门", "0", "100"), ranking.take(4))
        assertEquals(30 * 4, ranking.size)
        assertFalse("文1" in ranking)
    }
}
