/*
 * Seeds a completed trade T1 in which alice bought bob's goods G1 for 5 coins. The delivered value
 * comes from store.deliver(alice, goods). The test then applies for a refund, first without a
 * reason and then with one, cancels it, and opens the bought document. The trade object is the one
 * held in store.trades, so its status is asserted directly after each action.
 */
package cn.syvetix.yunji_app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store

/** The buyer's trades, a refund applied for (a reason is required) and cancelled, the bought document opened. */
@Config(qualifiers = "w360dp-h800dp")
class TradesTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun aRefundIsAppliedForAndCancelledAndTheDocumentOpens() {
        val alice = store.addAccount("alice", "secret123")
        store.addAccount("bob", "secret456").docs["菜谱"] = store.Doc("菜谱", Store.DEFAULT_GROUP).apply { content = "红烧肉的做法" }
        val goods = store.Goods("G1", "bob", "菜谱").apply { title = "家常菜谱"; coins = 5 }
        store.goods["G1"] = goods
        // The same Trade instance goes into store.trades, so status changes on the server show on
        // this reference.
        val trade = store.Trade("T1", "G1", "家常菜谱", 5, "alice", "bob", store.deliver(alice, goods), System.currentTimeMillis())
        store.trades += trade
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.waitFor("默认分组")
        app.click("商城")
        app.waitFor("逛商城")
        rule.onAllNodes(hasText("我的") and isSelectable())[0].performClick()
        // 兑换码 appearing shows the mall's 我的 tab has loaded before the trade list is opened.
        app.waitFor("兑换码")
        app.click("我的交易记录")
        app.waitFor("已完成")

        app.click("申请退费")
        app.click("提交申请")
        app.settle()
        // With no reason entered, the application is not sent and the status stays completed.
        assertEquals("completed", trade.status)
        app.type("退款原因（必填）", "内容不符")
        app.click("提交申请")
        app.waitFor("退款原因：内容不符")
        assertEquals("refund_requested", trade.status)

        app.click("撤销退款申请")
        app.click("撤销")
        app.waitFor("已完成")
        assertEquals("completed", trade.status)
        // Only after cancelling the refund is the bought document opened and its content checked.
        app.click("查看私密文档")
        app.waitFor("红烧肉的做法")
    }
}
