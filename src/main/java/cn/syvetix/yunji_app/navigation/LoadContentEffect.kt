package cn.syvetix.yunji_app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

internal class LoadContentEffect(
    private val application: YunjiApplication,
    private val title: String,
    private val state: MutableState<String?>,
    private val navController: NavHostController
) {
    suspend fun run() {
        // A failed load shows its error and leaves the screen, so no empty text is opened and
        // saved over the document; null still means not yet loaded.
        val content = try { application.docsRepository.loadContent(title) } catch (e: Exception) {
            TopToast.show("加载失败：${e.toFriendlyMessage()}", true); navController.popBackStack(); return
        }
        state.value = content
    }
}
