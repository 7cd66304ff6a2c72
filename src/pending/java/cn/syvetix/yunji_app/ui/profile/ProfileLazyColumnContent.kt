/*
 * Builds the profile screen's list as a LazyListScope builder. Invoking it adds nine items in a
 * fixed order: spacers alternate with the header, invite, usage and settings sections, and a wider
 * gap closes the list. It holds only the callbacks, state holders and color scheme passed in. Each
 * section gets just the subset it needs.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Fills the profile screen's list: header, invite, usage and settings sections with spacers between. */
internal class ProfileLazyColumnContent(
    private val onProfileClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val uiState: State<ProfileViewModel.UiState>,
    private val showLogoutDialog: MutableState<Boolean>,
    private val onInviteClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val colorScheme: ColorScheme,
    private val onFilterChange: (String) -> Unit,
    private val onSortChange: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onErrorDismiss: (String) -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * The parameter named LazyColumn is the scope receiving items, not a composable.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // 8 dp gap above the header, then 10 dp between sections.
        LazyColumn.item { Spacer(modifier = Modifier.height(8.dp)) }

        LazyColumn.item {
            // Gets showLogoutDialog as MutableState, so it can both read the logout dialog flag
            // and change it.
            ProfileHeaderItem(onProfileClick, onLogoutClick, uiState, showLogoutDialog)
        }

        LazyColumn.item { Spacer(modifier = Modifier.height(10.dp)) }

        LazyColumn.item { ProfileInviteItem(onInviteClick, uiState) }

        LazyColumn.item { Spacer(modifier = Modifier.height(10.dp)) }

        LazyColumn.item {
            ProfileUsageItem(uiState, onSettingsClick, colorScheme)
        }

        LazyColumn.item { Spacer(modifier = Modifier.height(10.dp)) }

        LazyColumn.item {
            ProfileSettingsItem(
                onFilterChange, uiState, onSortChange, onRetry, onDismiss, onErrorDismiss
            )
        }

        // 24 dp trailing space after the last section.
        LazyColumn.item { Spacer(modifier = Modifier.height(24.dp)) }
    }
}
