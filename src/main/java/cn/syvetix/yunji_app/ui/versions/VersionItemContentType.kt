package cn.syvetix.yunji_app.ui.versions

import cn.syvetix.yunji_app.data.store.DocVersion

// Maps a list index to the key of the version at that index.
internal class VersionItemContentType(
    private val itemContent: (DocVersion) -> Any,
    private val items: List<DocVersion>
) : (Int) -> Any {
    /**
     * Passed as the LazyColumn key, so the lambda's results must be unique within the list.
     */
    override fun invoke(index: Int): Any {
        val item = items[index]
        return itemContent.invoke(item)
    }
}
