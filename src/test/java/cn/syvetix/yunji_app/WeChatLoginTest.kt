/*
 * Checks WeChat sign-up. The answered code c1 matches no account, so onboarding asks for a name
 * and a password. Creating the account binds the WeChat identity wx-c1 to dave and logs him in.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/** WeChat login answered at WXEntryActivity; a new identity creates its account in onboarding. */
class WeChatLoginTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun newWeChatIdentityCreatesAnAccountInOnboarding() {
        val app = AppDriver(rule)
        app.installWeChat()
        app.waitFor("登录账号")
        app.click("微信登录")
        app.answerWeChat("c1")
        app.waitFor("完成注册")
        app.type("用户名", "dave")
        app.type("设置密码", "secret123")
        app.click("创建并登录")
        app.waitFor("默认分组")
        assertEquals("dave", AuthHolder.name)
        assertEquals("wx-c1", store.accounts.getValue("dave").wechatOpenid)
    }
}
