package cn.syvetix.yunji_app

import androidx.compose.ui.test.hasText
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cn.syvetix.yunji_app.navigation.AppNavDestination27
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import yunji.stub.Store

/** The document viewer, through its route doc_viewer (nothing in the app opens it). */
class DocViewerTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun shows(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun viewerListsTheDocumentsAndShowsTheOnePicked() {
        store.addAccount("alice", "secret123").docs["周报"] = store.Doc("周报", Store.DEFAULT_GROUP).apply { content = "本周完成三件事" }
        runBlocking { app.authRepository.login("alice", "secret123") }
        // MainActivity shows the route as AppNav registers it.
        rule.runOnUiThread {
            rule.activity.setContent {
                val nav = rememberNavController()
                NavHost(nav, "doc_viewer") { composable("doc_viewer") { AppNavDestination27(nav)(this, it) } }
            }
        }

        shows("周报")
        rule.onNodeWithText("周报").performClick()
        shows("本周完成三件事")
        rule.onNodeWithContentDescription("返回").performClick()
        shows("文档查看")

        // A text that fails to load shows its error until back returns to the list.
        store.accounts.getValue("alice").docs.remove("周报")
        rule.onNodeWithText("周报").performClick()
        shows("文档不存在")
        rule.onNodeWithContentDescription("返回").performClick()
        shows("周报")
    }
}
