/*
 * Uploads one picked image through PublishViewModel, appends the returned name to list, and then
 * always clears the state flag. A failure shows a toast instead.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class UploadPickedImage(
    private val model: PublishViewModel,
    private val file: File,
    private val list: SnapshotStateList<String>,
    private val state: MutableState<Boolean>,
) {
    /** This upload as a coroutine body, for launching from Java. */
    val task: suspend CoroutineScope.() -> Unit = { invoke() }

    suspend operator fun invoke() {
        // The position is the list's size at call time.
        runCatching { model.uploadImage(file, list.size) }
            .onSuccess { list.add(it) }
            .onFailure { TopToast.show(it.toFriendlyMessage(), false) }
        // This runs after both the success and failure branches.
        state.value = false
    }
}
