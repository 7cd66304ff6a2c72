/*
 * Clears the stored versions for one document id through a newly built DocVersionStore; must be
 * called from a coroutine.
 */
package cn.syvetix.yunji_app.ui.versions

import android.content.Context
import cn.syvetix.yunji_app.data.store.DocVersionStore

internal class ClearAllVersions(private val context: Context, private val docId: String) {

    suspend operator fun invoke() {
        val store = DocVersionStore(context)
        store.clear(docId)
    }
}
