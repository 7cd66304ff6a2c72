/*
 * Covers QQ login as matched against the store's qqOpenid. An account holding the openid logs
 * straight in and goes home. An unknown one goes to onboarding, where it either binds an existing
 * account by password or creates a new one. authRepository.qqPending holds the login awaiting
 * onboarding and must be null after binding or after backing out.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test

/** QQ login through the QQ SDK stand-in; a bound identity goes home, a new one to onboarding. */
class ThirdPartyLoginTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * The bound-identity test passes only if this matches the openid the app's QQ login reports.
     */
    private val openid = System.getProperty("yunji.qq.openid", "qq-openid-1")

    private fun qqLoginToOnboarding(): AppDriver {
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.click("QQ 登录")
        app.waitFor("完成注册")
        return app
    }

    @Test
    fun boundQqIdentityLogsInAndGoesHome() {
        // Storing the openid on alice beforehand is what sends this login straight home.
        store.addAccount("alice", "secret123").qqOpenid = openid
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.click("QQ 登录")
        app.waitFor("默认分组")
        assertEquals("alice", AuthHolder.name)
        assertEquals(store.accounts.getValue("alice").token, AuthHolder.token)
    }

    @Test
    fun newQqIdentityBindsAnExistingAccount() {
        store.addAccount("alice", "secret123")
        val app = qqLoginToOnboarding()
        app.click("绑定已有")
        app.type("用户名", "alice")
        app.type("密码", "secret123")
        app.click("绑定并登录")
        app.waitFor("默认分组")
        assertEquals("alice", AuthHolder.name)
        // Binding writes the QQ openid onto alice's account in the store.
        assertEquals(openid, store.accounts.getValue("alice").qqOpenid)
        assertNull(this.app.authRepository.qqPending)
    }

    @Test
    fun onboardingRefusesAShortPasswordAndCancelDropsThePendingLogin() {
        val app = qqLoginToOnboarding()
        app.type("用户名", "erin")
        app.type("设置密码", "12345")
        app.click("创建并登录")
        app.waitFor("请设置至少 6 位密码")
        // Five characters are refused, and no account of any name is created.
        assertEquals(setOf<String>(), store.accounts.keys)

        app.back()
        app.waitFor("登录账号")
        assertNull(this.app.authRepository.qqPending)
    }
}
