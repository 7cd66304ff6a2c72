/*
 * Supplies the body of a scaffold-like host: a composable function value taking the PaddingValues
 * that a scaffold hands its content. It fills that space with a LazyColumn. The items come from a
 * SettingsListContent built from the same states and callbacks this class holds. That builder is
 * remembered, so the LazyColumn receives the same content object across recompositions until a key
 * changes.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The constructor order differs from SettingsListContent, where syncState comes before
 * versionName, so the arguments below are passed by name.
 */
internal class SettingsScaffoldContent(
    private val showDialog: MutableState<Boolean>,
    private val pendingTheme: MutableState<ThemeModePref?>,
    private val nightMode: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val syncProgress: MutableState<Float>,
    private val userState: State<Any>,
    private val memberState: State<Boolean>,
    private val themeState: State<ThemeModePref>,
    private val cacheSize: State<String>,
    private val versionName: State<String>,
    private val notifyEnabled: State<Boolean>,
    private val syncState: State<Boolean>,
    private val viewModel: SettingsViewModel,
    private val onRestoreClick: () -> Unit,
    private val onAboutClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onFeedbackClick: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // padding(padding) applies the host's insets to the list itself. contentPadding then adds
        // spacing that scrolls with the items: 16dp at the sides, 8dp above the first item and
        // 24dp below the last. The spacedBy(0.dp) setting leaves no gap between sections.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            content = remember(
                userState,
                viewModel,
                memberState,
                themeState,
                cacheSize,
                versionName,
                notifyEnabled,
                syncState,
                onRestoreClick,
                onAboutClick,
                onLogoutClick,
                onFeedbackClick
            ) {
                // remember creates this builder again only when one of the twelve keys differs by
                // equals from the previous composition. The five MutableState fields are passed in
                // but are not among the keys.
                SettingsListContent(
                    showDialog = showDialog,
                    pendingTheme = pendingTheme,
                    nightMode = nightMode,
                    loadingState = loadingState,
                    syncProgress = syncProgress,
                    userState = userState,
                    memberState = memberState,
                    themeState = themeState,
                    cacheSize = cacheSize,
                    syncState = syncState,
                    versionName = versionName,
                    notifyEnabled = notifyEnabled,
                    viewModel = viewModel,
                    onRestoreClick = onRestoreClick,
                    onAboutClick = onAboutClick,
                    onLogoutClick = onLogoutClick,
                    onFeedbackClick = onFeedbackClick
                )
            }
        )
    }
}
