package cn.syvetix.yunji_app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cn.syvetix.yunji_app.data.AuthHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/** Job 5: QQ login through the QQ SDK stand-in; a QQ identity bound to an account goes home. */
class ThirdPartyLoginTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun boundQqIdentityLogsInAndGoesHome() {
        store.addAccount("alice", "secret123").qqOpenid = System.getProperty("yunji.qq.openid", "qq-openid-1")
        val app = AppDriver(rule)
        app.waitFor("登录账号")
        app.click("QQ 登录")
        app.waitFor("默认分组")
        assertEquals("alice", AuthHolder.name)
        assertEquals(store.accounts.getValue("alice").token, AuthHolder.token)
    }
}
