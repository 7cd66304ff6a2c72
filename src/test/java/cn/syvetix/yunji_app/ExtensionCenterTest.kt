package cn.syvetix.yunji_app

import androidx.compose.ui.test.isToggleable
import cn.syvetix.yunji_app.data.store.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test

/** The extension centre offers the mall's switch alone; off, the mall tab goes and the flag is kept. */
class ExtensionCenterTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun turningTheMallOffHidesItsTab() {
        store.addAccount("alice", "secret123")
        val driver = AppDriver(rule)
        driver.logIn("alice", "secret123")
        driver.waitFor("默认分组")
        driver.click("我的")
        driver.settle()
        driver.click("设置（4.3.1）")
        driver.click("扩展中心")
        driver.waitFor("功能模块")
        // Only the mall's setting is read by the app, so its switch is the only one offered.
        assertEquals(1, rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size)
        driver.click("商城")
        driver.settle()
        assertEquals(false, runBlocking { SettingsStore(app).mallEnabled.first() })

        driver.back()
        driver.back()
        driver.settle()
        assertFalse(driver.texts().contains("商城"))
    }
}
