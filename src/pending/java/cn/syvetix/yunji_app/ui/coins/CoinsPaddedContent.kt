/*
 * Lays out the coins screen body as a full-size lazy column, inset by the given padding and by
 * 16dp on each side, and hands building the list items to LazyColumnContent.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class CoinsPaddedContent(

    private val amountText: MutableState<String>,
    private val selectedItem: MutableState<Int>,
    private val submitting: MutableState<Boolean>,
    private val showExchangeSheet: MutableState<Boolean>,
    private val ledgerState: State<LedgerUiState>,
    private val viewModel: CoinsViewModel
) {

    @Composable
    fun Content(padding: PaddingValues) {
        // The State holders are passed on as objects rather than as their values, so they are read
        // inside the list content and not here.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            content = LazyColumnContent(
                rechargeAmount = amountText,
                payMethod = selectedItem,
                exchangeAmount = submitting,
                exchangeInput = showExchangeSheet,
                uiState = ledgerState,
                viewModel = viewModel
            )
        )
    }
}
