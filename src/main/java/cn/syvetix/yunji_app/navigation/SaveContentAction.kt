package cn.syvetix.yunji_app.navigation

import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.YunjiApplication

internal class SaveContentAction(
    private val application: YunjiApplication,
    private val docId: String,
    private val content: String,
    private val navController: NavHostController
) {
    suspend fun run() {
        // A failed save is ignored; the screen is left either way.
        try { application.docsRepository.saveContent(docId, content) } catch (e: Exception) {}
        // Runs only after the save call returns or throws, so it never overlaps the write.
        navController.popBackStack()
    }
}
