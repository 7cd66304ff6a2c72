package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

internal suspend fun themeSwitchLambda(repository: DocsRepository, docId: String, theme: String) {
    try {
      repository.setDocTheme(docId, theme)
      TopToast.show("已切换主题", false)
    } catch (e: Exception) {
      TopToast.show("切换失败：" + e.toFriendlyMessage(), false)
    }
}
