package cn.syvetix.yunji_app.ui.share

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * URI strings of images shared into the app, waiting for the upload page (the typed Kotlin form
 * of ShareIntake.java). shareItemsFlow is the same object, read-only.
 */
object ShareIntake {
    val shareItems = MutableStateFlow<List<String>>(emptyList())
    val shareItemsFlow: StateFlow<List<String>> = shareItems

    /** The images have been handed to the upload page. */
    fun clear() { shareItems.value = emptyList() }
}
