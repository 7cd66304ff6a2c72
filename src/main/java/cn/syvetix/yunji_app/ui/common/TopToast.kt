/*
 * Holds a process-wide list of toast messages in a StateFlow that UI code collects. Show and
 * dismiss each build a new list and publish it under a lock on the holder, so concurrent callers
 * don't lose each other's updates.
 */
package cn.syvetix.yunji_app.ui.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object TopToast {
    private val state = StateHolder()
    val flow: StateFlow<List<TopToastItem>> = state.itemsFlow

    @JvmStatic
    fun show(message: String, isError: Boolean) {
        synchronized(state) {
            val list = state.items.value.toMutableList()
            // The same message with the same kind is removed and re-added at the end under a fresh
            // id, so the host restarts its timer instead of showing a duplicate.
            list.removeAll { it.message == message && it.isError == isError }
            state.nextId += 1
            list.add(TopToastItem(id = state.nextId, message = message, isError = isError))
            // Keep at most three toasts, dropping the oldest.
            while (list.size > 3) {
                list.removeAt(0)
            }
            state.items.value = list
        }
    }

    @JvmStatic
    fun dismiss(id: Long) {
        synchronized(state) {
            val list = state.items.value.filter { it.id != id }
            state.items.value = list
        }
    }

    private class StateHolder {
        val items: MutableStateFlow<List<TopToastItem>> = MutableStateFlow(emptyList())
        val itemsFlow: StateFlow<List<TopToastItem>> = items.asStateFlow()
        var nextId: Long = 0L
    }
}
