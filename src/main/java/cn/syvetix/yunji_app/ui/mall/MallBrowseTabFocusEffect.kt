/*
 * Requests focus from a FocusRequester only while a shared boolean flag is set, and ignores any
 * failure.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.MallBrowseTabFocusEffect(
    focusRequested: MutableState<Boolean>,
    focusRequester: FocusRequester
) {
    // The flag is read once per call, so a later change to it takes effect only on the next call.
    if (focusRequested.value) {
        try {
            focusRequester.requestFocus()
        } catch (e: Throwable) {
            // A failed focus request is ignored
        }
    }
}
