/*
 * Sorts recycle items by deletion time, newest first.
 */
package cn.syvetix.yunji_app.ui.recycle

import cn.syvetix.yunji_app.data.model.RecycleItem
import java.time.LocalDateTime
import java.util.Comparator

class DeleteTimeDescendingComparator<T> : Comparator<T> {

    /**
     * Arguments are swapped to reverse the order, and a null parse becomes LocalDateTime.MIN, so
     * those items sort last.
     */
    override fun compare(a: T?, b: T?): Int = compareValues(
        parseDateTime((b as RecycleItem).deleteTime) ?: LocalDateTime.MIN,
        parseDateTime((a as RecycleItem).deleteTime) ?: LocalDateTime.MIN,
    )
}
