/*
 * Fills the body of the versions screen with a pull-to-refresh container that shows a spinner, an
 * empty-state message or a lazy list of version rows, chosen from the shared refreshing and
 * versions states. Pulling launches loadVersions in the given coroutine scope with both of those
 * states, and the rows write taps into the selected and pending-delete states. All five states
 * belong to the caller and are only read or passed on here, so their values decide what is drawn
 * on each recomposition.
 */
package cn.syvetix.yunji_app.ui.versions

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.store.DocVersion
import cn.syvetix.yunji_app.ui.common.AppPullRefreshBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VersionsScreenContent(
    private val scope: CoroutineScope,
    private val context: Context,
    private val docId: String,
    private val refreshingState: MutableState<Boolean>,
    private val versionsState: MutableState<List<DocVersion>>,
    private val selectedState: MutableState<DocVersion?>,
    private val pendingDeleteState: MutableState<DocVersion?>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        val refreshing = refreshingState.value
        // refreshing drives the container's indicator; onRefresh launches a coroutine instead of
        // suspending because the callback is not itself a coroutine.
        AppPullRefreshBox(
            refreshing = refreshing,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            onRefresh = { scope.launch { loadVersions(context, docId, versionsState, refreshingState) } }
        ) {
            // Branch order matters. The spinner shows only while refreshing with nothing to
            // display yet, a refresh over an existing list keeps the list visible, and an empty
            // list when not refreshing falls through to the empty-state message.
            when {
                refreshingState.value && versionsState.value.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }

                // The empty-state message explains that the previous version is recorded when the
                // document is saved.
                versionsState.value.isEmpty() -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Filled.History,
                            contentDescription = null,
                            modifier = Modifier.size(56.dp),
                            tint = MaterialTheme.colorScheme.outline
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "暂无历史版本",
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "保存文档时会自动记录上一版内容",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.outline
                        )
                    }
                }

                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(8.dp)
                    ) {
                        // One snapshot of the list feeds count, key and content type, so indices
                        // stay consistent within this pass.
                        val versions = versionsState.value
                        // Each row is keyed by its timestamp, so timestamps must be unique in the
                        // list because LazyColumn rejects duplicate keys; the content type is null
                        // for every row.
                        items(
                            count = versions.size,
                            key = VersionItemContentType({ it.timestamp }, versions),
                            contentType = VersionItemKey(VersionItemDefaultKey, versions),
                            itemContent = { index ->
                                VersionItemRow(versions, selectedState, pendingDeleteState).invoke(this, index)
                            }
                        )
                    }
                }
            }
        }
    }
}
