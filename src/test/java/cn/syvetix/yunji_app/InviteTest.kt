/*
 * Tests the invite page reached from 我的. openInvite seeds alice and bob, records that alice
 * invited bob with 12.0 earned, logs her in and waits for her invite code. Tabs are chosen with
 * tab(), and copied values are read back from the system clipboard. The withdrawal test then
 * checks the request stored on alice's account.
 */
package cn.syvetix.yunji_app

import android.content.ClipboardManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config

/** The invite page from 我的 (code and link copied, invitees, commissions, a withdrawal) and its threshold (¥8). */
@Config(qualifiers = "w360dp-h800dp")
class InviteTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /** alice invited bob, whose payment earned her ¥12; she opens her invite page. */
    private fun openInvite(): AppDriver {
        store.addAccount("alice", "secret123")
        store.addAccount("bob", "secret456")
        // The 12.0 from bob gives alice enough to pass the ¥8 threshold.
        store.invited("alice", "bob", 12.0)
        val ui = AppDriver(rule)
        ui.logIn("alice", "secret123")
        ui.waitFor("默认分组")
        ui.click("我的")
        ui.click("邀请好友奖励")
        ui.waitFor(store.accounts.getValue("alice").inviteCode)
        return ui
    }

    /**
     * Presses the first selectable node with this text, so a tab is hit and not some other node
     * reading the same.
     */
    private fun tab(text: String) = rule.onAllNodes(hasText(text) and isSelectable())[0].performClick()

    /**
     * The clipboard's first item as text; the !! fails the test if no clip is there.
     */
    private fun clipboard() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun theCodeAndLinkAreCopiedAndAWithdrawalReachesTheServer() {
        val ui = openInvite()
        val alice = store.accounts.getValue("alice")
        ui.waitFor("bob")
        ui.click("复制邀请码")
        assertEquals(alice.inviteCode, clipboard())
        ui.click("复制链接")
        // The link is the app's register scheme with the code as the invite parameter.
        assertEquals("syvetix://register?invite=${alice.inviteCode}", clipboard())
        ui.waitFor("已复制邀请链接")
        tab("佣金")
        ui.waitFor("已到账")
        // The commission's plan code (monthly) reads as the app's label.
        ui.waitFor("月卡")

        ui.click("申请提现（满 ¥8）")
        ui.type("提现金额（元）", "10")
        ui.type("支付宝账号", "alice@example.com")
        ui.click("确认提现")
        ui.waitFor("提现申请已提交")
        // One withdrawal must reach the store with amount 10.0 and the given Alipay account.
        assertEquals(listOf(10.0 to "alice@example.com"), alice.withdraws.map { it["amount"] to it["alipay"] })
        tab("提现")
        ui.waitFor("冻结中·待审核")
        ui.waitFor("收款账号：alice@example.com")
    }

    @Test
    fun anAmountUnderTheThresholdIsRefusedBeforeTheServer() {
        val ui = openInvite()
        ui.click("申请提现（满 ¥8）")
        ui.type("提现金额（元）", "5")
        ui.type("支付宝账号", "alice@example.com")
        ui.click("确认提现")
        // 5 is below 8, so the form refuses it and shows the amount entered.
        ui.waitFor("可提现需满 ¥8（当前 ¥5）")
        ui.settle()
        // The server's own refusal (未达到提现门槛) never came: nothing was sent.
        assertTrue(ui.texts().none { it.contains("未达到提现门槛") })
        assertTrue(store.accounts.getValue("alice").withdraws.isEmpty())
    }
}
