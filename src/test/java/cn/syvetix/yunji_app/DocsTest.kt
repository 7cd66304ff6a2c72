/*
 * Exercises the document list screen against the test server's Store. seed gives alice three
 * documents in two groups, and start logs in and waits for the list. Each test then acts through
 * AppDriver taps and Compose test nodes, asserting on both the visible texts and the server-side
 * account. The tests cover group chips, search, sort, refresh, grid view, creation, the
 * per-document sheet, multi-select with a full recycle bin, sharing, content keys and group
 * management. One test builds a DocsViewModel directly over a never-answering ApiService to check
 * the cached list.
 */
package cn.syvetix.yunji_app

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import cn.syvetix.yunji_app.data.remote.ApiService
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.docs.DocsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import yunji.stub.Store
import java.lang.reflect.Proxy
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The document list, creating, the per-document sheet, sharing, keys, groups. */
@Config(qualifiers = "w360dp-h800dp")
class DocsTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * Only these titles count in docsShown, so chips and other texts stay out of order checks.
     */
    private val titles = setOf("周报", "日记", "菜单", "新闻")

    /** alice with 周报 in 工作, and 日记 (private) and 菜单 in the default group. */
    private fun seed(): Store.Account = store.addAccount("alice", "secret123").apply {
        groups += "工作"
        docs["周报"] = store.Doc("周报", "工作").apply { views = 5; today = 2 }
        docs["日记"] = store.Doc("日记", Store.DEFAULT_GROUP).apply { private = true; views = 1 }
        docs["菜单"] = store.Doc("菜单", Store.DEFAULT_GROUP).apply { views = 9 }
    }

    /**
     * 菜单 is in the default group, so seeing it means the first list load has arrived.
     */
    private fun start(): AppDriver = AppDriver(rule).apply { logIn("alice", "secret123"); waitFor("菜单"); settle() }

    /**
     * Screen order is kept, so the result checks both filtering and sort order.
     */
    private fun AppDriver.docsShown() = texts().filter { it in titles }

    /**
     * onAllNodes with [0] takes the first clickable match instead of failing when several nodes
     * carry the title.
     */
    private fun longPress(title: String) =
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performTouchInput { longClick() }

    @Test
    fun listFiltersByGroupSearchesPrivateDocsSortsAndRefreshes() {
        val alice = seed()
        // This is set before start so the first load already sorts by views: with 9, 5 and 1 views
        // the order is 菜单, 周报, 日记.
        runBlocking { app.settingsStore.setDocSort("views") }
        val app = start()

        // Under 全部 the views sort orders the list; the chips count each group's documents.
        assertEquals(listOf("菜单", "周报", "日记"), app.docsShown())
        assertTrue(app.texts().containsAll(listOf("全部", "默认分组 (2)", "工作 (1)")))
        app.click("工作 (1)")
        rule.waitUntil(5_000) { app.docsShown() == listOf("周报") }
        app.click("全部")
        // 私密 finds the private document though its title does not hold the word.
        app.type("搜索文档", "私密")
        rule.waitUntil(5_000) { app.docsShown() == listOf("日记") }
        // Clearing the search restores the full list before the refresh check.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("")

        // 新闻 is added only on the server after the list has loaded, so it can appear only through
        // the refresh below.
        alice.docs["新闻"] = store.Doc("新闻", Store.DEFAULT_GROUP)
        // A 500-pixel downward swipe from a row pulls the list to refresh.
        rule.onAllNodes(hasText("菜单") and hasClickAction())[0].performTouchInput { swipeDown(endY = centerY + 500f) }
        app.waitFor("新闻")

        runBlocking { this@DocsTest.app.settingsStore.setDocsGridView(true) }
        // Only the grid card shows when the document was last written.
        app.waitFor(alice.docs.getValue("新闻").meta()["time_formatted"] as String)
    }

    @Test
    fun cachedListShowsWhileTheServerHasNotAnswered() {
        // The cache is JSON keyed by group name, each group holding documents with a title.
        val cache = """{"默认分组":[{"title":"缓存文档"}]}"""
        runBlocking { app.settingsStore.saveDocsCache(cache) }
        // A server that never answers.
        val silent = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            COROUTINE_SUSPENDED
        } as ApiService
        // The model is built outside the UI, so only the cache can supply groups; every ApiService
        // call suspends forever.
        val model = DocsViewModel(DocsRepository(silent), app.settingsStore)
        // The main looper is idled inside the wait so the view model's main-thread work runs.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); model.uiState.value.groups.isNotEmpty() }
        assertEquals(listOf("缓存文档"), model.visibleDocs().map { it.title })
        // The request never completes, yet loading must already be false while the cache is shown.
        assertFalse(model.uiState.value.loading)
    }

    @Test
    fun newDocumentGoesToTheChosenGroupAndAnEmptyTitleIsRefused() {
        val alice = seed()
        val app = start()

        app.click("新建文档")
        // A title of only spaces must be refused as empty.
        app.type("文档标题", "  ")
        app.click("创建")
        app.waitFor("标题不能为空")
        // 菜单 already exists from seed, so the duplicate refusal is checked next.
        app.type("文档标题", "菜单")
        app.click("创建")
        app.waitFor("文档已存在")

        app.type("文档标题", "会议纪要")
        // The group is chosen in the dialog before creating, instead of the default one.
        app.click("工作")
        app.click("创建")
        rule.waitUntil(5_000) { alice.docs["会议纪要"] != null }
        assertEquals("工作", alice.docs.getValue("会议纪要").group)
    }

    @Test
    fun sheetRenamesMovesMakesPrivateHtmlOnlyAndTrashesADocument() {
        val alice = seed()
        val app = start()

        longPress("周报")
        app.click("重命名")
        app.type("新标题", "月报")
        app.click("确定")
        app.waitFor("月报")
        // The rename keeps the document in its group 工作.
        assertEquals("工作", alice.docs.getValue("月报").group)

        longPress("月报")
        app.click("移至分组")
        app.click(Store.DEFAULT_GROUP)
        rule.waitUntil(5_000) { alice.docs.getValue("月报").group == Store.DEFAULT_GROUP }
        // The list reloads after a move; its answer must not land on top of the switches below.
        app.waitFor("默认分组 (3)")

        longPress("月报")
        app.click("仅 HTML 访问")
        rule.waitUntil(5_000) { alice.docs.getValue("月报").htmlOnly }
        app.waitFor("仅 HTML")
        app.click("私密文档")
        rule.waitUntil(5_000) { alice.docs.getValue("月报").private }
        // A private document offers no share link and no HTML-only switch.
        rule.waitUntil(5_000) { !app.texts().contains("分享链接") && !app.texts().contains("仅 HTML 访问") }

        // The sheet is still open here, so the trash action and then the dialog's 删除 follow.
        app.click("移入回收站")
        app.click("删除")
        rule.waitUntil(5_000) { "月报" in alice.recycle }
        // Trashing moves the document from docs to recycle on the server.
        assertFalse("月报" in alice.docs)
    }

    @Test
    fun selectionModeMovesAndTrashesSeveralAndTheFullBinNamesWhatItDropped() {
        val alice = seed()
        (1..20).forEach { i -> alice.recycle["旧$i"] = Store.Recycled(store.Doc("旧$i", Store.DEFAULT_GROUP), i.toLong()) }
        // With 20 items already in the bin, stamped 1 to 20, trashing two more must drop 旧1 and 旧2
        // and keep the size at 20.
        val app = start()

        // The first entry into selection mode is left with back, and the list must still be there
        // afterwards.
        menu(app, "多选")
        app.waitFor("已选 0 篇")
        app.back()
        rule.waitUntil(5_000) { app.texts().none { it.startsWith("已选") } }
        assertTrue(app.texts().contains("菜单"))

        menu(app, "多选")
        // In selection mode a tap selects a row instead of opening it.
        app.click("周报")
        app.click("菜单")
        app.waitFor("已选 2 篇")
        app.click("移至分组")
        app.click("工作")
        rule.waitUntil(5_000) { alice.docs.getValue("菜单").group == "工作" }
        rule.waitUntil(5_000) { app.texts().none { it.startsWith("已选") } }
        // The notice covers the search bar until it goes.
        rule.waitUntil(10_000) { "已移动" !in app.texts() }

        menu(app, "多选")
        app.click("周报")
        app.click("菜单")
        // The toolbar icon is found by its content description, because the text 删除 also labels
        // the dialog's button.
        rule.onNodeWithContentDescription("删除").performClick()
        app.waitFor("确定将 2 篇文档移入回收站吗？")
        app.click("删除")
        app.waitFor("回收站已满，旧文档被永久删除")
        // The notice lists the dropped titles one per line, oldest first.
        assertTrue(app.texts().any { it.contains("· 旧1\n· 旧2") })
        assertEquals(20, alice.recycle.size)
    }

    @Test
    fun shareSheetCopiesEachFormatsLinkSharesToQqAndShowsTheQrCode() {
        val alice = seed()
        val app = start()

        longPress("周报")
        app.click("分享链接")
        app.click("JSON (.json)")
        app.waitFor("已复制JSON链接")
        // this.app is the Application here, since the local app is the driver.
        val clipboard = this.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The title 周报 appears percent-encoded as UTF-8 in the copied link.
        assertTrue(link, link.endsWith("/alice/%E5%91%A8%E6%8A%A5.json"))
        // A reader who opens the copied link gets the document, and the visit counts.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(link).build()).execute().use { assertEquals(200, it.code) }
        // 周报 was seeded with 5 views, so one fetch of the link makes 6.
        assertEquals(6, alice.docs.getValue("周报").views)

        app.click("分享给 QQ 好友")
        app.waitFor("已分享到 QQ")
        app.click("分享到微信好友")
        // With no WeChat app present, the fallback copies the link instead.
        app.waitFor("未安装微信，已复制链接")

        app.click("二维码")
        app.click("分享链接")
        // The chooser is read from the application's shadow, not the activity's.
        val chooser = shadowOf(this.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The QR page shares the HTML form of the same link, with .json swapped for .html.
        assertEquals(link.removeSuffix(".json") + ".html", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun keysOfADocumentAreSavedFromTheList() {
        // Turning a key on is for members, as on the keys page.
        val alice = seed().apply { vipType = "会员" }
        val app = start()

        longPress("周报")
        app.click("密钥管理")
        app.waitFor("内容密钥")
        app.type("内容密钥", "k-123")
        // The switch saves at once, with the key typed.
        rule.onAllNodes(isToggleable())[0].performClick()
        app.waitFor("密钥已保存")
        val doc = alice.docs.getValue("周报")
        // The key, the enable flag and the gcm mode are all checked on the server's copy of the
        // document.
        assertEquals("k-123", doc.plainKey)
        assertTrue(doc.enablePlain)
        assertEquals("gcm", doc.encryptMode)
    }

    @Test
    fun groupsAreCreatedRenamedReorderedAndDeleted() {
        val alice = seed()
        val app = start()

        menu(app, "分组管理")
        // In seed only 工作 holds exactly one document, so this text shows the group page has
        // loaded.
        app.waitFor("1 篇文档")
        app.click("新建分组")
        app.type("分组名称", "工作")
        app.click("创建")
        // 工作 already exists, so the new name is refused.
        app.waitFor("分组名已存在")
        // The notice covers the top bar until it goes.
        rule.waitUntil(10_000) { "分组名已存在" !in app.texts() }
        app.click("新建分组")
        app.type("分组名称", "学习")
        app.click("创建")
        app.waitFor("学习")

        // Index 2 is the third row's rename button, the new 学习 after 默认分组 and 工作.
        rule.onAllNodesWithContentDescription("重命名")[2].performClick()
        app.type("新名称", "课程")
        app.click("确定")
        rule.waitUntil(5_000) { alice.groups == listOf(Store.DEFAULT_GROUP, "工作", "课程") }

        // Dragged by its handle two rows up, 课程 goes first.
        app.waitFor("课程")
        // A 400-pixel drag up from the handle's centre moves 课程 from third to first.
        rule.onNodeWithContentDescription("拖动排序 课程").performTouchInput { swipeUp(startY = centerY, endY = centerY - 400f) }
        rule.waitUntil(5_000) { alice.groups == listOf("课程", Store.DEFAULT_GROUP, "工作") }

        // Index 2 is now 工作, which still holds 周报, so its deletion is refused.
        rule.onAllNodesWithContentDescription("删除")[2].performClick()
        app.click("删除")
        app.waitFor("分组内还有文档")
        rule.waitUntil(10_000) { "分组内还有文档" !in app.texts() }
        // Index 0 is the empty 课程, which can be deleted.
        rule.onAllNodesWithContentDescription("删除")[0].performClick()
        app.click("删除")
        rule.waitUntil(5_000) { "课程" !in alice.groups }

        app.back()
        // Back on the list, 工作 still shows its one document.
        app.waitFor("工作 (1)")
    }

    /** Opens the search bar's menu (again if a tap landed while the list was being laid out) and picks [item]. */
    private fun menu(app: AppDriver, item: String) {
        // There are up to three tries; once the item is visible, the remaining iterations do
        // nothing.
        repeat(3) {
            if (rule.onAllNodes(hasText(item)).fetchSemanticsNodes().isEmpty()) {
                app.click("文档菜单")
                // A timeout is swallowed so the loop can tap the menu again.
                runCatching { rule.waitUntil(2_000) { rule.onAllNodes(hasText(item)).fetchSemanticsNodes().isNotEmpty() } }
            }
        }
        // This fails if three tries never showed the item.
        app.click(item)
    }

}
