/*
 * Chooses what the image list area shows from the current UI state: an error message with a retry
 * button, an empty-state hint, or an adaptive grid of image cells. Each branch reads uiState.value
 * during composition, so a state change recomposes this code and may switch branch. Grid cells are
 * drawn by DefaultItemContentLambda, which receives the same view model, scope and
 * pending-selection state passed in here.
 */
package cn.syvetix.yunji_app.ui.images

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import kotlinx.coroutines.CoroutineScope

internal class ImagesGridContent(
    private val uiState: State<ImagesUiState>,
    private val baseUrl: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: ImagesViewModel,
    private val onPick: () -> Unit,
    private val pendingState: MutableState<ImageItem?>
) {
    @Composable
    operator fun invoke() {
        // The error view is chosen only when there is nothing to show. If an earlier load left
        // items in place, the error is not shown here and the grid stays visible.
        if (uiState.value.error != null && uiState.value.items.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = uiState.value.error!!,
                        color = MaterialTheme.colorScheme.error
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Retry calls the same load that pull-to-refresh triggers in the screen body.
                    OutlinedAppButton(
                        onClick = { viewModel.load() }
                    ) {
                        Text("重试")
                    }
                }
            }
        } else if (uiState.value.items.isEmpty() && !uiState.value.loading) {
            // Reached only when loading is false. While a load runs on an empty list, control
            // falls through to the grid branch, which then lays out zero cells under the refresh
            // indicator.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Filled.Photo,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(48.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "还没有图片，点右下角上传",
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        } else {
            // Fits as many columns of at least 110dp as the width allows. For example, a 400dp
            // width minus 32dp of padding leaves 368dp, and (368 + 8) / (110 + 8) rounds down to 3
            // columns. Each column is then (368 - 16) / 3, about 117dp, wide.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(110.dp),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val images = uiState.value.items
                // The contentType lambda returns null for every index, so all cells share one
                // content type. No key is given, so cells are identified by their position in the
                // list.
                items(
                    count = images.size,
                    contentType = DefaultItemKeyLambda({ null }, images)
                ) { index ->
                    DefaultItemContentLambda(images, baseUrl, context, scope, viewModel, onPick, pendingState)(index)
                }
            }
        }
    }
}
