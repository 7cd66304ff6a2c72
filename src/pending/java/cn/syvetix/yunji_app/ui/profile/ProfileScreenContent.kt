/*
 * Holds the profile screen's callbacks, shared state and colour scheme as constructor fields, so
 * that invoking the object with the scaffold padding draws a full-size lazy list. Every field
 * except useWindowInsets is passed unchanged to ProfileLazyColumnContent, which supplies the list
 * body, while useWindowInsets only decides whether one extra modifier is chained into the list's
 * modifier.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * showDialogState is a MutableState rather than a State, so the list content it is handed to can
 * both read and set it.
 */
internal class ProfileScreenContent(
    private val useWindowInsets: Boolean,
    private val pendingState: State<VipModule?>,
    private val onAvatarClick: () -> Unit,
    private val onNameClick: () -> Unit,
    private val onVipClick: () -> Unit,
    private val onFeedbackClick: () -> Unit,
    private val colorScheme: ColorScheme,
    private val onThemeChange: (AppTheme) -> Unit,
    private val onLanguageChange: (AppLanguage) -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val onPageSelect: (String) -> Unit,
    private val showDialogState: MutableState<Boolean>,
) {
    /**
     * Only the top value of paddingValues is used; its bottom and side values are dropped, and
     * horizontal spacing comes solely from the fixed 16 dp applied last.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The top padding is applied before the conditional modifier, and when useWindowInsets is
        // false the plain Modifier is chained, which adds nothing to the chain.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .then(if (useWindowInsets) Modifier.a() else Modifier)
                .padding(horizontal = 16.dp),
            content = ProfileLazyColumnContent(
                onAvatarClick = onAvatarClick,
                onNameClick = onNameClick,
                pendingState = pendingState,
                showDialogState = showDialogState,
                onVipClick = onVipClick,
                onFeedbackClick = onFeedbackClick,
                colorScheme = colorScheme,
                onThemeChange = onThemeChange,
                onLanguageChange = onLanguageChange,
                onLogoutClick = onLogoutClick,
                onHelpClick = onHelpClick,
                onPageSelect = onPageSelect,
            ),
        )
    }
}
