package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.util.Collections

/** The account centre shows the bindings, renames the user (the session and the saved account follow), binds an email, QQ and WeChat. */
class AccountCenterTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun openAccountCentre(): AppDriver {
        store.addAccount("alice", "secret123")
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.waitFor("默认分组")
        app.click("我的")
        // The tab fades in behind a touch-blocking overlay.
        app.settle()
        app.click("alice")
        app.waitFor("账号与安全")
        // The profile has loaded once the email row says whether one is bound.
        app.waitFor("未绑定")
        return app
    }

    private fun rename(app: AppDriver, name: String) {
        app.click("用户名")
        app.type("新用户名", name)
        app.click("保存")
        app.click("继续修改")
    }

    @Test
    fun renameThenBindAnEmailWithItsCodeAfterTheSessionExpired() {
        val app = openAccountCentre()
        rename(app, "alice2")
        app.waitFor("用户名已更新")
        assertEquals("alice2", store.accounts.keys.single())
        app.settle()
        // The session renews silently under the new name.
        store.expireToken("alice2")

        app.click("邮箱")
        app.type("新邮箱（QQ 邮箱）", "10001@qq.com")
        app.click("发送验证码")
        app.waitFor("重新发送")
        app.type("验证码", store.lastCode("10001@qq.com")!!)
        app.click("绑定")
        app.waitFor("邮箱绑定成功")
        app.waitFor("10001@qq.com")
        assertEquals("10001@qq.com", store.accounts.getValue("alice2").email)
        app.settle()

        app.click("用其他账号登录")
        app.waitFor("切换账号")
        val texts = app.texts()
        assertTrue(texts.toString(), listOf("alice2", "当前账号") in texts.windowed(2) && "alice" !in texts)
    }

    @Test
    fun aNameThatIsTakenIsRefused() {
        store.addAccount("bob", "secret456")
        val app = openAccountCentre()
        rename(app, "bob")
        app.waitFor("用户名已存在")
        assertEquals("alice", AuthHolder.name)
    }

    @Test
    fun bindQqAndWeChat() {
        val app = openAccountCentre()
        app.click("关联 QQ")
        app.click("去绑定")
        app.waitFor("QQ 绑定成功")
        app.waitFor("QQ")
        assertEquals(System.getProperty("yunji.qq.openid", "qq-openid-1"), store.accounts.getValue("alice").qqOpenid)
        app.settle()

        app.installWeChat()
        app.click("关联微信")
        app.click("去绑定")
        app.answerWeChat("c2")
        app.waitFor("微信绑定成功")
        assertEquals("wx-c2", store.accounts.getValue("alice").wechatOpenid)

        // Back on 我的, the account card shows the bound QQ's nickname above the account's name.
        val nickname = "QQ用户" + System.getProperty("yunji.qq.openid", "qq-openid-1").takeLast(4)
        app.back()
        rule.waitUntil(10_000) { app.texts().let { "账号与安全" !in it && Collections.indexOfSubList(it, listOf(nickname, "alice")) >= 0 } }
    }
}
