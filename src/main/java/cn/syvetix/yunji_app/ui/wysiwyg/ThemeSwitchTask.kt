/*
 * Saves the chosen theme for a document and reports the result in a top toast. Any Exception is
 * caught and shown as a friendly failure message, not rethrown.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

internal class ThemeSwitchTask(
    private val docsRepository: DocsRepository,
    private val docId: String,
    private val theme: String
) { suspend operator fun invoke() {
    try {
        docsRepository.setDocTheme(docId, theme)
        TopToast.show("已切换主题", false)
    } catch (e: Exception) {
        TopToast.show("切换失败：${e.toFriendlyMessage()}", false)
    }
} }
