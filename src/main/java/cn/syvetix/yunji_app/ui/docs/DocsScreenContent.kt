/*
 * Shows the documents screen inside a pull-to-refresh box, switching between an error panel with
 * retry, an empty-state panel, and a document list drawn as a two-column staggered grid or a
 * single column. Both the screen state and the reload, refresh, search and selection actions come
 * from the view model. A floating search bar sits above the content. While selection is active, an
 * action bar is pinned to the bottom. The class holds shared Compose state objects that are read
 * and written when callbacks fire, not when the class is built.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.R
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.ui.common.AppPullRefreshBox
import cn.syvetix.yunji_app.ui.common.TextAppButton

/**
 * Keeps the view model, the observed UI state and the caller-owned mutable states, so each
 * recomposition of invoke reads their current values.
 */
internal class DocsScreenContent(
    private val viewModel: DocsViewModel,
    private val uiState: State<DocsUiState>,
    private val content: (String, Boolean) -> Unit,
    private val gridEnabled: State<Boolean>,
    private val selectionMode: androidx.compose.runtime.MutableState<DocMeta?>,
    private val selectedKeys: androidx.compose.runtime.MutableState<DocMeta?>,
    private val selectAllState: androidx.compose.runtime.MutableState<Boolean>,
    private val selectionCountState: androidx.compose.runtime.MutableState<Int>,
    private val onBack: () -> Unit,
) {
    /**
     * Called with the Scaffold-style inner padding. Only the top inset is applied here; the bottom
     * is handled by the selection bar's navigation-bar padding.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart,
        ) {
            // Method references are remembered per view model, so recomposition passes the same
            // callback instance and the refresh box sees a stable lambda.
            AppPullRefreshBox(
                refreshing = uiState.value.refreshing,
                onRefresh = remember(viewModel) { viewModel::refresh },
                modifier = Modifier.fillMaxSize(),
            ) {
                val errorMsg = uiState.value.error
                // The branches are checked in order. An error only replaces the screen when no
                // groups are loaded. If groups already exist, the list stays visible despite the
                // error. An empty result while still loading falls through to the list branch,
                // which then renders no items.
                when {
                    errorMsg != null && uiState.value.groups.isEmpty() -> Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(errorMsg, color = MaterialTheme.colorScheme.error)
                            Spacer(Modifier.height(8.dp))
                            // Retry calls load, not refresh, so the error panel triggers a full
                            // load rather than the pull-to-refresh path.
                            TextAppButton(
                                onClick = remember(viewModel) { viewModel::load },
                            ) {
                                Text(stringResource(R.string.common_action_retry))
                            }
                        }
                    }
                    // Reached only when there is no error, or the error branch did not match, and
                    // loading has finished with zero groups.
                    uiState.value.groups.isEmpty() && !uiState.value.loading -> Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                Icons.Outlined.Description,
                                contentDescription = null,
                                modifier = Modifier.size(48.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            Spacer(Modifier.height(8.dp))
                            // The message is a fixed literal rather than a string resource, unlike
                            // the retry label above.
                            Text(
                                "还没有文档，点右下角新建一篇吧",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    else -> {
                        // Recomputed only when keyword, active group, sorting or groups change.
                        // Otherwise the previous filtered list is reused across recompositions.
                        val visibleDocs = remember(
                            uiState.value.keyword,
                            uiState.value.activeGroup,
                            uiState.value.sorting,
                            uiState.value.groups,
                        ) {
                            // Drops later documents that repeat an earlier title and keeps the
                            // first occurrence. For example, titles [A, B, A, C] become [A, B, C].
                            // Order from visibleDocs is preserved because HashSet.add returns
                            // false for a title already seen.
                            val seenTitles = hashSetOf<String>()
                            val uniqueDocs = ArrayList<DocMeta>()
                            for (doc in viewModel.visibleDocs()) {
                                if (seenTitles.add(doc.title)) uniqueDocs.add(doc)
                            }
                            uniqueDocs
                        }
                        // The grid and list branches build their item lambdas separately. They
                        // differ only in the final DocsListBuilder argument (0 here, 1 below) and
                        // in the container used.
                        if (gridEnabled.value) {
                            // The builder is rebuilt only when these keys change. The selection
                            // states are passed as State holders, so their later values are read
                            // through them rather than being part of the key.
                            val docsItems = remember(
                                visibleDocs,
                                viewModel,
                                uiState,
                                content,
                            ) {
                                DocsListBuilder(
                                    visibleDocs,
                                    viewModel,
                                    uiState,
                                    content,
                                    selectionMode,
                                    selectedKeys,
                                    0,
                                )
                            }
                            // Two fixed columns with 16dp side and bottom padding and 8dp gaps
                            // both ways. The top padding is zero because the outer Box already
                            // applied the top inset.
                            LazyVerticalStaggeredGrid(
                                columns = StaggeredGridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(
                                    start = 16.dp,
                                    top = 0.dp,
                                    end = 16.dp,
                                    bottom = 16.dp,
                                ),
                                verticalItemSpacing = 8.dp,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                content = docsItems,
                            )
                        } else {
                            val docsItems = remember(
                                visibleDocs,
                                viewModel,
                                uiState,
                                content,
                            ) {
                                DocsListBuilder(
                                    visibleDocs,
                                    viewModel,
                                    uiState,
                                    content,
                                    selectionMode,
                                    selectedKeys,
                                    1,
                                )
                            }
                            // Unlike the grid, this applies no horizontal content padding, only
                            // 16dp at the bottom and 8dp between rows.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(bottom = 16.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                content = docsItems,
                            )
                        }
                    }
                }
            }
            // Declared after the refresh box inside the same Box, so it is drawn on top of the
            // list at the top edge.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Arguments are positional: current keyword, keyword change, clear, enter
                // selection mode, then the back callback.
                FloatingSearchBar(
                    uiState.value.keyword,
                    remember(viewModel) { viewModel::onKeywordChange },
                    remember(viewModel) { viewModel::clearKeyword },
                    remember(viewModel) { viewModel::enterSelecting },
                    onBack,
                )
            }
            // The action bar exists only while the UI state reports selection mode. Its count
            // comes from the size of the selected collection at this recomposition.
            if (uiState.value.selecting) {
                val selectedCount = uiState.value.selected.size
                // Keyed on the State holder, not its value, and reading uiState.value inside the
                // lambda. This way each click sees the selection at click time, not at the time
                // the lambda was created. For example, it sets selectAllState to true when one or
                // more items are selected.
                val onSelectAll: () -> Unit = remember(uiState) {
                    { selectAllState.value = uiState.value.selected.isNotEmpty() }
                }
                // Copies the current selection size into the caller's state when invoked. It uses
                // the same click-time read as the lambda above.
                val onSyncCount: () -> Unit = remember(uiState) {
                    { selectionCountState.value = uiState.value.selected.size }
                }
                val onExitSelecting = remember(viewModel) { viewModel::exitSelecting }
                // Anchored to the bottom centre of the outer Box and lifted above the system
                // navigation bar.
                SelectionActionBar(
                    selectedCount,
                    onCancel = onExitSelecting,
                    onMove = onSelectAll,
                    onTrash = onSyncCount,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding(),
                )
            }
        }
    }
}
