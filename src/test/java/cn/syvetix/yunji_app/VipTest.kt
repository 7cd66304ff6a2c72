/*
 * Checks the VIP purchase flow: ordering the yearly plan creates a single order in the store and
 * opens its pay URL outside the app as an ACTION_VIEW intent. Nothing in the test pays the order,
 * so after the return to the app the account is still not VIP.
 */
package cn.syvetix.yunji_app

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A plan's order is created, its pay page opens outside the app, and on the return the unpaid account is still not VIP. */
@Config(qualifiers = "w360dp-h800dp")
class VipTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun anOrderedPlanOpensItsPayPageAndStaysUnpaid() {
        store.addAccount("alice", "secret123")
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.waitFor("默认分组")
        app.click("我的")
        app.click("会员")
        app.waitFor("尚未开通会员")
        app.click("开通会员")
        app.click("年度会员")
        app.click("去支付")
        app.settle()

        val order = store.orders.values.single()
        assertEquals("vip" to "yearly", order.type to order.item)
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The server answers with root/pay.example/<order id> as the pay URL.
        assertEquals("${store.root}/pay.example/${order.id}", opened.dataString)

        // The status refreshes on the return; since the order is unpaid, 尚未开通会员 shows again.
        app.leaveAndReturn()
        app.waitFor("会员状态更新中")
        assertFalse(order.paid || store.accounts.getValue("alice").isVip)
        app.waitFor("尚未开通会员")
    }
}
