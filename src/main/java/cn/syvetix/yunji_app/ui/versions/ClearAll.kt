/*
 * Runs ClearAllVersions for one document on the IO dispatcher, then reloads that document's
 * versions into the Compose state holders.
 */
package cn.syvetix.yunji_app.ui.versions

import android.content.Context

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.store.DocVersion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearAll(
    context: Context,
    docId: String,
    scope: CoroutineScope,
    versionsState: MutableState<List<DocVersion>>,
    loadingState: MutableState<Boolean>,
) {
    withContext(Dispatchers.IO) { ClearAllVersions(context, docId)() }
    // Runs only after the clear returns, so the reload reads the store as the clear left it.
    loadVersions(context, docId, versionsState, loadingState)
}
