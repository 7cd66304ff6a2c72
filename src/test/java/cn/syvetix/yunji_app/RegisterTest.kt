/*
 * Drives registration through the UI against the server's store. An invite deep link opened on the
 * login screen must carry its code into the register form, and the code the server mailed is read
 * back from the store and typed in. A second test gives an address outside the QQ domain and
 * expects a refusal with nothing recorded in store.mails.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** Register with an email code; an invite link fills in the invite code. */
class RegisterTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * Only the email differs between the tests, so one passes and the other is refused.
     */
    private fun fillForm(app: AppDriver, email: String) {
        app.type("用户名（1-20位英文/数字/_/-）", "carol")
        app.type("密码（字母+数字，至少 8 位）", "passw0rd1")
        app.type("QQ 邮箱（仅支持 @qq.com）", email)
    }

    @Test
    fun inviteLinkThenRegisterWithTheMailedCode() {
        val bob = store.addAccount("bob", "secret456")
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        // The link carries the code lowercased. Waiting for bob.inviteCode below passes only if
        // the form shows the code as the store holds it.
        app.open("syvetix://app/register?invite=${bob.inviteCode.lowercase()}")

        app.click("立即注册")
        app.waitFor("注册账号")
        app.waitFor(bob.inviteCode)
        fillForm(app, "12345@qq.com")
        app.click("获取验证码")
        app.waitFor("验证码已发送到邮箱")
        // The !! fails the test at once if no code was recorded for this address.
        app.type("邮箱验证码（6 位）", store.lastCode("12345@qq.com")!!)
        app.click("完成注册")
        app.waitFor("登录账号")

        assertEquals("carol", AuthHolder.name)
        // invitedBy on the new account proves the invite code reached the server with the
        // registration.
        assertEquals("bob", store.accounts.getValue("carol").invitedBy)
    }

    @Test
    fun onlyQqMailIsAcceptedAndNoCodeIsSent() {
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.click("立即注册")
        app.waitFor("注册账号")
        fillForm(app, "carol@example.com")
        app.click("获取验证码")
        app.waitFor("仅支持 QQ 邮箱（xxx@qq.com）注册")
        assertTrue(store.mails.isEmpty())
    }
}
