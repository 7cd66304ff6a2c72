/*
 * Fetches the third-party binding data once through the application's auth repository, without
 * forcing a refresh, and writes it into the caller's state.
 */
package cn.syvetix.yunji_app.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.model.ThirdPartyBindData

internal class BindDataLoader(
    val context: Context,
    val bindDataState: MutableState<ThirdPartyBindData?>,
) {
    suspend operator fun invoke() {
        val app = context.applicationContext as YunjiApplication
        // A failed request leaves the binding data empty.
        val result = runCatching {
            app.authRepository.thirdPartyBinding(force = false)
        }
        // This overwrites any earlier value, so a failed reload clears data that was shown before.
        bindDataState.value = result.getOrNull()
    }
}
