package cn.syvetix.yunji_app.navigation

import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.YunjiApplication

internal class SaveAndReturnAction(
    private val application: YunjiApplication,
    private val docId: String,
    private val content: String,
    private val navController: NavHostController
) {
    suspend fun run() {
        // A failed save is ignored; the screen is left either way.
        try { application.docsRepository.saveContent(docId, content) } catch (e: Exception) {}
        // Hands the edited markdown back to the previous screen.
        val prev = navController.previousBackStackEntry
        // Set even when the save above failed. If there is no previous entry, nothing is handed back.
        prev?.savedStateHandle?.set("wysiwyg_md", content)
        navController.popBackStack()
    }
}
