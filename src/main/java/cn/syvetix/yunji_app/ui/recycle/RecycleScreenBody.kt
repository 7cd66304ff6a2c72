/*
 * Builds the recycle screen's content inside a pull-to-refresh box, whose refresh calls
 * viewModel.load(). Items are first deduplicated by title, then sorted into four age buckets by
 * how many days ago they were deleted. Depending on loading, error and item state, it shows a
 * spinner, an error with retry, an empty message, or a LazyColumn of bucket headings and rows. The
 * selection, delete-dialog and menu states come from the caller and are handed unchanged to every
 * row.
 */
package cn.syvetix.yunji_app.ui.recycle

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.RecycleItem
import cn.syvetix.yunji_app.ui.common.AppPullRefreshBox
import cn.syvetix.yunji_app.ui.common.TextAppButton
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

internal class RecycleScreenBody(
    private val viewModel: RecycleViewModel,
    private val uiState: State<RecycleUiState>,
    private val selectedState: MutableState<List<String>?>,
    private val deleteDialogState: MutableState<List<String>?>,
    private val menuState: MutableState<RecycleItem?>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only the first item for each title is kept, because HashSet.add returns false for a
        // title already seen. This is recomputed only when the items list changes.
        val uniqueItems = remember(uiState.value.items) {
            val seen = HashSet<String>()
            uiState.value.items.filter { item -> seen.add(item.title) }
        }
        val buckets = remember(uniqueItems) {
            // The current time is read once per regrouping, so items stay in their buckets until
            // the list changes, even as days pass.
            val now = LocalDateTime.now()
            val within1Week = mutableListOf<RecycleItem>()
            val within2Weeks = mutableListOf<RecycleItem>()
            val within1Month = mutableListOf<RecycleItem>()
            val over1Month = mutableListOf<RecycleItem>()
            uniqueItems.forEach { item ->
                val deleteTime = parseDateTime(item.deleteTime)
                // When parseDateTime returns null, the item counts as 99999 days old and falls
                // into the last bucket. For example, a deletion 10 whole days ago gives days = 10.
                // A future time gives a negative count and lands in the first bucket.
                val days = if (deleteTime != null) ChronoUnit.DAYS.between(deleteTime, now) else 99999L
                // The thresholds are checked in order, so each item joins exactly one list. For
                // example, 6 days goes to within1Week, 29 to within2Weeks, 30 to within1Month and
                // 90 to over1Month.
                when {
                    days < 7 -> within1Week
                    days < 30 -> within2Weeks
                    days < 90 -> within1Month
                    else -> over1Month
                }.add(item)
            }
            // Each bucket is sorted newest deletion first. sortByDescending treats null as the
            // smallest key, so items without a parseable time end up at the bottom.
            within1Week.sortByDescending { parseDateTime(it.deleteTime) }
            within2Weeks.sortByDescending { parseDateTime(it.deleteTime) }
            within1Month.sortByDescending { parseDateTime(it.deleteTime) }
            over1Month.sortByDescending { parseDateTime(it.deleteTime) }
            // The order of this list is the order in which headings appear on screen.
            listOf(
                Bucket(within1Week, "一周内"),
                Bucket(within2Weeks, "一周前"),
                Bucket(within1Month, "一月前"),
                Bucket(over1Month, "更久")
            )
        }
        AppPullRefreshBox(
            refreshing = uiState.value.loading,
            onRefresh = { viewModel.load() },
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // The raw item list, not the deduplicated one, decides between the loading, error and
            // empty states.
            val uiItems = uiState.value.items
            when {
                // The full-screen spinner appears only when nothing has loaded yet. Once items
                // exist, a reload keeps showing them, with the refresh box's own indicator.
                uiState.value.loading && uiItems.isEmpty() -> {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) { CircularProgressIndicator() }
                }
                uiItems.isEmpty() -> {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (uiState.value.error != null) {
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(uiState.value.error!!, style = MaterialTheme.typography.bodyLarge)
                                Spacer(Modifier.height(8.dp))
                                // Retry calls the same load as pull-to-refresh.
                                TextAppButton(
                                    onClick = { viewModel.load() }
                                ) { Text("重试") }
                            }
                        } else {
                            Text("回收站是空的", style = MaterialTheme.typography.bodyLarge)
                        }
                    }
                }
                // The list is drawn only when at least one bucket has rows.
                buckets.any { it.items.isNotEmpty() } -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        buckets.forEach { bucket ->
                            val bucketItems = bucket.items
                            // A bucket with rows gets its heading ("一周内 · 3").
                            if (bucketItems.isNotEmpty()) item { with(BucketHeader(bucket)) { invoke() } }
                            // Rows are addressed by their index within their own bucket. No key is
                            // given, so Compose identifies each row by its position.
                            items(
                                count = bucketItems.size,
                                // Rows carry no distinct content type.
                                contentType = BucketItemsIndexLambda({ null }, bucketItems),
                                itemContent = { index ->
                                    BucketItemContent(
                                        bucketItems,
                                        uiState,
                                        selectedState,
                                        deleteDialogState,
                                        viewModel,
                                        menuState,
                                    )(this, index)
                                }
                            )
                        }
                    }
                }
                else -> {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("回收站是空的", style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}
