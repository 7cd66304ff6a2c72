package cn.syvetix.yunji_app.ui.editor

import android.content.Context
import cn.syvetix.yunji_app.data.store.DocVersionStore

internal suspend fun saveVersionWriter(context: Context, docId: String, content: String) {
    // A new DocVersionStore is created on every call.
    val store = DocVersionStore(context)
    store.add(docId, content)
}
