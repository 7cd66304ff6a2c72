/*
 * Picks what the invite screen body shows from the current InviteUiState: an error message with a
 * retry button, a centered spinner, or the loaded invite list in a LazyColumn. All three sit
 * inside a pull-to-refresh box sized to the scaffold padding, and its indicator follows
 * state.loading. The list branch passes the loaded data, clipboard, context and the three
 * caller-owned state holders to InviteListContent, which supplies the LazyColumn content.
 */
package cn.syvetix.yunji_app.ui.invite

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.R
import cn.syvetix.yunji_app.ui.common.AppPullRefreshBox
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import invite.callbacks.ReloadInviteAction

/**
 * Body of the invite screen inside the scaffold padding. The tab, share sheet and withdraw sheet state holders
 * belong to the caller and are passed through unchanged.
 */
internal class InviteScreenPaddingContent(
    private val context: Context,
    private val selectedTabState: MutableIntState,
    private val shareDialogState: MutableState<Boolean>,
    private val withdrawSheetState: MutableState<Boolean>,
    private val uiState: State<InviteUiState>,
    private val clipboardManager: ClipboardManager,
    private val viewModel: InviteViewModel
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val state by uiState
        // Remembered per viewModel so the refresh callback keeps its identity across
        // recompositions and is rebuilt only when the view model changes.
        val onRefresh = remember(viewModel) { ReloadInviteAction(viewModel, 0) }
        AppPullRefreshBox(
            refreshing = state.loading,
            onRefresh = onRefresh,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Branches are tried in order: an error without data wins over loading, and once data
            // exists it is shown even during a refresh or with an error set. With no data, no
            // error and no loading, only the empty refresh box is drawn.
            when {
                state.data == null && state.error != null -> Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                ) {
                    // Retry gets its own remembered reload action, built with a different second
                    // argument than the pull-to-refresh one.
                    val retry = remember(viewModel) { ReloadInviteAction(viewModel, 1) }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The error assertion below holds because this branch is only entered when
                        // error is not null.
                        Text(
                            text = state.error!!,
                            color = MaterialTheme.colorScheme.error
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        OutlinedAppButton(
                            onClick = retry, content = { Text(stringResource(R.string.retry)) })
                    }
                }

                state.data == null && state.loading -> Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }

                state.data != null -> {
                    // Keyed on data, clipboard and context, so a reload that yields a new data
                    // object rebuilds the list content; state.data!! holds because the branch
                    // condition already checked it.
                    val content = remember(state.data, clipboardManager, context) {
                        InviteListContent(
                            state.data!!,
                            clipboardManager,
                            context,
                            shareDialogState,
                            withdrawSheetState,
                            selectedTabState
                        )
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = content
                    )
                }
            }
        }
    }
}
