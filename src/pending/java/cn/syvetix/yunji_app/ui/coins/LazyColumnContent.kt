/*
 * Fills a lazy list from the current uiState with one of three layouts: an error item, a progress
 * item, or the main content followed by one row per ledger entry.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Builds the coins list: a header, then the error, the loading indicator or the main content with the ledger rows. */
class LazyColumnContent(
    private val rechargeAmount: MutableState<String>,
    private val payMethod: MutableState<String>,
    private val exchangeAmount: MutableState<String>,
    private val exchangeInput: MutableState<String>,
    private val uiState: State<CoinsViewModel.UiState>,
    private val viewModel: CoinsViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(s: LazyListScope) {
        s.item { Spacer(modifier = Modifier.height(8.dp)) }

        // The error item appears only while there are no ledger rows; once rows exist, an error
        // leaves the main content and the rows in place.
        if (uiState.value.error != null && uiState.value.ledger.isEmpty()) {
            s.item {
                errorContent(viewModel, uiState)
            }
        } else if (uiState.value.loading && uiState.value.ledger.isEmpty()) {
            // The spinner also needs an empty ledger, so a reload with rows already loaded keeps
            // showing those rows.
            s.item {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(10.dp))
            }
        } else {
            s.item {
                mainContent(rechargeAmount, payMethod, exchangeAmount, exchangeInput, uiState, viewModel)
            }

            // The rows have no keys, so the list identifies them by position.
            s.items(uiState.value.ledger) { ledger -> CoinLedgerRow(ledger) }

            s.item { Spacer(modifier = Modifier.height(24.dp)) }
        }
    }
}
