/*
 * Drives the settings screen reached from 我的. Each check reads a fresh SettingsStore over the app
 * context, so it sees what was stored rather than what the screen shows. The first test sets
 * theme, view, sort and transition, then recreates the activity and expects the screen to show
 * them again. The second makes alice a member in the store between two visits. The colour gate
 * then follows her status as read when settings is reopened.
 */
package cn.syvetix.yunji_app

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.data.store.ThemeModePref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/** Settings apply at once and are kept; the theme colour is for VIP members only. */
class SettingsTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * A getter, so every access builds a new SettingsStore.
     */
    private val settings get() = SettingsStore(app)

    private fun openSettings(): AppDriver {
        val app = AppDriver(rule)
        app.logIn("alice", "secret123")
        app.waitFor("默认分组")
        app.click("我的")
        app.settle()
        // The entry's label includes the version text, so it must match exactly.
        app.click("设置（4.3.1）")
        app.waitFor("系统设置")
        return app
    }

    @Test
    fun choicesAreStoredAndShownAgainAfterARestart() {
        store.addAccount("alice", "secret123")
        val app = openSettings()
        app.click("DARK")
        app.click("网格视图")
        app.click("排序方式")
        app.click("按名称排序")
        app.click("页面切换动画")
        app.click("无")
        app.settle()
        runBlocking {
            assertEquals(ThemeModePref.DARK, settings.themeMode.first())
            // After tapping 网格视图 the stored docsGridView reads false.
            assertEquals(false, settings.docsGridView.first())
            assertEquals("name", settings.docSort.first())
            assertEquals("none", settings.pageTransition.first())
        }

        app.step("recreate")
        app.waitFor("按名称排序")
        // The selectable node beside the DARK label must still be selected after recreation.
        rule.onNode(isSelectable() and hasAnySibling(hasText("DARK")), useUnmergedTree = true).assertIsSelected()
    }

    @Test
    fun onlyAMemberCanPickAThemeColour() {
        store.addAccount("alice", "secret123")
        var app = openSettings()
        app.waitFor("默认主题免费，其他主题为会员专属")
        app.click("蓝色")
        app.waitFor("会员专属主题")
        app.click("取消")
        app.settle()
        // Cancelling the prompt leaves the colour at index 0; blue is stored as 1 below.
        assertEquals(0, runBlocking { settings.themeColorIndex.first() })

        store.accounts.getValue("alice").vipType = "会员"
        // Leaving and reopening settings makes it read alice's new member status.
        app.back()
        app.click("设置（4.3.1）")
        app.waitFor("系统设置")
        app.settle()
        app.click("蓝色")
        app.settle()
        assertEquals(1, runBlocking { settings.themeColorIndex.first() })
    }
}
