/*
 * Exercises the saved-account list kept by authRepository, through the switcher opened from the
 * profile. Logging in through it adds an entry, tapping a saved name switches the session,
 * deleting drops an entry, and logging out empties the token but keeps the list. openSwitcher
 * expects home and taps the current user's name on the 我的 tab. So each call passes whoever is
 * logged in at that moment.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/** Saved accounts in the account centre: add another, switch, remove; log out. */
class SavedAccountsTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun openSwitcher(app: AppDriver, name: String) {
        app.waitFor("默认分组")
        app.click("我的")
        // The tab fades in behind a touch-blocking overlay.
        app.settle()
        app.click(name)
        app.click("用其他账号登录")
        app.waitFor("切换账号")
    }

    /**
     * Reads the repository directly, in the order it returns. The listOf comparisons below depend
     * on that order.
     */
    private fun savedNames() = runBlocking { app.authRepository.accounts.all().map { it.name } }

    @Test
    fun addAnotherSwitchBackRemoveAndLogOut() {
        store.addAccount("alice", "secret123")
        store.addAccount("bob", "secret456")
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        openSwitcher(app, "alice")
        // From here bob's login adds a second saved account while alice's entry stays.
        app.click("登录其它账号")
        app.logIn("bob", "secret456")

        openSwitcher(app, "bob")
        app.click("alice")
        app.waitFor("已切换到 alice")
        assertEquals("alice", AuthHolder.name)
        assertEquals(setOf("alice", "bob"), savedNames().toSet())

        app.settle()
        openSwitcher(app, "alice")
        app.click("删除账号")
        app.click("删除")
        app.settle()
        // One entry is gone and only alice, the current account, is left.
        assertEquals(listOf("alice"), savedNames())

        // Back leaves the account centre; it opens again from the profile.
        app.back()
        app.settle()
        app.click("alice")
        app.click("退出登录")
        app.click("退出")
        app.waitFor("登录账号")
        assertEquals("", AuthHolder.token)
        // Logging out empties AuthHolder.token, yet the saved list still holds alice.
        assertEquals(listOf("alice"), savedNames())
    }

    @Test
    fun switchingToAnAccountWhosePasswordChangedFailsAndKeepsTheCurrentOne() {
        store.addAccount("alice", "secret123")
        store.addAccount("bob", "secret456")
        val app = AppDriver(rule)
        app.logIn("bob", "secret456")
        openSwitcher(app, "bob")
        app.click("登录其它账号")
        app.logIn("alice", "secret123")
        // Only the store's password changes. The credentials the app saved for bob no longer
        // match, so switching to bob is refused.
        store.accounts.getValue("bob").password = "changed-elsewhere"

        openSwitcher(app, "alice")
        app.click("bob")
        app.waitFor("用户名或密码错误")
        assertEquals("alice", AuthHolder.name)
    }
}
