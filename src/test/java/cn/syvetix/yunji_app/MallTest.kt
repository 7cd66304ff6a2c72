/*
 * Drives the mall at 360×800dp against the stub store. seed() gives alice a chosen coin balance
 * and bob the document 菜谱, which goods G1 sells for 5 coins. openGoods() logs alice in and opens
 * G1's detail page. Order checks filter texts() down to the goods titles. The purchase and redeem
 * checks read coins and buyers from the store.
 */
package cn.syvetix.yunji_app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store

/** Browsing (sort, search, the coin balance), a goods item's detail page, buying it with coins and opening the bought document; redeeming a code. */
@Config(qualifiers = "w360dp-h800dp")
class MallTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun seed(aliceCoins: Int) {
        store.addAccount("alice", "secret123", coins = aliceCoins)
        store.addAccount("bob", "secret456").docs["菜谱"] = store.Doc("菜谱", Store.DEFAULT_GROUP).apply { content = "红烧肉的做法" }
        store.goods["G1"] = store.Goods("G1", "bob", "菜谱").apply { title = "家常菜谱"; desc = "二十道家常菜"; coins = 5 }
    }

    private fun openGoods(): AppDriver = AppDriver(rule).apply {
        logIn("alice", "secret123")
        waitFor("默认分组")
        click("商城")
        click("家常菜谱")
        waitFor("二十道家常菜")
    }

    @Test
    fun goodsAreSortedByTimePriceAndSalesAndSearched() {
        seed(aliceCoins = 12)
        val hour = 3_600_000L
        // G1 becomes two hours older, G2 one hour older and G3 keeps its own time, so the
        // newest-first default gives 甜点手册, 川菜精选, 家常菜谱.
        store.goods.getValue("G1").created -= 2 * hour
        // The goods differ in price and sales: G1 costs 5 coins with 0 buyers, G2 costs 9 with 2,
        // and G3 costs 2 with 1.
        store.goods["G2"] = store.Goods("G2", "bob", "菜谱").apply { title = "川菜精选"; coins = 9; created -= hour; buyers += listOf("x", "y") }
        store.goods["G3"] = store.Goods("G3", "bob", "菜谱").apply { title = "甜点手册"; coins = 2; buyers += "x" }
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.click("商城")
        app.waitFor("甜点手册")
        app.waitFor("12 云币")
        val titles = listOf("家常菜谱", "川菜精选", "甜点手册")
        fun order() = app.texts().filter { it in titles }

        assertEquals(listOf("甜点手册", "川菜精选", "家常菜谱"), order())
        // The first press sorts cheapest first (2, 5, 9); pressing the label again, now "价格 ↑",
        // reverses it to 9, 5, 2.
        app.click("价格")
        assertEquals(listOf("甜点手册", "家常菜谱", "川菜精选"), order())
        app.click("价格 ↑")
        assertEquals(listOf("川菜精选", "家常菜谱", "甜点手册"), order())
        // Sorted by buyers, most first: 2, 1, 0.
        app.click("销量")
        assertEquals(listOf("川菜精选", "甜点手册", "家常菜谱"), order())
        // The search matches the title or the description, whatever the case.
        app.click("搜索")
        // The spaces around 家常 are ignored, and only G1's title or description contains it.
        app.type("搜索文档标题 / 描述", " 家常 ")
        app.settle()
        assertEquals(listOf("家常菜谱"), order())
    }

    @Test
    fun goodsAreBoughtWithCoinsAndTheDocumentOpensReadOnly() {
        seed(aliceCoins = 12)
        val app = openGoods()

        app.click("立即购买 · 5 云币")
        app.click("购买")
        app.waitFor("查看文档")
        // 12 − 5 = 7 coins left.
        assertEquals(7, store.accounts.getValue("alice").coins)
        // Only that bob gained coins is checked, not how many.
        assertTrue(store.accounts.getValue("bob").coins > 0)
        assertTrue("alice" in store.goods.getValue("G1").buyers)

        // The bought document opens and shows bob's content.
        app.click("查看文档")
        app.waitFor("红烧肉的做法")
    }

    @Test
    fun buyingWithoutEnoughCoinsIsRefusedAndNothingMoves() {
        seed(aliceCoins = 3)
        val app = openGoods()

        app.click("立即购买 · 5 云币")
        app.click("购买")
        // 3 coins are fewer than 5, so the purchase is refused: alice keeps 3 coins and does not
        // become a buyer.
        app.waitFor("云币余额不足")
        assertEquals(3, store.accounts.getValue("alice").coins)
        assertTrue("alice" !in store.goods.getValue("G1").buyers)
        assertTrue(app.texts().any { it.startsWith("立即购买") })
    }

    @Test
    fun aCodeIsRedeemedFromTheMallsOwnTab() {
        seed(aliceCoins = 0)
        // CODE-1 redeems goods G1.
        store.redeemCodes["CODE-1"] = "G1"
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.waitFor("默认分组")
        app.click("商城")
        app.waitFor("逛商城")
        // More than one node reads 我的; the first selectable one is pressed.
        rule.onAllNodes(hasText("我的") and isSelectable())[0].performClick()
        app.click("兑换码")
        // Pressing 兑 换 with an empty field gives the prompt before anything is checked.
        app.click("兑 换")
        app.waitFor("请输入兑换码")
        app.type("兑换码 / 分享码", "nope")
        app.click("兑 换")
        app.waitFor("兑换码无效")
        // Waits for the error to clear before opening the field again.
        rule.waitUntil(10_000) { app.texts().none { it == "兑换码无效" } }
        app.click("兑换码")
        // The spaces around the code are ignored.
        app.type("兑换码 / 分享码", " CODE-1 ")
        app.click("兑 换")
        app.waitFor("兑换成功，文档已存入你的云记")
        assertTrue("alice" in store.goods.getValue("G1").buyers)
        // Redeeming costs nothing, so alice keeps 0 coins.
        assertEquals(0, store.accounts.getValue("alice").coins)
        // The copy is listed among the documents without a reload by hand.
        app.click("文档")
        app.waitFor("已购文档 (1)")
    }
}
