/*
 * Deletes one saved version of a document on the IO dispatcher, then refreshes the version list
 * and the loading flag through loadVersions.
 */
package cn.syvetix.yunji_app.ui.versions

import android.content.Context

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.store.DocVersion
import cn.syvetix.yunji_app.data.store.DocVersionStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteVersion(
    context: Context,
    docId: String,
    version: DocVersion,
    scope: CoroutineScope,
    versionsState: MutableState<List<DocVersion>>,
    loadingState: MutableState<Boolean>,
) {
    // The version is found by document id plus its timestamp; if remove throws, the reload below
    // never runs.
    withContext(Dispatchers.IO) { DocVersionStore(context).remove(docId, version.timestamp) }
    loadVersions(context, docId, versionsState, loadingState)
}
