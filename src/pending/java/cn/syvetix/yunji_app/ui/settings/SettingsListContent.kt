/*
 * Builds the settings list as four lazy items in a fixed order: header, appearance section,
 * behaviour section and about block. The class is a function value over LazyListScope, so it can
 * be passed straight in as a LazyColumn content lambda. It forwards the states, view model and
 * callbacks it was built with to child composables; the MutableState fields go down unread so
 * children can write them.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class SettingsListContent(
    private val showDialog: MutableState<Boolean>,
    private val pendingTheme: MutableState<ThemeModePref?>,
    private val nightMode: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val syncProgress: MutableState<Float>,
    private val userState: State<Any>,
    private val memberState: State<Boolean>,
    private val themeState: State<ThemeModePref>,
    private val cacheSize: State<String>,
    private val syncState: State<Boolean>,
    private val versionName: State<String>,
    private val notifyEnabled: State<Boolean>,
    private val viewModel: SettingsViewModel,
    private val onRestoreClick: () -> Unit,
    private val onAboutClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onFeedbackClick: () -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Adds items without composing anything, so it runs when the LazyColumn rebuilds its content,
     * not on every recomposition of an item.
     */
    override fun invoke(scope: LazyListScope) {
        // Each section is one item, so it enters and leaves composition as a whole while
        // scrolling.
        scope.item { SettingsListHeader(onRestoreClick) }

        // 外观设置
        scope.item {
            SettingsSection(title = "外观设置") {
                // memberState.value is read inside this item's lambda, so a membership change
                // recomposes just this item; the other states are passed down as objects.
                AppearanceRowGroup(
                    viewModel = viewModel,
                    userState = userState,
                    themeState = themeState,
                    isPremium = memberState.value,
                    showDialog = showDialog,
                    pendingTheme = pendingTheme,
                    nightMode = nightMode
                )
            }
        }

        // 行为设置
        scope.item {
            SettingsSection(title = "行为设置") {
                // syncState arrives under the parameter name isSyncing.
                BehaviorSection(
                    viewModel = viewModel,
                    cacheSize = cacheSize,
                    versionName = versionName,
                    notifyEnabled = notifyEnabled,
                    isSyncing = syncState,
                    loadingState = loadingState,
                    syncProgress = syncProgress
                )
            }
        }

        // 关于
        scope.item { SettingsListAbout(onAboutClick, onLogoutClick, onFeedbackClick) }
    }
}
