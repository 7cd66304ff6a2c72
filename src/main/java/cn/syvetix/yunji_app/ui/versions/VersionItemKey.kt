package cn.syvetix.yunji_app.ui.versions

import cn.syvetix.yunji_app.data.store.DocVersion

// Maps a list index to the content type of the version at that index.
internal class VersionItemKey(
    private val keyLambda: VersionItemDefaultKey,
    private val items: List<DocVersion>
) : (Int) -> Any? {
    /**
     * Always yields null, so every index reports the same content type.
     */
    override fun invoke(index: Int): Any? = keyLambda(items[index])
}
