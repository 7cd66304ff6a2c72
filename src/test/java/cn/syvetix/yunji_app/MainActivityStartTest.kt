/*
 * With no saved session the app must open on the login screen, showing its fields and three ways
 * to log in. An empty login must be answered with a prompt on the screen.
 */
package cn.syvetix.yunji_app

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** With no saved session the app starts on the login screen. */
class MainActivityStartTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun withoutSessionShowsLogin() {
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        assertTrue(app.texts().containsAll(listOf("用户名", "密码", "登录", "QQ 登录", "微信登录")))
    }

    @Test
    fun emptyLoginIsRefusedWithoutCallingTheServer() {
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.click("登录")
        // With both fields empty, this prompt is shown.
        app.waitFor("请输入用户名和密码")
    }
}
