package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyOnboardingScreen
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyProvider

class AppNavComposable4(
    private val authRepository: AuthRepository,
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // Falls back to QQ when the argument is missing or not "wechat"
        val providerName = entry.arguments?.getString("provider") ?: "qq"
        // Matching ignores case, so "WeChat" or "WECHAT" also selects WECHAT; an empty or unknown
        // string yields QQ.
        val provider = when {
            providerName.equals("wechat", ignoreCase = true) -> ThirdPartyProvider.WECHAT
            else -> ThirdPartyProvider.QQ
        }
        // Also keyed on provider, so a different provider argument rebuilds the cancel action
        // instead of reusing the old one. Cancel clears that provider's pending login, then goes back.
        val onBack = remember(provider, authRepository, navController) {
            {
                if (provider == ThirdPartyProvider.QQ) authRepository.qqPending = null else authRepository.wechatPending = null
                navController.popBackStack()
                Unit
            }
        }
        val onDone = remember(navController) { SettingsNavAction(navController, 24) }
        ThirdPartyOnboardingScreen(authRepository, provider, onBack, onDone)
    }
}
