package cn.syvetix.yunji_app

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Coins (balance, ledger), a recharge order that opens its pay page and stays unpaid, exchanging coins for cash (a refusal shown). */
@Config(qualifiers = "w360dp-h800dp")
class CoinsTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private val amountLabel = "输入充值金额（元）=云币数字，最低 1 元，最高 50 元。"

    private fun start(coins: Int): AppDriver = AppDriver(rule).apply {
        store.addAccount("alice", "secret123", coins = coins)
        logIn("alice", "secret123")
        waitFor("默认分组")
        click("商城")
        waitFor("$coins 云币")
        settle()
        click("$coins 云币")
        settle()
        waitFor("云币流水")
    }

    @Test
    fun aRechargeOpensItsPayPageAndTheBalanceStaysUnpaid() {
        val app = start(coins = 30)
        app.click("充值云币")
        // Over 50 yuan nothing is ordered.
        app.type(amountLabel, "60")
        app.click("确认充值")
        app.settle()
        assertTrue(store.orders.isEmpty())

        app.type(amountLabel, "10")
        app.click("确认充值")
        rule.waitUntil(10_000) { store.orders.isNotEmpty() }
        val order = store.orders.values.single()
        assertEquals(listOf("coin", "10.0", "false"), listOf(order.type, "${order.amount}", "${order.paid}"))
        rule.waitUntil(10_000) { shadowOf(rule.activity).peekNextStartedActivity() != null }
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith(order.id))

        app.leaveAndReturn()
        app.waitFor("暂无流水")
        assertEquals(30, store.accounts.getValue("alice").coins)
    }

    @Test
    fun theFirstExchangeNeedsTenCoinsAndLaterOnesFifty() {
        val app = start(coins = 100)
        val alice = store.accounts.getValue("alice")
        fun exchange(coins: String) {
            app.click("兑换现金")
            app.type("兑换数量 (10的倍数)", coins)
            app.type("请输入手机号或邮箱", "a@b.c")
            app.click("确认兑换")
            app.settle()
        }
        exchange("5")
        assertEquals(0, alice.exchangePending)
        app.click("取消")
        exchange("20")
        assertEquals(20, alice.exchangePending)
        app.waitFor("兑换申请（a@b.c）")
        // The row's type is its title, the server's desc a line below it.
        assertTrue("兑换申请" in app.texts())

        exchange("20")
        app.waitFor("兑换至少 50 云币")
        assertEquals(20, alice.exchangePending)
        app.type("兑换数量 (10的倍数)", "50")
        app.click("确认兑换")
        rule.waitUntil(10_000) { alice.exchangePending == 70 }
        // The sheet closes once the app has the server's answer; only then is 兑换现金 tapped again.
        rule.waitUntil(10_000) { "确认兑换" !in app.texts() }

        // 50 more than the 30 still available: the server's refusal is shown.
        exchange("50")
        app.waitFor("可用云币不足")
        assertEquals(70, alice.exchangePending)
    }
}
