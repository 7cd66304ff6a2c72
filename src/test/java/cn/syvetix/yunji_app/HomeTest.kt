/*
 * Checks logging in, the saved session, the home tabs and the profile against the stub store. Some
 * tests use AppDriver on the screen; others call app.authRepository and AuthHolder directly to put
 * a session on disk or clear it from memory. The mall tab's visibility follows settingsStore,
 * which persists across tests in the process, so a test that switches it off switches it back on
 * in a finally block.
 */
package cn.syvetix.yunji_app

import androidx.compose.ui.test.onAllNodesWithContentDescription
import cn.syvetix.yunji_app.data.AuthHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import yunji.stub.Store

/** Log in, the saved session, home with its tabs, the profile. */
class HomeTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun loginWithNameAndPasswordReachesHomeAndIsSaved() {
        store.addAccount("alice", "secret123")
        val app = AppDriver(rule)

        // The wrong password must show the error first; after that, only the password is typed
        // again before pressing 登录.
        app.logIn("alice", "wrong-pass")
        app.waitFor("用户名或密码错误")
        app.type("密码", "secret123")
        app.click("登录")
        app.waitFor(Store.DEFAULT_GROUP)

        assertEquals("alice", AuthHolder.name)
        runBlocking {
            // After one successful login, the repository's saved accounts are exactly alice.
            assertEquals(listOf("alice"), this@HomeTest.app.authRepository.accounts.all().map { it.name })
            // The session is on disk: with the memory cleared, a restart restores it.
            AuthHolder.logout()
            assertTrue(this@HomeTest.app.authRepository.restoreSession())
        }
        // The restored token must equal the token the store issued to alice.
        assertEquals(store.accounts.getValue("alice").token, AuthHolder.token)
    }

    @Test
    fun startWithSavedSessionOpensHome() {
        store.addAccount("alice", "secret123")
        // Logs in through the repository instead of the screen, so that a session is saved before
        // the activity starts again.
        runBlocking { app.authRepository.login("alice", "secret123") }
        AuthHolder.logout()
        runBlocking { app.authRepository.restoreSession() }

        // Recreating the activity runs start-up again, which must open home from the saved session
        // without showing the login screen.
        rule.activityRule.scenario.recreate()

        AppDriver(rule).waitFor(Store.DEFAULT_GROUP)
        assertFalse(AppDriver(rule).texts().contains("登录账号"))
    }

    @Test
    fun homeTabsShowTheAccountsDataAndTheMallTabFollowsItsSwitch() {
        val alice = store.addAccount("alice", "secret123")
        alice.groups += "工作"
        alice.docs["周报"] = store.Doc("周报", "工作").apply { content = "本周完成" }
        alice.images["cat.png"] = Store.Image("cat.png", ByteArray(8), System.currentTimeMillis())
        val bob = store.addAccount("bob", "secret456")
        bob.docs["菜谱"] = store.Doc("菜谱", Store.DEFAULT_GROUP)
        // bob's goods G1 is on sale, so alice's mall tab lists its title 家常菜谱.
        store.goods["G1"] = store.Goods("G1", "bob", "菜谱").apply { title = "家常菜谱"; coins = 5 }
        val app = AppDriver(rule)

        app.logIn("alice", "secret123")
        app.waitFor("周报")
        app.waitFor("家常菜谱")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("cat.png").fetchSemanticsNodes().isNotEmpty() }
        // "工作 (1)" is the added group with its one document.
        assertTrue(app.texts().containsAll(listOf("工作 (1)", "文档", "图片", "商城", "我的")))

        // Switching the setting off must hide the mall tab without a restart.
        runBlocking { this@HomeTest.app.settingsStore.setMallEnabled(false) }
        try {
            rule.waitUntil(10_000) { "商城" !in app.texts() }
        } finally {
            // Settings outlive the test in this process; the next test starts with the mall on.
            runBlocking { this@HomeTest.app.settingsStore.setMallEnabled(true) }
        }
    }

    @Test
    fun profileShowsNameQuotasAndInvite() {
        val alice = store.addAccount("alice", "secret123")
        alice.docs["周报"] = store.Doc("周报", Store.DEFAULT_GROUP)
        val app = AppDriver(rule)

        app.logIn("alice", "secret123")
        app.waitFor(Store.DEFAULT_GROUP)
        app.click("我的")
        // "1 / 50" counts alice's single document.
        app.waitFor("1 / 50")
        val texts = app.texts()
        assertTrue(texts.containsAll(listOf("alice", "会员", "邀请好友奖励", "0 / 100", "0 / 20", "密钥管理", "设置（4.3.1）")))
    }
}
