package cn.syvetix.yunji_app

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import yunji.stub.Store

/** A document's keys from the profile's 密钥管理: set, switched on, deleted; switching a key on, the encryption mode (here and in the document list's key sheet) and the decrypt code are for VIP only. */
@Config(qualifiers = "w360dp-h800dp")
class KeysTest : AppTest() {
    @get:Rule
    val rule = mainActivityRule()

    private fun start(vip: Boolean): Store.Doc {
        val alice = store.addAccount("alice", "secret123").apply { if (vip) vipType = "会员" }
        val doc = store.Doc("笔记", Store.DEFAULT_GROUP).apply { linkKey = "L1" }
        alice.docs["笔记"] = doc
        AppDriver(rule).apply {
            logIn("alice", "secret123")
            waitFor("默认分组")
            click("我的")
            click("密钥管理")
            waitFor("笔记")
        }
        return doc
    }

    @Test
    fun aKeyIsSetSwitchedOnAndDeleted() {
        val doc = start(vip = true)
        val app = AppDriver(rule)
        app.click("编辑")
        app.click("查看解密代码")
        app.waitFor("内容密钥解密代码")
        app.click("Java")
        app.waitFor("Cipher.getInstance(\"AES/GCM/NoPadding\")")
        app.back()
        app.type("内容密钥", "P1")
        app.click("保存")
        rule.waitUntil(10_000) { doc.plainKey == "P1" }
        app.waitFor("P1")
        app.click("内容密钥")
        rule.waitUntil(10_000) { doc.enablePlain }
        // With the content key on, a mode picked in the edit sheet is saved at once.
        app.click("编辑")
        app.click("AES-GCM")
        app.click("AES-CBC")
        rule.waitUntil(10_000) { doc.encryptMode == "cbc" }
        app.settle()
        app.click("删除")
        app.click("删除内容密钥")
        rule.waitUntil(10_000) { doc.plainKey.isEmpty() }
        assertEquals("L1", doc.linkKey)
    }

    @Test
    fun aNonVipIsRefusedKeyProtection() {
        val doc = start(vip = false)
        val app = AppDriver(rule)
        app.click("链接密钥")
        app.waitFor("开通会员后可开启密钥保护")
        app.settle()
        assertEquals(false, doc.enableLink)
        app.click("编辑")
        app.waitFor("加密模式")
        assertFalse(app.texts().contains("查看解密代码"))
        // The sheet's link-key switch (the last on screen) is refused at once and stays off.
        rule.onAllNodes(isToggleable()).onLast().performClick()
        app.waitFor("开通会员后可开启密钥保护")
        rule.onAllNodes(isToggleable()).onLast().assertIsOff()
        // Neither the edit sheet here nor the document list's key sheet lets a non-member change the mode.
        fun modeRefused() {
            app.click("AES-GCM")
            app.waitFor("开通会员后可更改加密模式")
            assertFalse(app.texts().contains("AES-CBC"))
            app.click("保存")
            app.settle()
            assertEquals("gcm", doc.encryptMode)
        }
        modeRefused()
        app.back()
        app.click("文档")
        app.hold("笔记")
        app.click("密钥管理")
        app.waitFor("加密模式")
        modeRefused()
    }
}
