/*
 * Effect body that does nothing when state holds null. Otherwise it shows the message with
 * TopToast and then calls consumeToast on the model.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.TopToast
import kotlinx.coroutines.CoroutineScope

private class ToastEffect(
    private val state: State<String?>,
    private val model: ImagesViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(state.value ?: return) {
            TopToast.show(this, false)
            model.consumeToast()
        }
    }
}
