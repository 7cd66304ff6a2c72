/*
 * Must run in a coroutine since it suspends. It reads the form states at call time and reports
 * back only through onSuccess, errorState and publishingState.
 */
package cn.syvetix.yunji_app.ui.mall

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.CoroutineScope

// 提交发布：runCatching 把异常收敛到 errorState，成功后调用 onSuccess，最后清除发布中状态。
internal class PublishSubmitCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: PublishViewModel,
    private val coinAmount: Int?,
    private val imageUris: SnapshotStateList<Uri>,
    private val titleState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val onSuccess: () -> Unit,
    private val errorState: MutableState<String?>,
    private val publishingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() = runCatching {
        // A null coinAmount throws at the !! inside runCatching, so it reaches errorState like any
        // publish failure. imageUris.toList() hands the view model a copy fixed at call time.
        viewModel.publish(
            title = titleState.value,
            priceText = priceState.value,
            cloudCoin = coinAmount!!,
            description = descriptionState.value,
            imageUris = imageUris.toList(),
        )
    }.let { result ->
        if (result.isSuccess) onSuccess()
        result.exceptionOrNull()?.let { errorState.value = it.toFriendlyMessage() }
        // Runs last, after onSuccess or the error message has been set.
        publishingState.value = false
    }
}
