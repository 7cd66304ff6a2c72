/*
 * Builds the body of the mall screen as a composable lambda that takes the surrounding content
 * padding. The body is a column: a segmented row that switches mainTab, then a weighted area that
 * shows either the browse tab or the user's goods tab, depending on mainTab. The caller owns all
 * the state as Compose state holders. The tabs receive plain values read from them, plus callbacks
 * that write back into those holders or call the view models to reload data or toggle a selection.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The function returns a lambda instead of drawing directly, so a caller can pass it to a slot
 * that supplies PaddingValues. The State values are read inside the lambda, so recomposition
 * tracks them there.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun MallScreen8(
    navBarPadding: Boolean,
    mainTab: MutableIntState,
    categoryIdx: MutableIntState,
    cats: List<String>,
    onCatSelected: (Int) -> Unit,
    vm: MallViewModel,
    mineVm: MyGoodsViewModel,
    onOpenSales: () -> Unit,
    onOpenFullHistory: () -> Unit,
    onOpenCoinHistory: (Int) -> Unit,
    ui: State<MallViewModel.UiState>,
    searchQuery: MutableState<String>,
    mineUi: State<MyGoodsViewModel.UiState>,
    selectedGoodsIds: MutableState<Set<Int>>,
    listFullEdit: MutableState<Boolean>,
): @Composable (PaddingValues) -> Unit =
    { pv: PaddingValues ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(top = pv.calculateTopPadding())
                // Extra inset padding only when requested by the caller
                .then(if (navBarPadding) Modifier.navigationBarsPadding() else Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Switch between the mall listing (tab 0) and the user's own goods
            SingleChoiceSegmentedButtonRow(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                MallScreen8Segment(mainTab)
            }

            // weight(1f) lets the tab content take all the height left below the segmented row.
            Box(Modifier.weight(1f)) {
                // Any mainTab value other than 0 shows the user's goods tab.
                if (mainTab.intValue == 0) {
                    // Retry reloads the listing through vm.loadList.
                    MallBrowseTab(
                        ui = ui.value,
                        search = searchQuery.value,
                        onSearch = { searchQuery.value = it },
                        catIdx = categoryIdx.intValue,
                        onCat = { categoryIdx.intValue = it },
                        cats = cats,
                        onCredits = onCatSelected,
                        onRetry = { vm.loadList() },
                    )
                } else {
                    // Retry reloads the user's goods through mineVm.loadMine. onClearSelection
                    // empties selectedGoodsIds, and onHistoryListEditChange writes listFullEdit.
                    MallMineTab(
                        mineUi = mineUi.value,
                        onRetry = { mineVm.loadMine() },
                        onCoins = onOpenSales,
                        onLogs = onOpenFullHistory,
                        onClearSelection = { selectedGoodsIds.value = emptySet() },
                        onToggleFullSelect = { mineVm.toggleSelect(it) },
                        onHistoryListEditChange = { listFullEdit.value = it },
                        onOpenMyGoodsById = onCatSelected,
                        onStaffSettings = { onOpenCoinHistory(it) },
                    )
                }
            }
        }
    }
