package cn.syvetix.yunji_app.navigation

import android.util.Log
import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.YunjiApplication

internal class SaveContentAction(
    private val application: YunjiApplication,
    private val docId: String,
    private val content: String,
    private val navController: NavHostController
) {
    suspend fun run() {
        // A failed save is logged and the screen stays open so the edits are kept.
        val saved = try {
            application.docsRepository.saveContent(docId, content)
            true
        } catch (e: Exception) {
            Log.e("SaveContentAction", "Saving content failed", e)
            false
        }
        // Runs only after the save call returns, so it never overlaps the write.
        if (saved) navController.popBackStack()
    }
}
