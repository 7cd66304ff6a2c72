package cn.syvetix.yunji_app.ui.recycle

import cn.syvetix.yunji_app.data.model.RecycleItem

// Maps a row index of a bucket to the content type of the item at that index.
internal class BucketItemsIndexLambda(
    private val outerItems: (RecycleItem) -> Any?,
    private val itemList: List<RecycleItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index is relative to this bucket's list, not to the whole LazyColumn.
        val item = itemList[index]
        return outerItems.invoke(item)
    }
}
