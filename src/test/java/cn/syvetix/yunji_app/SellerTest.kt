/*
 * Tests the seller side of the mall, with the store's goods map as the record checked after each
 * action. start seeds alice with the document 菜谱 and optionally n goods G0…G(n-1) at 5 coins, then
 * logs in and opens the mall. Publishing runs through +, a document picker, title, description,
 * image and price; the quota line counts alice's goods against a limit of 3. With three seeded,
 * the form still fills in but publishing adds nothing. The last test edits, delists, relists and
 * deletes one item, waiting on the store each time.
 */
package cn.syvetix.yunji_app

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store
import java.io.File

/** Publishing a document as goods (its price required, the quota), and the seller's goods on the mall's 我的 tab. */
@Config(qualifiers = "w360dp-h800dp")
class SellerTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    /**
     * Looked up on each access, so it always reflects the account start added.
     */
    private val alice get() = store.accounts.getValue("alice")

    private fun start(goods: Int = 0): AppDriver {
        store.addAccount("alice", "secret123").docs["菜谱"] = store.Doc("菜谱", Store.DEFAULT_GROUP).apply { content = "红烧肉的做法" }
        // Keys and titles follow the index: goods = 3 gives G0, G1, G2 titled 菜谱0, 菜谱1, 菜谱2.
        repeat(goods) { store.goods["G$it"] = store.Goods("G$it", "alice", "菜谱").apply { title = "菜谱$it"; coins = 5 } }
        return AppDriver(rule).apply {
            logIn("alice", "secret123")
            waitFor("默认分组")
            click("商城")
        }
    }

    @Test
    fun aDocumentIsPublishedWithAnImageOnceItHasAPrice() {
        // The mall and its 我的 tab already list one, so the new goods show only if both lists are reloaded.
        val app = start(goods = 1)
        app.waitFor("菜谱0")
        // More than one node reads 我的; the first selectable one is the tab clicked here.
        rule.onAllNodes(hasText("我的") and isSelectable())[0].performClick()
        app.waitFor("已上架 1 / 上限 3")
        val longTitle = "一份标题很长很长的家常菜谱文档".repeat(4)
        // Added before the picker opens, so the picker's list includes it.
        alice.docs[longTitle] = store.Doc(longTitle, Store.DEFAULT_GROUP)
        app.click("+")
        app.click("选择文档")
        // A long title is kept on one line in the document list.
        app.waitFor(longTitle)
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills layouts. single() below also fails if more than one layout
        // comes back.
        rule.onNode(hasText(longTitle), useUnmergedTree = true).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        assertEquals(1, layouts.single().lineCount)
        app.click("菜谱")
        app.type("标题（1-50 字）", "家常菜谱")
        app.type("描述（≤500 字，建议写明内容与用途）", "二十道家常菜")
        val picked = File(this.app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        app.click("添加图片")
        app.pick(picked)
        // staged counts images the server holds for alice. Waiting for one keeps the image from
        // being missing when publishing.
        rule.waitUntil(10_000) { alice.staged.size == 1 }
        // Without a price nothing is published.
        app.click("发布")
        app.settle()
        // The store still holds only the seeded G0.
        assertEquals(1, store.goods.size)

        app.type("云币定价（1-100）", "5")
        app.click("发布")
        rule.waitUntil(10_000) { store.goods.size == 2 }
        // Assumes the store's map keeps insertion order, so the newest goods is last.
        val goods = store.goods.values.last()
        // The last field is the image count, one for the picked PNG.
        assertEquals(listOf("菜谱", "家常菜谱", "二十道家常菜", "5", "1"), listOf(goods.doc, goods.title, goods.desc, "${goods.coins}", "${goods.images.size}"))
        app.waitFor("已上架 2 / 上限 3")
        assertTrue(app.texts().containsAll(listOf("菜谱0", "家常菜谱")))
        rule.onAllNodes(hasText("逛商城") and isSelectable())[0].performClick()
        app.waitFor("二十道家常菜")
    }

    @Test
    fun aFullQuotaStopsPublishing() {
        val app = start(goods = 3)
        app.click("+")
        app.waitFor("已达到上架上限，无法继续上架新商品。")
        app.click("选择文档")
        app.click("菜谱")
        app.type("标题（1-50 字）", "再来一份")
        app.type("云币定价（1-100）", "5")
        app.click("发布")
        app.settle()
        // Three seeded goods fill the quota of 3, so the count stays at 3.
        assertEquals(3, store.goods.size)
    }

    @Test
    fun ownGoodsAreEditedDelistedRelistedAndDeleted() {
        val app = start(goods = 1)
        app.waitFor("逛商城")
        rule.onAllNodes(hasText("我的") and isSelectable())[0].performClick()
        app.waitFor("已上架 1 / 上限 3 · 点右下角按钮上架")
        app.click("编辑")
        // 101 lies outside 1-100. Only the later value 8 is awaited in the store.
        app.type("云币定价（1-100）", "101")
        app.click("保存")
        app.type("云币定价（1-100）", "8")
        app.click("保存")
        rule.waitUntil(10_000) { store.goods.getValue("G0").coins == 8 }

        app.click("下架")
        rule.waitUntil(10_000) { store.goods.getValue("G0").status == "off" }
        app.click("上架")
        rule.waitUntil(10_000) { store.goods.getValue("G0").status == "on" }
        // The first tap opens a confirmation and the second confirms it.
        app.click("删除")
        app.click("删除")
        rule.waitUntil(10_000) { store.goods.isEmpty() }
        app.waitFor("你还没有上架任何文档")
    }
}
