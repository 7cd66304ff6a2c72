package cn.syvetix.yunji_app

import android.webkit.WebView
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.ui.about.normalizeUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The donate page lists the donors the server publishes (its error and 重试 after a failed load) and saves its QR; help loads its page. */
class AboutTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun donorsAreListedTheQrIsSavedAndHelpLoadsItsPage() {
        store.donorsJson = "not json"
        store.addAccount("alice", "secret123")
        val driver = AppDriver(rule)
        driver.logIn("alice", "secret123")
        driver.waitFor("默认分组")
        driver.click("我的")
        driver.settle()
        driver.click("设置（4.3.1）")
        driver.click("捐赠支持")
        driver.waitFor("重试")
        driver.waitFor("名单加载失败")
        // A retry lists the donors highest amount first, as the first load does.
        store.donorsJson = """[{"昵称":"小红","金额":"12.5"},{"昵称":"小明","金额":"50"}]"""
        driver.click("重试")
        driver.waitFor("小明")
        assertTrue(driver.texts().indexOf("小明") < driver.texts().indexOf("小红"))
        driver.waitFor("¥12.50")
        driver.click("我要捐赠")
        driver.click("保存到相册")
        driver.waitFor("已保存到相册")

        driver.back()
        driver.settle()
        driver.click("帮助")
        driver.waitFor("帮助中心")
        driver.settle()
        val webView = generateSequence(listOf(rule.activity.window.decorView)) { views ->
            views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        assertEquals(normalizeUrl(ApiClient.url("https://vendorsite.example/docs/使用帮助.html")), shadowOf(webView).lastLoadedUrl)
    }
}
