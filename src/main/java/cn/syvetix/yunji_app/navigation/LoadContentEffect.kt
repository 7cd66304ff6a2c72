package cn.syvetix.yunji_app.navigation

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.YunjiApplication

internal class LoadContentEffect(
    private val application: YunjiApplication,
    private val title: String,
    private val state: MutableState<String?>
) {
    suspend fun run() {
        // A failed load becomes an empty string, not null, so null still means not yet loaded.
        val content = try { application.docsRepository.loadContent(title) } catch (e: Exception) { "" }
        state.value = content
    }
}
