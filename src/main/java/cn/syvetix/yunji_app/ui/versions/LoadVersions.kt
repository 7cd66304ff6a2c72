/*
 * Reads a document's saved versions from DocVersionStore on the IO dispatcher, publishes them to
 * the list state, then clears the loading flag.
 */
package cn.syvetix.yunji_app.ui.versions

import android.content.Context

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.store.DocVersion
import cn.syvetix.yunji_app.data.store.DocVersionStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVersions(
    context: Context,
    docId: String,
    versionsState: MutableState<List<DocVersion>>,
    loadingState: MutableState<Boolean>,
) {
    val list = withContext(Dispatchers.IO) { DocVersionStore(context).list(docId) }
    // The list is set before the flag drops; if list throws, neither state changes and loading
    // keeps its value.
    versionsState.value = list
    loadingState.value = false
}
