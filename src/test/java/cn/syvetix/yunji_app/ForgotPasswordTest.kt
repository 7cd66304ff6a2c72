/*
 * Runs the forgot-password flow from the login screen against the stub store. In the first test,
 * alice is seeded with a bound email and the code the store recorded for that address is typed
 * back. The password is then reset, and logging in with the new one must reach home with
 * AuthHolder naming alice. The second test gives an email that does not match the account and
 * expects the refusal text.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/** Forgot password — a code to the bound email, a new password, then logging in with it. */
class ForgotPasswordTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun resetThenLogInWithTheNewPassword() {
        store.addAccount("alice", "oldpass123", email = "12345@qq.com")
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.click("忘记密码？")
        app.waitFor("找回密码")
        app.type("用户名", "alice")
        app.type("注册时绑定的邮箱", "12345@qq.com")
        app.click("发送验证码")
        app.waitFor("验证码已发送到邮箱")
        // lastCode gives the code the store sent to this address; !! fails the test if nothing was
        // sent.
        app.type("邮箱验证码", store.lastCode("12345@qq.com")!!)
        app.type("新密码（字母+数字，至少 8 位）", "newpass456")
        app.click("重置密码")
        app.waitFor("登录账号")

        // The reset returns to the login screen, where the new password must now work.
        app.type("用户名", "alice")
        app.type("密码", "newpass456")
        app.click("登录")
        app.waitFor("默认分组")
        assertEquals("alice", AuthHolder.name)
    }

    @Test
    fun aWrongEmailIsRefusedByTheServer() {
        store.addAccount("alice", "oldpass123", email = "12345@qq.com")
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.click("忘记密码？")
        app.type("用户名", "alice")
        app.type("注册时绑定的邮箱", "999@qq.com")
        app.click("发送验证码")
        app.waitFor("邮箱与账号不匹配")
    }
}
