/*
 * Reads the VIP flag from the profile repository into a shared Compose state.
 */
package cn.syvetix.yunji_app.ui.keys

import android.content.Context

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.YunjiApplication

// ══════════════════════════════════════════════════════════════════════════════
// 密钥管理页面
// ══════════════════════════════════════════════════════════════════════════════

class KeysScreenVipLambda(
    private val context: Context,
    private val isVipState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            // The cast needs the application context to be a YunjiApplication, and otherwise
            // throws.
            val repository = (context.applicationContext as YunjiApplication).profileRepository
            // Any exception from the cast or the load is caught and leaves isVipState at its
            // previous value.
            isVipState.value = repository.loadProfile(false).isVip
        } catch (e: Exception) {
        }
    }
}
