/*
 * Renders the donate screen body as a full-size LazyColumn whose items come from
 * DonateLazyContent. The loading flag, message and donor list are shared MutableState holders, and
 * the item-building lambda is remembered with scope as its only key.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class DonateScreenContent(
    private val scope: CoroutineScope,
    private val message: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    private val donors: MutableState<List<Donor>>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The list content is kept across recompositions while the coroutine scope is unchanged
        val content: LazyListScope.() -> Unit = remember(scope) {
            {
                // The MutableState holders themselves are passed, not their values, so the
                // remembered lambda keeps working while their contents change; the message state
                // goes in as donateUrl.
                DonateLazyContent(
                    isLoading = loading,
                    donateUrl = message,
                    donors = donors,
                    scope = scope,
                )(this)
            }
        }
        // The caller's padding is applied before the extra 16 dp side inset; rows are spaced 12 dp
        // apart, with 12 dp below the last one.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}
