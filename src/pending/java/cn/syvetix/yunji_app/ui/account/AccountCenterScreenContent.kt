/*
 * Supplies the account center's lazy list content as a function object that the caller passes in.
 * The caller owns the text-field states and the UI state, and each section composable reads or
 * writes only the ones it is handed, so edits survive outside the list.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Fills the account center list: each section title is followed by its items.
class AccountCenterScreenContent(
    private val colorScheme: ColorScheme,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val verifyCodeState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val confirmState: MutableState<String>,
    private val uiState: State<AccountUiState>
) : (LazyListScope) -> Unit {
    /**
     * Six items are added in display order without keys, so the list tells them apart by position.
     */
    override fun invoke(scope: LazyListScope) {
        // The stored lambda is the same instance on every invoke, while the inline lambdas below
        // are created anew each time.
        scope.item(content = AccountCenterScreenSingletons.thirdPartyTitle)
        scope.item { ThirdPartyAccountItems(colorScheme, nameState, uiState) }
        scope.item(content = AccountCenterScreenSingletons.accountInfoTitle)
        scope.item { AccountInfoItems(uiState, colorScheme, emailState, verifyCodeState) }
        scope.item(content = AccountCenterScreenSingletons.accountActionsTitle)
        scope.item { AccountActionItems(colorScheme, passwordState, confirmState) }
    }
}
