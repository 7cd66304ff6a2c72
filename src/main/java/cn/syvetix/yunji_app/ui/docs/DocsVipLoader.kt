/*
 * Loads the profile with refresh set to false and writes its VIP flag into loadingState.
 */
package cn.syvetix.yunji_app.ui.docs

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.YunjiApplication

internal suspend inline fun DocsVipLoader(context: Context, loadingState: MutableState<Boolean?>) {
    // This cast throws if the application object is not a YunjiApplication.
    val application = context.applicationContext as YunjiApplication
    val vip = runCatching {
        application.profileRepository.loadProfile(refresh = false).isVip
    }
    // A failed profile load counts as non-VIP
    loadingState.value = vip.getOrDefault(false)
}
