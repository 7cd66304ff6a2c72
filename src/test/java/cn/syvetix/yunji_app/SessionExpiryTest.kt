package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/** A token that can no longer be renewed ends the session and brings back the login screen. */
class SessionExpiryTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun failedRenewalReturnsToLogin() {
        store.addAccount("alice", "secret123")
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.type("用户名", "alice")
        app.type("密码", "secret123")
        app.click("登录")
        app.waitFor("默认分组")

        app.step("password:alice=changed-elsewhere")
        app.step("expire:alice")
        // Coming back to home refreshes the documents, which meets the expired token.
        app.step("recreate")

        app.waitFor("自动续签失败")
        app.waitFor("登录账号")
        assertEquals("", AuthHolder.token)
    }
}
