/*
 * Uploads an image file through the repository, then reports success or failure in a top toast and
 * always clears the busy flag.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import java.io.File

/** Upload the imported image file → toast the result. */
internal suspend fun importImage(
    repository: ImagesRepository,
    file: File,
    importCount: MutableState<Int>,
    imported: MutableState<Boolean>,
    busy: MutableState<Boolean>,
) {
    try {
        repository.uploadImage(file)
        // The count and imported flag change only when uploadImage returns without throwing.
        importCount.value += 1
        imported.value = true
        TopToast.show("已导入，点击图片即可插入", false)
    } catch (e: Exception) {
        TopToast.show("上传失败：${e.toFriendlyMessage()}", false)
    } finally {
        // Cleared in finally so the busy flag resets whether the upload succeeded or threw.
        busy.value = false
    }
}
